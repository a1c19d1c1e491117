/*
 * Wires GuardianMemberDetailsActivity's views and click handlers. Each bound field is found by id
 * and checked for its type. Each clickable view gets a DebouncingOnClickListener that calls the
 * matching activity method. Views that serve as both a field and a click target are found once
 * with findRequiredView and then cast, so one lookup covers both uses. Views used only for clicks,
 * such as the link icons and the call button, are kept in this object's own fields instead of the
 * activity's. unbind clears the target's view fields and throws if it is called a second time.
 */
package com.talnono.dhakad.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;

public class GuardianMemberDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Kept so unbind can null the activity's fields and tell whether it has already been called.
     */
    private GuardianMemberDetailsActivity target;
    /**
     * Each of these fields holds a view that received a click listener below, so the binding keeps
     * its own reference to every click target.
     */
    private View profilePicView;
    private View mobileNoView;
    private View whatsAppNumberView;
    private View businessContactView;
    private View facebookIdView;
    private View twitterView;
    private View youtubeView;
    private View instagramView;
    private View facebookButtonView;
    private View callButtonView;

    /**
     * The parameter is final because the anonymous listeners below capture it and call its methods
     * when a view is tapped.
     */
    @UiThread
    public GuardianMemberDetailsActivity_ViewBinding(final GuardianMemberDetailsActivity target, View source) {
        this.target = target;

        // The description names both the field and the method, so a failed lookup of this id
        // reports both uses.
        View view = Utils.findRequiredView(source, R.id.iv_profile_pic_guardian_details,
                "field 'ivProfilePic' and method 'imageClick'");
        // castView checks that the view already found is an ImageView before assigning it, without
        // searching the layout a second time.
        target.ivProfilePic = Utils.castView(view, R.id.iv_profile_pic_guardian_details, "field 'ivProfilePic'",
                ImageView.class);
        profilePicView = view;
        // The debouncing listener collapses taps that arrive in quick succession, so a fast double
        // tap calls imageClick only once.
        profilePicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imageClick();
            }
        });

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_guardian, "field 'mToolbar'", Toolbar.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name_details, "field 'tvUserName'", TextView.class);

        target.tvFatherName = Utils.findRequiredViewAsType(source, R.id.tv_father_name, "field 'tvFatherName'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);

        // Follows the same find-once-then-cast pattern: the mobile text is both a bound field and
        // the trigger for textClickMobile.
        view = Utils.findRequiredView(source, R.id.text_guardian_values_profile,
                "field 'tvMobileNo' and method 'textClickMobile'");
        target.tvMobileNo = Utils.castView(view, R.id.text_guardian_values_profile,
                "field 'tvMobileNo'", TextView.class);
        mobileNoView = view;
        mobileNoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.textClickMobile();
            }
        });

        // The second number field follows the same pattern and routes taps to textClickWhatsApp.
        view = Utils.findRequiredView(source, R.id.text_guardian_watsapp_profile,
                "field 'tvWhatsAppNumber' and method 'textClickWhatsApp'");
        target.tvWhatsAppNumber = Utils.castView(view, R.id.text_guardian_watsapp_profile,
                "field 'tvWhatsAppNumber'", TextView.class);
        whatsAppNumberView = view;
        whatsAppNumberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.textClickWhatsApp();
            }
        });

        // tvEmail is bound as a plain field and gets no click listener.
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.text_guardian_email, "field 'tvEmail'", TextView.class);

        target.tvSocialDesignation = Utils.findRequiredViewAsType(source, R.id.tv_header_short_details, "field 'tvSocialDesignation'", TextView.class);

        target.tvFamilyInfo = Utils.findRequiredViewAsType(source, R.id.tv_family_info, "field 'tvFamilyInfo'", TextView.class);

        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvProfessionalDesignation = Utils.findRequiredViewAsType(source, R.id.tv_prof_designation, "field 'tvProfessionalDesignation'",
                TextView.class);

        target.tvPoliticalProfile = Utils.findRequiredViewAsType(source, R.id.tv_political_profile, "field 'tvPoliticalProfile'", TextView.class);

        // The business contact text is both a field and the trigger for textClickBusinessContact.
        view = Utils.findRequiredView(source, R.id.tv_business_contact,
                "field 'tvBusinessContact' and method 'textClickBusinessContact'");
        target.tvBusinessContact = Utils.castView(view, R.id.tv_business_contact, "field 'tvBusinessContact'",
                TextView.class);
        businessContactView = view;
        businessContactView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.textClickBusinessContact();
            }
        });

        target.tvBusinessDetails = Utils.findRequiredViewAsType(source, R.id.tv_business_details, "field 'tvBusinessDetails'", TextView.class);

        // Click-only views like this one assign no activity field. Only the listener is attached,
        // and the view is kept in this object.
        facebookIdView = Utils.findRequiredView(source, R.id.iv_facebook_id_guardian, "method 'facebookIdClicked'");
        facebookIdView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.facebookIdClicked();
                    }
                });

        twitterView = Utils.findRequiredView(source, R.id.iv_twitter_guardian, "method 'twitterIdClicked'");
        twitterView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.twitterIdClicked();
                    }
                });

        youtubeView = Utils.findRequiredView(source, R.id.iv_youtube_guardian, "method 'youtubeClicked'");
        youtubeView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.youtubeClicked();
                    }
                });

        instagramView = Utils.findRequiredView(source, R.id.iv_instagram_guardian, "method 'instagramClicked'");
        instagramView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.instagramClicked();
                    }
                });

        // This icon calls facebookClicked, which checks the link itself before opening it, unlike
        // the icon bound above, which calls facebookIdClicked.
        facebookButtonView = Utils.findRequiredView(source, R.id.iv_facebook_button, "method 'facebookClicked'");
        facebookButtonView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.facebookClicked();
                    }
                });

        // The call button routes to callBtn, which dials the same mobile number as tapping the
        // mobile text.
        callButtonView = Utils.findRequiredView(source, R.id.iv_call_button, "method 'callBtn'");
        callButtonView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.callBtn();
                    }
                });

    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local variable so the field can be cleared first while the
        // activity's views are still reachable.
        GuardianMemberDetailsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes any later unbind hit the null check and
        // throw.
        this.target = null;

        // Each bound activity field is reset to null, so after unbind the activity must not touch
        // these views.
        target.ivProfilePic = null;
        target.mToolbar = null;
        target.tvUserName = null;

        target.tvFatherName = null;

        target.tvDescription = null;

        target.tvMobileNo = null;
        target.tvWhatsAppNumber = null;
        target.tvEmail = null;

        target.tvSocialDesignation = null;

        target.tvFamilyInfo = null;

        target.tvAddress = null;
        target.tvProfessionalDesignation = null;
        target.tvPoliticalProfile = null;
        target.tvBusinessContact = null;
        target.tvBusinessDetails = null;

    }
}
