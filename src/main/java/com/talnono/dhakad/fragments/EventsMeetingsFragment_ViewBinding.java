/*
 * Binds the views of an EventsMeetingsFragment layout to the fragment's fields and sends taps on
 * the custom ad image and on the floating action button to the fragment's handlers, through
 * ButterKnife's Unbinder contract. The constructor looks up each view by id and throws if one is
 * missing or has the wrong type. unbind() clears those fields and detaches both click listeners,
 * and it may succeed only once.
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

public class EventsMeetingsFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null value here means the bindings were already cleared.
   */
  private EventsMeetingsFragment target;

  /**
   * Kept so unbind() can detach the ad view's click listener after the fragment's own customAds
   * field has been set to null.
   */
  private View customAdsView;

  private View fabView;

  public EventsMeetingsFragment_ViewBinding(final EventsMeetingsFragment target, View source) {
    this.target = target;

    target.tvNoRecords = Utils.findRequiredViewAsType(source, 
            R.id.no_records_latest, "field 'tvNoRecords'", TextView.class);
    View view;
    // A single lookup serves both the customAds field and the onClickCustomAds handler, so the
    // view is found once and then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_custom_ad_layout, "field 'customAds' and method 'onClickCustomAds'");
    target.customAds = Utils.castView(view, R.id.iv_custom_ad_layout, "field 'customAds'", ImageView.class);
    customAdsView = view;
    // The debouncing listener ignores further taps until the current click has been handled, so a
    // quick double tap reaches onClickCustomAds once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCustomAds();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 
            R.id.recycler_view_latest, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, 
            R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, 
            R.id.progressbar_latest, "field 'mProgressBar'", ProgressBar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, 
            R.id.adView, "field 'mAdView'", AdView.class);
    // The fab is not stored on the fragment; only its click is bound, so fabView is the one
    // reference unbind() can use to remove the listener.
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
    EventsMeetingsFragment target = this.target;
    // A second unbind() fails at once rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoRecords = null;
    target.customAds = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mProgressBar = null;
    target.mAdView = null;

    customAdsView.setOnClickListener(null);
    customAdsView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
