/*
 * Connects a TestimonialActivity to its layout's views. The constructor fills six view fields and
 * sends taps on the floating action button, through a debounced listener, to
 * onClickFabTestimonial. unbind nulls those fields, removes the button's listener, and throws if
 * called a second time.
 */
package com.talnono.dhakad.activities;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;

public class TestimonialActivity_ViewBinding implements Unbinder {
  private TestimonialActivity target;

  /**
   * Kept so unbind can remove the button's listener, which captures target.
   */
  private View fabView;

  public TestimonialActivity_ViewBinding(final TestimonialActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_testimonial, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_testimonial, "field 'mRecyclerView'", RecyclerView.class);
    target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.no_records_testimonial, "field 'tvNoRecords'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_testimonial, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressBarPagination = Utils.findRequiredViewAsType(source, R.id.progressbar_pagination_testimonial, "field 'mProgressBarPagination'", ProgressBar.class);
    // One lookup serves both the fabTestimonial field and the click target, and castView checks
    // that the view is a FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.fab_testimonial, "field 'fabTestimonial' and method 'onClickFabTestimonial'");
    target.fabTestimonial = Utils.castView(view, R.id.fab_testimonial, "field 'fabTestimonial'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFabTestimonial();
      }
    });
  }

  @Override
  public void unbind() {
    TestimonialActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.tvNoRecords = null;
    target.mSwipeRefreshLayout = null;
    target.mProgressBarPagination = null;
    target.fabTestimonial = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
