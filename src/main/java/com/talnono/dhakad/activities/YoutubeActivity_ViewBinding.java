/*
 * Connects YoutubeActivity's annotated fields and its share click to views found in the given
 * root, and clears them again in unbind. The constructor assigns four fields and a click listener
 * that calls shareApplication. unbind nulls the same fields and detaches that listener, and it can
 * run only once.
 */
package com.talnono.dhakad.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.talnono.dhakad.R;

public class YoutubeActivity_ViewBinding
        implements Unbinder {
    private YoutubeActivity target;

    private View shareView;

    public YoutubeActivity_ViewBinding(YoutubeActivity target, View source) {

        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_youtube, "field 'mToolbar'", Toolbar.class);
        target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title_youtube, "field 'mVideoTitle'", TextView.class);
        target.mVideoDescription = Utils.findRequiredViewAsType(source, R.id.tv_video_description, "field 'mVideoDescription'", TextView.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view_youtube, "field 'mAdView'", AdView.class);
        // Kept in a field so that unbind can detach its listener later.
        shareView = Utils.findRequiredView(source, R.id.iv_share_video_news, "method 'shareApplication'");
        // The debouncing listener drops rapid repeat clicks, so one tap starts a single share.
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareApplication();
            }
        });
    }

    @Override
    public void unbind() {
        YoutubeActivity target = this.target;
        // target is nulled right after this check, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mVideoTitle = null;
        target.mVideoDescription = null;
        target.mAdView = null;

        shareView.setOnClickListener(null);
        shareView = null;
    }
}
