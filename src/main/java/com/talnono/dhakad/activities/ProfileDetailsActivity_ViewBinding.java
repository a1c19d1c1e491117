/*
 * Connects ProfileDetailsActivity to its inflated layout. The constructor looks up each bound view
 * by id, stores it in the matching activity field, and attaches debounced click listeners that
 * forward to imageClick and makeCall. unbind undoes all of it, clearing the fields and detaching
 * both listeners. The constructor needs a source view that already contains every id, and unbind
 * may run only once, because the second call finds target cleared and throws.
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

import com.google.android.gms.ads.AdView;
import com.talnono.dhakad.R;

/**
 * Keeps the target and the two views that got listeners, so unbind can reach them after
 * construction.
 */
public class ProfileDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null here is how a repeated unbind is detected.
   */
  private ProfileDetailsActivity target;

  /**
   * Kept only so unbind can remove the picture's click listener.
   */
  private View profilePicView;

  /**
   * The call-now layout has no activity field, so this reference is the only handle unbind has on
   * it.
   */
  private View callNowView;

  /**
   * Each findRequiredView lookup fails with its quoted description if the id is absent from
   * source, and the AsType and castView variants also fail if the view has another class.
   */
  @UiThread
  public ProfileDetailsActivity_ViewBinding(final ProfileDetailsActivity target, View source) {
    this.target = target;

    // Reused for the two views that need listeners: first the profile picture, then the call-now
    // layout.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_profile_details, "field 'mToolbar'", Toolbar.class);
    // The description names both the field and the method because this one view serves as the
    // ImageView field and as the imageClick trigger.
    view = Utils.findRequiredView(source, R.id.iv_profile_pic_details, "field 'ivProfilePic' and method 'imageClick'");
    target.ivProfilePic = Utils.castView(view, R.id.iv_profile_pic_details, "field 'ivProfilePic'", ImageView.class);
    profilePicView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
    // double tap does not start the image viewer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.imageClick();
      }
    });
    target.tvUserNameHeader = Utils.findRequiredViewAsType(source, R.id.tv_user_name_details, "field 'tvUserNameHeader'", TextView.class);
    target.tvContactAvailable = Utils.findRequiredViewAsType(source, R.id.tv_parent_contact_available, "field 'tvContactAvailable'", TextView.class);
    target.tvUserShortDetails = Utils.findRequiredViewAsType(source, R.id.tv_header_short_details, "field 'tvUserShortDetails'", TextView.class);
    target.tvMemberId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvMemberId'", TextView.class);
    target.tvAboutMe = Utils.findRequiredViewAsType(source, R.id.tv_about_me, "field 'tvAboutMe'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name_basic_details, "field 'tvUserName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender_details, "field 'tvGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age_details, "field 'tvAge'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height_details, "field 'tvHeight'", TextView.class);
    target.tvMaritalStatus = Utils.findRequiredViewAsType(source, R.id.tv_marital_status_details, "field 'tvMaritalStatus'", TextView.class);
    target.tvPreferences = Utils.findRequiredViewAsType(source, R.id.tv_preferences_details, "field 'tvPreferences'", TextView.class);
    target.tvPhysicalDisability = Utils.findRequiredViewAsType(source, R.id.tv_physical_disability_details, "field 'tvPhysicalDisability'", TextView.class);
    target.tvPhysicalDisabilityNature = Utils.findRequiredViewAsType(source, R.id.tv_nature_of_disability_details, "field 'tvPhysicalDisabilityNature'", TextView.class);
    target.tvBodyType = Utils.findRequiredViewAsType(source, R.id.tv_body_type_details, "field 'tvBodyType'", TextView.class);
    target.tvSkin = Utils.findRequiredViewAsType(source, R.id.tv_skin_details, "field 'tvSkin'", TextView.class);
    target.tvGotra = Utils.findRequiredViewAsType(source, R.id.tv_gotra_details, "field 'tvGotra'", TextView.class);
    target.tvMotherGotra = Utils.findRequiredViewAsType(source, R.id.tv_mother_gotra_details, "field 'tvMotherGotra'", TextView.class);
    target.tvCaste = Utils.findRequiredViewAsType(source, R.id.tv_cast_details, "field 'tvCaste'", TextView.class);
    target.tvManglik = Utils.findRequiredViewAsType(source, R.id.tv_manglik_details, "field 'tvManglik'", TextView.class);
    target.tvHighestEducation = Utils.findRequiredViewAsType(source, R.id.tv_heighest_edu_details, "field 'tvHighestEducation'", TextView.class);
    target.tvEducationField = Utils.findRequiredViewAsType(source, R.id.tv_education_field_details, "field 'tvEducationField'", TextView.class);
    target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation_details, "field 'tvOccupation'", TextView.class);
    target.tvWorkingWith = Utils.findRequiredViewAsType(source, R.id.tv_employed_in_details, "field 'tvWorkingWith'", TextView.class);
    target.tvAnnualIncome = Utils.findRequiredViewAsType(source, R.id.tv_annual_income_details, "field 'tvAnnualIncome'", TextView.class);
    target.tvWorkLocation = Utils.findRequiredViewAsType(source, R.id.tv_work_location_details, "field 'tvWorkLocation'", TextView.class);
    target.tvFatherName = Utils.findRequiredViewAsType(source, R.id.tv_father_name_details, "field 'tvFatherName'", TextView.class);
    target.tvMotherName = Utils.findRequiredViewAsType(source, R.id.tv_mother_name_details, "field 'tvMotherName'", TextView.class);
    target.tvFamilyType = Utils.findRequiredViewAsType(source, R.id.tv_family_type_details, "field 'tvFamilyType'", TextView.class);
    target.tvAffluenceLevel = Utils.findRequiredViewAsType(source, R.id.tv_family_affluence_level_details, "field 'tvAffluenceLevel'", TextView.class);
    target.tvFatherOccupation = Utils.findRequiredViewAsType(source, R.id.tv_father_occupation_details, "field 'tvFatherOccupation'", TextView.class);
    target.tvMotherOccupation = Utils.findRequiredViewAsType(source, R.id.tv_mother_occupation_details, "field 'tvMotherOccupation'", TextView.class);
    target.tvNoOfBrothers = Utils.findRequiredViewAsType(source, R.id.tv_no_of_brothers_details, "field 'tvNoOfBrothers'", TextView.class);
    target.tvNoOfSisters = Utils.findRequiredViewAsType(source, R.id.tv_no_of_sisters_details, "field 'tvNoOfSisters'", TextView.class);
    target.tvEatingHabit = Utils.findRequiredViewAsType(source, R.id.tv_dietary_habits_details, "field 'tvEatingHabit'", TextView.class);
    target.tvDrinkingHabit = Utils.findRequiredViewAsType(source, R.id.tv_drinking_habits_details, "field 'tvDrinkingHabit'", TextView.class);
    target.tvSmokingHabit = Utils.findRequiredViewAsType(source, R.id.tv_smoking_habits_details, "field 'tvSmokingHabit'", TextView.class);
    target.tvInterestedInSports = Utils.findRequiredViewAsType(source, R.id.tv_interested_in_sports_details, "field 'tvInterestedInSports'", TextView.class);
    target.tvOwnCar = Utils.findRequiredViewAsType(source, R.id.tv_own_a_car_details, "field 'tvOwnCar'", TextView.class);
    target.tvOwnHouse = Utils.findRequiredViewAsType(source, R.id.tv_own_a_house_details, "field 'tvOwnHouse'", TextView.class);
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_mobile_details, "field 'tvMobileNumber'", TextView.class);
    target.tvWhatsApp = Utils.findRequiredViewAsType(source, R.id.tv_whatsapp_details, "field 'tvWhatsApp'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email_details, "field 'tvEmail'", TextView.class);
    target.tvFatherContact = Utils.findRequiredViewAsType(source, R.id.tv_father_contact_number_details, "field 'tvFatherContact'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_details, "field 'tvAddress'", TextView.class);
    target.tvAlternateNo = Utils.findRequiredViewAsType(source, R.id.tv_alternate_number_details, "field 'tvAlternateNo'", TextView.class);
    // After this assignment the activity's null checks on mAdView pass, until unbind clears it.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    // This view is only looked up to attach the makeCall listener; it is not stored in any
    // activity field.
    view = Utils.findRequiredView(source, R.id.layout_call_now, "method 'makeCall'");
    callNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.makeCall();
      }
    });
  }

  /**
   * Order: clear target first so a repeated call throws, then null every activity field, then
   * detach both click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileDetailsActivity target = this.target;
    // A second unbind reaches here with target already null and throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so the lifecycle null
    // checks on mAdView then skip the ad calls.
    target.mToolbar = null;
    target.ivProfilePic = null;
    target.tvUserNameHeader = null;
    target.tvContactAvailable = null;
    target.tvUserShortDetails = null;
    target.tvMemberId = null;
    target.tvAboutMe = null;
    target.tvUserName = null;
    target.tvGender = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.tvMaritalStatus = null;
    target.tvPreferences = null;
    target.tvPhysicalDisability = null;
    target.tvPhysicalDisabilityNature = null;
    target.tvBodyType = null;
    target.tvSkin = null;
    target.tvGotra = null;
    target.tvMotherGotra = null;
    target.tvCaste = null;
    target.tvManglik = null;
    target.tvHighestEducation = null;
    target.tvEducationField = null;
    target.tvOccupation = null;
    target.tvWorkingWith = null;
    target.tvAnnualIncome = null;
    target.tvWorkLocation = null;
    target.tvFatherName = null;
    target.tvMotherName = null;
    target.tvFamilyType = null;
    target.tvAffluenceLevel = null;
    target.tvFatherOccupation = null;
    target.tvMotherOccupation = null;
    target.tvNoOfBrothers = null;
    target.tvNoOfSisters = null;
    target.tvEatingHabit = null;
    target.tvDrinkingHabit = null;
    target.tvSmokingHabit = null;
    target.tvInterestedInSports = null;
    target.tvOwnCar = null;
    target.tvOwnHouse = null;
    target.tvMobileNumber = null;
    target.tvWhatsApp = null;
    target.tvEmail = null;
    target.tvFatherContact = null;
    target.tvAddress = null;
    target.tvAlternateNo = null;
    target.mAdView = null;

    // Removing the listeners breaks the link from each view back to target through the anonymous
    // listener classes.
    profilePicView.setOnClickListener(null);
    profilePicView = null;
    callNowView.setOnClickListener(null);
    callNowView = null;
  }
}
