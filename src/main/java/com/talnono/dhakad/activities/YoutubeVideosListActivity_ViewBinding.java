/*
 * Assigns YoutubeVideosListActivity's four annotated fields from views found in the given root,
 * failing if any required view is missing or of the wrong type. unbind nulls the same four fields
 * and can run only once.
 */
package com.talnono.dhakad.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;

public class YoutubeVideosListActivity_ViewBinding
        implements Unbinder {
    private YoutubeVideosListActivity target;

    public YoutubeVideosListActivity_ViewBinding(YoutubeVideosListActivity target, View source) {

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_videos_list, "field 'mRecyclerView'", RecyclerView.class);
        target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.no_records_videos_list, "field 'tvNoRecords'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_videos_list, "field 'mToolbar'", Toolbar.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        YoutubeVideosListActivity target = this.target;
        // target is nulled right after this check, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tvNoRecords = null;
        target.mToolbar = null;
        target.mSwipeRefreshLayout = null;
    }
}
