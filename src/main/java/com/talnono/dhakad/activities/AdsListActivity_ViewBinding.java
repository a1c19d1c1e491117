/*
 * Writes the five views of AdsListActivity's layout into its @BindView fields and clears them in
 * unbind; no listeners are attached, so there is nothing else to undo.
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

public class AdsListActivity_ViewBinding implements Unbinder {
    private AdsListActivity target;

    /**
     * Each lookup throws IllegalStateException if its id is missing under source or the view has
     * another type.
     */
    public AdsListActivity_ViewBinding(AdsListActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_ad_list, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_ads_list, "field 'mRecyclerView'", RecyclerView.class);
        target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.no_records_ads_list, "field 'tvNoRecords'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_ads, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mProgressBarPagination = Utils.findRequiredViewAsType(source, R.id.progressbar_pagination_ads, "field 'mProgressBarPagination'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one has already cleared target.
        AdsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity must not use these fields after unbind, since they are null from here on.
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.tvNoRecords = null;
        target.mSwipeRefreshLayout = null;
        target.mProgressBarPagination = null;
    }
}
