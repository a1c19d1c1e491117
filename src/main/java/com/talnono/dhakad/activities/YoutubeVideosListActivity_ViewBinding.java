package com.talnono.dhakad.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.talnono.dhakad.R;

/**
 * Fills YoutubeVideosListActivity's bound fields by view ID. They have no access modifier, so this
 * class must stay in the same package. No click handlers are bound here.
 */
public class YoutubeVideosListActivity_ViewBinding
        implements Unbinder {
    private YoutubeVideosListActivity target;

    public YoutubeVideosListActivity_ViewBinding(YoutubeVideosListActivity target, View source) {

        this.target = target;

        target.mRecyclerView = b_2.a(source, R.id.recycler_view_videos_list, "field 'mRecyclerView'", RecyclerView.class);
        target.tvNoRecords = b_2.a(source, R.id.no_records_videos_list, "field 'tvNoRecords'", TextView.class);
        target.mToolbar = b_2.a(source, R.id.toolbar_videos_list, "field 'mToolbar'", Toolbar.class);
        target.mSwipeRefreshLayout = b_2.a(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }
}
