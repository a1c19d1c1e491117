/*
 * Binds the five views that BusinessListByCategoryActivity declares (toolbar, no-records text,
 * progress bar, list and swipe-refresh container) from the given source view into the activity's
 * fields when it is constructed. Butter Knife's findRequiredViewAsType throws if an id is missing
 * or the view has another type. unbind sets the fields back to null.
 */
package com.talnono.dhakad.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;

public class BusinessListByCategoryActivity_ViewBinding implements Unbinder {
  private BusinessListByCategoryActivity target;

  public BusinessListByCategoryActivity_ViewBinding(BusinessListByCategoryActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_business_list, "field 'mToolbar'", Toolbar.class);
    target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.no_records_business_by_category, "field 'tvNoRecords'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_business, "field 'mProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_business_by_category, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_business, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BusinessListByCategoryActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvNoRecords = null;
    target.mProgressBar = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
