/*
 * Fills the six view fields of GuardianMembersListActivity from a root view and clears them on
 * unbind. The constructor looks up each view in source by its id and casts it to the field's type.
 * unbind sets the same fields to null and can succeed only once.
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

public class GuardianMembersListActivity_ViewBinding implements Unbinder {
  private GuardianMembersListActivity target;

  /**
   * Each quoted field name is used in the exception that ButterKnife raises when that id is
   * missing from source or has another view type.
   */
  public GuardianMembersListActivity_ViewBinding(GuardianMembersListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_matrimony, "field 'mRecyclerView'", RecyclerView.class);
    target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.no_records_matrimony, "field 'tvNoRecords'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_matrimony, "field 'mToolbar'", Toolbar.class);
    target.mProgressBarPagination = Utils.findRequiredViewAsType(source, R.id.progressbar_pagination, "field 'mProgressBarPagination'", ProgressBar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_matrimony, "field 'mProgressBar'", ProgressBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_matrimony, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Because target is nulled after the first call, a second call hits the check and throws
    // instead of clearing twice.
    GuardianMembersListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvNoRecords = null;
    target.mToolbar = null;
    target.mProgressBarPagination = null;
    target.mProgressBar = null;
    target.mSwipeRefreshLayout = null;
  }
}
