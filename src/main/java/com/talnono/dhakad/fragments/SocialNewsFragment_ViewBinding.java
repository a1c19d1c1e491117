package com.talnono.dhakad.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.google.android.gms.ads.AdView;
import com.talnono.dhakad.R;

/**
 * Binds SocialNewsFragment's views by id and wires the two click handlers. customAdsView and
 * fabView keep the views that received listeners.
 */
public class SocialNewsFragment_ViewBinding implements Unbinder {
  private SocialNewsFragment target;

  private View customAdsView;

  private View fabView;

  public SocialNewsFragment_ViewBinding(final SocialNewsFragment target, View source) {
    this.target = target;

    View view;
    target.tvNoRecords = b_2.a(source, R.id.no_records_latest, "field 'tvNoRecords'", TextView.class);
    target.mRecyclerView = b_2.a(source, R.id.recycler_view_latest, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = b_2.a(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressBar = b_2.a(source, R.id.progressbar_latest, "field 'mProgressBar'", ProgressBar.class);
    // The custom ad view is found once and serves both as the click target and, cast to ImageView,
    // as the customAds field.
    view = b_2.a(source, R.id.iv_custom_ad_layout, "field 'customAds' and method 'onClickCustomAds'");
    target.customAds = b_2.b(view, R.id.iv_custom_ad_layout, "field 'customAds'", ImageView.class);
    customAdsView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onClickCustomAds();
      }
    });
    target.mAdView = b_2.a(source, R.id.adView, "field 'mAdView'", AdView.class);
    // The fab gets only a click listener and is not stored in any fragment field.
    view = b_2.a(source, R.id.fab_news_list, "method 'onClickFab'");
    fabView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onClickFab();
      }
    });
  }
}
