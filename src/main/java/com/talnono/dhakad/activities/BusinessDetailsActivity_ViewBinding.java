/*
 * Connects BusinessDetailsActivity's annotated fields and click methods to views in an inflated
 * layout, and undoes both on unbind. The constructor looks up each view by id and stores it in the
 * matching activity field where one exists. For each clickable view it also keeps the view in a
 * private field and attaches a listener that calls the matching activity method. unbind nulls the
 * activity fields, then uses the kept views to remove every listener, and may run only once.
 */
package com.talnono.dhakad.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.talnono.dhakad.R;

public class BusinessDetailsActivity_ViewBinding implements Unbinder {
  private BusinessDetailsActivity target;

  /**
   * One kept reference per clickable view. unbind needs these to reach views such as the call and
   * social icons, which have no activity field.
   */
  private View viewWebsite;

  private View viewCall;

  private View viewImage;

  private View viewCall1;

  private View viewCall2;

  private View viewEmail;

  private View viewLink;

  private View viewTwitter;

  private View viewInstagram;

  private View viewYoutube;

  private View viewFacebookLink;

  /**
   * target is final so that the anonymous listeners can call it, and each listener holds the
   * activity until unbind removes it.
   */
  public BusinessDetailsActivity_ViewBinding(final BusinessDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_business_details, "field 'mToolbar'", Toolbar.class);
    target.mTvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name_details, "field 'mTvBusinessName'", TextView.class);
    target.mTvBusinessDetails = Utils.findRequiredViewAsType(source, R.id.tv_business_details, "field 'mTvBusinessDetails'", TextView.class);
    target.mTvContactPerson = Utils.findRequiredViewAsType(source, R.id.tv_business_owner, "field 'mTvContactPerson'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_business_address, "field 'mTvAddress'", TextView.class);
    // A view that is both a field and a click target is found with findRequiredView and then cast
    // separately, so a missing id reports the field and the method in one message.
    view = Utils.findRequiredView(source, R.id.tv_business_website, "field 'mTvWebsite' and method 'onClickWebsite'");
    target.mTvWebsite = Utils.castView(view, R.id.tv_business_website, "field 'mTvWebsite'", TextView.class);
    viewWebsite = view;
    // DebouncingOnClickListener forwards a click to doClick and drops clicks that arrive before it
    // is re-enabled on the main thread, so a quick double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWebsite();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business_call, "field 'mTvCall' and method 'onClickCall'");
    target.mTvCall = Utils.castView(view, R.id.tv_business_call, "field 'mTvCall'", TextView.class);
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_details, "field 'imgBusiness' and method 'onClickImage'");
    target.imgBusiness = Utils.castView(view, R.id.iv_business_details, "field 'imgBusiness'", ImageView.class);
    viewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImage();
      }
    });
    // The ad view has no click method, so it is only found and cast.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    // From here on the views carry only a click method. Their description string names just the
    // method, and no activity field receives them.
    view = Utils.findRequiredView(source, R.id.iv_business_call1, "method 'onClickCall1'");
    viewCall1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCall1();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_call2, "method 'onClickCall2'");
    viewCall2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCall2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_email, "method 'onClickEmail'");
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_link, "method 'onClickLink'");
    viewLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_twitter, "method 'onClickTwitter'");
    viewTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_insta, "method 'onClickInstagram'");
    viewInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInstagram();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_youtube, "method 'onClickYoutube'");
    viewYoutube = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickYoutube();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_fb_link, "method 'onClickFacebookLink'");
    viewFacebookLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFacebookLink();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessDetailsActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvBusinessName = null;
    target.mTvBusinessDetails = null;
    target.mTvContactPerson = null;
    target.mTvAddress = null;
    target.mTvWebsite = null;
    target.mTvCall = null;
    target.imgBusiness = null;
    target.mAdView = null;

    // Removing each listener drops the view's reference to the activity held by the anonymous
    // class, and nulling the kept view drops the binding's reference to that view.
    viewWebsite.setOnClickListener(null);
    viewWebsite = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewCall1.setOnClickListener(null);
    viewCall1 = null;
    viewCall2.setOnClickListener(null);
    viewCall2 = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewLink.setOnClickListener(null);
    viewLink = null;
    viewTwitter.setOnClickListener(null);
    viewTwitter = null;
    viewInstagram.setOnClickListener(null);
    viewInstagram = null;
    viewYoutube.setOnClickListener(null);
    viewYoutube = null;
    viewFacebookLink.setOnClickListener(null);
    viewFacebookLink = null;
  }
}
