package com.talnono.dhakad.activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.talnono.dhakad.R;

/**
 * Binds the toolbar, ad view and pager of ImageSliderActivity. unbind clears all three fields and
 * throws if it is called twice.
 */
public class ImageSliderActivity_ViewBinding implements Unbinder {
  private ImageSliderActivity target;

  public ImageSliderActivity_ViewBinding(ImageSliderActivity target, View source) {
    this.target = target;

    // The field is named mToolBar with a capital B, and the same spelling is used in unbind.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_image_slider, "field 'mToolBar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_gallery, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ImageSliderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mAdView = null;
    target.mViewPager = null;
  }
}
