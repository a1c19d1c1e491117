package com.talnono.dhakad.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.google.android.gms.ads.AdView;
import com.talnono.dhakad.R;

/**
 * Fills YoutubeActivity's bound fields by view ID and routes share-icon clicks to
 * shareApplication. The fields have no access modifier, so only a class in the same package can
 * assign them.
 */
public class YoutubeActivity_ViewBinding
        implements Unbinder {
    private YoutubeActivity target;

    private View shareView;

    public YoutubeActivity_ViewBinding(YoutubeActivity target, View source) {

        this.target = target;

        target.mToolbar = b_2.a(source, R.id.toolbar_youtube, "field 'mToolbar'", Toolbar.class);
        target.mVideoTitle = b_2.a(source, R.id.tv_video_title_youtube, "field 'mVideoTitle'", TextView.class);
        target.mVideoDescription = b_2.a(source, R.id.tv_video_description, "field 'mVideoDescription'", TextView.class);
        target.mAdView = b_2.a(source, R.id.ad_view_youtube, "field 'mAdView'", AdView.class);
        // The share view is kept in a field so the click listener stays attached to it.
        shareView = b_2.a(source, R.id.iv_share_video_news, "method 'shareApplication'");
        shareView.setOnClickListener(new a_2() {
            @Override
            public void a(View doClick) {
                target.shareApplication();
            }
        });
    }
}
