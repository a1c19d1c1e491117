/*
 * Connects BhamashahActivity's annotated view fields to the views in an inflated layout and later
 * clears them. The constructor looks up each field by id in source and casts it to the field's
 * type. unbind nulls the same fields and may run only once per binding.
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

public class BhamashahActivity_ViewBinding implements Unbinder {
  private BhamashahActivity target;

  public BhamashahActivity_ViewBinding(BhamashahActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view is of another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_money_donors, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_money_donors, "field 'mRecyclerView'", RecyclerView.class);
    target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.no_records_money_donors, "field 'tvNoRecords'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_money_donors, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressBarPagination = Utils.findRequiredViewAsType(source, R.id.progressbar_pagination_money_donors, "field 'mProgressBarPagination'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BhamashahActivity target = this.target;
    // A second unbind finds target already null and throws, which keeps each bind matched by
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.tvNoRecords = null;
    target.mSwipeRefreshLayout = null;
    target.mProgressBarPagination = null;
  }
}
