/*
 * Assigns GalleryActivity's five view fields by id, checks each view's type, and nulls the fields
 * again on unbind. A missing or mistyped view makes the constructor fail. A second unbind throws
 * because the target reference has already been cleared.
 */
package com.talnono.dhakad.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;

public class GalleryActivity_ViewBinding implements Unbinder {
    private GalleryActivity target;

    @UiThread
    public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
        // Keeping the target lets unbind clear these same fields later and tell whether it has
        // already run.
        this.target = target;
        
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_gallery, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_gallery, "field 'mRecyclerView'", RecyclerView.class);
        target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.no_records_gallery, "field 'tvNoRecords'", TextView.class);
        target.mProgressBarPagination = Utils.findRequiredViewAsType(source, R.id.progressbar_pagination, "field 'mProgressBarPagination'", ProgressBar.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_gallery, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GalleryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so a repeated unbind is caught by
        // the null check above instead of running again.
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerView = null;
        target.tvNoRecords = null;
        target.mProgressBarPagination = null;
        target.mSwipeRefreshLayout = null;

    }
}
