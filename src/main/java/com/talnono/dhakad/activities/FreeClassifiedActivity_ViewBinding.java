/*
 * Assigns FreeClassifiedActivity's four view fields from a root view and clears them again on
 * unbind. The constructor looks up each id and checks the view's type, and it fails if a view is
 * missing or of the wrong class. unbind works only once, because a second call finds the target
 * already cleared and throws.
 */
package com.talnono.dhakad.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;

public class FreeClassifiedActivity_ViewBinding implements Unbinder {
    private FreeClassifiedActivity target;

    @UiThread
    public FreeClassifiedActivity_ViewBinding(FreeClassifiedActivity target, View source) {
        // The stored target is what unbind later clears, and it is also how unbind detects a
        // repeated call.
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_free_classified, "field 'mRecyclerView'", RecyclerView.class);
        target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.no_records_free_classified, "field 'tvNoRecords'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_free_classified, "field 'mToolbar'", Toolbar.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        FreeClassifiedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later unbind sees null and throws
        // instead of clearing twice.
        this.target = null;

        target.mRecyclerView = null;
        target.tvNoRecords = null;
        target.mSwipeRefreshLayout = null;
        target.mToolbar = null;


    }
}
