/*
 * Binds AdvertiseDetailsActivity's views and routes taps on nine views to its click methods. Six
 * views are both fields and click targets: each is found once, cast to its field type, and given a
 * debounced listener. The two call icons and the email icon only get listeners, and the AdView is
 * only a field. Every clickable view is kept in a field here so unbind can detach its listener,
 * and unbind may run only once.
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

public class AdvertiseDetailsActivity_ViewBinding implements Unbinder {
    private AdvertiseDetailsActivity target;

    /**
     * One field per view that gets a listener; the activity keeps no reference to the three icons.
     */
    private View imgAdsView;
    private View contactNumber1View;
    private View contactNumber2View;
    private View emailView;
    private View websiteView;
    private View linkView;
    private View callButton1;
    private View callButton2;
    private View emailButton;


    public AdvertiseDetailsActivity_ViewBinding(final AdvertiseDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_ad_details, "field 'mToolbar'", Toolbar.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_contact_person, "field 'mTvName'", TextView.class);
        // One lookup serves both the field and the listener, and the description names both, so a
        // missing id reports which of them broke.
        view = Utils.findRequiredView(source, R.id.iv_ad_details, "field 'imgAds' and method 'onClickImage'");
        // castView throws IllegalStateException if the view found is not an ImageView.
        target.imgAds = Utils.castView(view, R.id.iv_ad_details, "field 'imgAds'", ImageView.class);
        imgAdsView = view;
        // Debounced: after a tap, any other debounced tap in the app is dropped until the main
        // thread re-enables clicks.
        imgAdsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickImage();
            }
        });
        // Tapping the number text dials the same number as the matching call icon below.
        view = Utils.findRequiredView(source, R.id.tv_contact_number1, "field 'mTvContact1' and method 'onClickCallNo1'");
        target.mTvContact1 = Utils.castView(view, R.id.tv_contact_number1, "field 'mTvContact1'", TextView.class);
        contactNumber1View = view;
        contactNumber1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCallNo1();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contact_number2, "field 'mTvContact2' and method 'onClickCallNo2'");
        target.mTvContact2 = Utils.castView(view, R.id.tv_contact_number2, "field 'mTvContact2'", TextView.class);
        contactNumber2View = view;
        contactNumber2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCallNo2();
            }
        });
        // The email text and the email icon at iv_ad_email both lead to sendEmail.
        view = Utils.findRequiredView(source, R.id.tv_ad_email, "field 'mTvEmail' and method 'onClickEmailText'");
        target.mTvEmail = Utils.castView(view, R.id.tv_ad_email, "field 'mTvEmail'", TextView.class);
        emailView = view;
        emailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEmailText();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_website, "field 'mTvWebsite' and method 'onClickWebsite'");
        target.mTvWebsite = Utils.castView(view, R.id.tv_website, "field 'mTvWebsite'", TextView.class);
        websiteView = view;
        websiteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickWebsite();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_link, "field 'mTvLink' and method 'onClickLink'");
        target.mTvLink = Utils.castView(view, R.id.tv_link, "field 'mTvLink'", TextView.class);
        linkView = view;
        linkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLink();
            }
        });
        // Bound only as a field; the activity manages its lifecycle.
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.google_ad, "field 'mAdView'", AdView.class);
        // The icons exist only as click targets, so findRequiredView is used without a cast.
        view = Utils.findRequiredView(source, R.id.iv_ad_call1, "method 'onClickCall1'");
        callButton1 = view;
        callButton1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCall1();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ad_call2, "method 'onClickCall2'");
        callButton2 = view;
        callButton2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCall2();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ad_email, "method 'onClickEmail'");
        emailButton = view;
        emailButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEmail();
            }
        });
    }

    @Override
    public void unbind() {
        AdvertiseDetailsActivity target = this.target;
        // Reading and clearing target first makes a repeated unbind throw instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, lifecycle code in the activity relies on the mAdView null checks
        // there.
        target.mToolbar = null;
        target.mTvName = null;
        target.imgAds = null;
        target.mTvContact1 = null;
        target.mTvContact2 = null;
        target.mTvEmail = null;
        target.mTvWebsite = null;
        target.mTvLink = null;
        target.mAdView = null;

        // Detaching each listener drops the anonymous class that holds the activity through its
        // captured target.
        imgAdsView.setOnClickListener(null);
        imgAdsView = null;
        contactNumber1View.setOnClickListener(null);
        contactNumber1View = null;
        contactNumber2View.setOnClickListener(null);
        contactNumber2View = null;
        emailView.setOnClickListener(null);
        emailView = null;
        websiteView.setOnClickListener(null);
        websiteView = null;
        linkView.setOnClickListener(null);
        linkView = null;
        callButton1.setOnClickListener(null);
        callButton1 = null;
        callButton2.setOnClickListener(null);
        callButton2 = null;
        emailButton.setOnClickListener(null);
        emailButton = null;
    }
}
