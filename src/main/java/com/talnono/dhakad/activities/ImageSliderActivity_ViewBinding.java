/*
 * Fills ImageSliderActivity's toolbar, banner ad and gallery pager fields from a root view, and
 * nulls all three on unbind, which may run only once.
 */
package com.talnono.dhakad.activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.talnono.dhakad.R;

public class ImageSliderActivity_ViewBinding implements Unbinder {
  private ImageSliderActivity target;

  public ImageSliderActivity_ViewBinding(ImageSliderActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_image_slider, "field 'mToolbar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    // The gallery pager must be a ViewPager, and its lookup fails if the id is absent.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_gallery, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ImageSliderActivity target = this.target;
    // Calling unbind a second time throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAdView = null;
    target.mViewPager = null;
  }
}
