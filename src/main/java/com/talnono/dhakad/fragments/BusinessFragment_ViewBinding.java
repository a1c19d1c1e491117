/*
 * Binds a BusinessFragment's list, empty-state text, progress bar and pull-to-refresh views to the
 * matching views inside the given root, and routes clicks on the floating action button to its
 * onClickFab handler. The constructor does all lookups at once, and a missing view or one of the
 * wrong type fails there. The unbind method reverses every assignment and detaches the click
 * listener, and it can succeed only once per binding.
 */
package com.talnono.dhakad.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;

public class BusinessFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here marks a binding that has already been torn down.
   */
  private BusinessFragment target;

  /**
   * Kept only so unbind can remove the click listener it set on the button.
   */
  private View fabView;

  public BusinessFragment_ViewBinding(final BusinessFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_business, "field 'mRecyclerView'", RecyclerView.class);
    target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.no_records_business, "field 'tvNoRecords'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_business, "field 'mProgressBar'", ProgressBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_business, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_business_category, "method 'onClickFab'");
    fabView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled, so onClickFab is not run twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFab();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessFragment target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvNoRecords = null;
    target.mProgressBar = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listener drops the anonymous class's hold on the fragment, so a view that
    // outlives the fragment cannot call back into it.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
