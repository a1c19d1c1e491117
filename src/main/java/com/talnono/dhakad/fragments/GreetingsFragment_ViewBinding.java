/*
 * Connects GreetingsFragment to its inflated layout. The constructor looks up each annotated view
 * by id and stores it in the fragment's field. It also attaches debouncing click listeners that
 * call onClickCustomAds and onClickFab. unbind reverses this once, clearing the fields and
 * listeners so the views no longer refer to the fragment.
 */
package com.talnono.dhakad.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.talnono.dhakad.R;

public class GreetingsFragment_ViewBinding implements Unbinder {
    private GreetingsFragment target;

    /**
     * Both views are kept only so unbind can remove the click listeners set on them.
     */
    private View customAdsView;
    private View fabView;

    public GreetingsFragment_ViewBinding(final GreetingsFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from the layout or the view has another type;
        // the quoted text names the field in that message.
        target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.no_records_latest, "field 'tvNoRecords'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_latest, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_custom_ad_layout, "field 'customAds' and method 'onClickCustomAds'");
        target.customAds = Utils.castView(view, R.id.iv_custom_ad_layout, "field 'customAds'", ImageView.class);
        customAdsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCustomAds();
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_latest, "field 'mProgressBar'", ProgressBar.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
        // The floating button has no field in the fragment; only its click is bound.
        view = Utils.findRequiredView(source, R.id.fab_news_list, "method 'onClickFab'");
        fabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFab();
            }
        });
    }

    @Override
    public void unbind() {
        GreetingsFragment target = this.target;
        // A second unbind throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoRecords = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.customAds = null;
        target.mProgressBar = null;
        target.mAdView = null;

        customAdsView.setOnClickListener(null);
        customAdsView = null;
        fabView.setOnClickListener(null);
        fabView = null;
    }
}
