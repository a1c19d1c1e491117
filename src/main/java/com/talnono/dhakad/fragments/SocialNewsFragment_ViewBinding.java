/*
 * Binds SocialNewsFragment's views and click handlers to the inflated layout for ButterKnife.bind,
 * and clears them again in unbind. The constructor looks up each view by its ID with the
 * required-lookup helpers, which throw with the quoted field description when a view is missing or
 * of the wrong type. The ad image and the floating button are wired to the fragment's click
 * methods through debouncing listeners, and both clicked views are kept in fields so unbind can
 * remove their listeners.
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

public class SocialNewsFragment_ViewBinding implements Unbinder {
  private SocialNewsFragment target;

  private View customAdsView;

  private View fabView;

  public SocialNewsFragment_ViewBinding(final SocialNewsFragment target, View source) {
    this.target = target;

    View view;
    target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.no_records_latest, "field 'tvNoRecords'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_latest, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_latest, "field 'mProgressBar'", ProgressBar.class);
    // One lookup serves both the customAds field and its click handler, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_custom_ad_layout, "field 'customAds' and method 'onClickCustomAds'");
    target.customAds = Utils.castView(view, R.id.iv_custom_ad_layout, "field 'customAds'", ImageView.class);
    customAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCustomAds();
      }
    });
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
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
    SocialNewsFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoRecords = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mProgressBar = null;
    target.customAds = null;
    target.mAdView = null;

    customAdsView.setOnClickListener(null);
    customAdsView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
