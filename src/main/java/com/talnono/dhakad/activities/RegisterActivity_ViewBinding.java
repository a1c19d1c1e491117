/*
 * Connects a RegisterActivity to the views of its registration layout and later detaches it. The
 * constructor finds each view by id under the given root, casts it to the type of the matching
 * activity field and stores it there. Four views also get debounced click listeners that forward
 * to activity methods: date of birth, register button, profile picture and the upload icon. Those
 * four views are kept in fields here so that unbind can remove their listeners. Call the
 * constructor once the layout is in place, and call unbind at most once afterwards.
 */
package com.talnono.dhakad.activities;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;
import com.talnono.dhakad.customs.CircleImageView;

/**
 * Holds the bound activity only between construction and unbind; a null target means the bindings
 * were already cleared.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept for unbind, which clears the listener set on this view; the three view fields below serve
   * the same purpose.
   */
  private View dobView;

  private View registerButtonView;

  private View profilePicView;

  private View uploadFileView;

  /**
   * Each lookup throws if the id is missing from source or, for typed lookups, belongs to another
   * view type. The quoted text names the field or method in that error, so a layout change fails
   * here at bind time instead of later through a null field.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_register, "field 'mToolbar'", Toolbar.class);
    target.casteSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_caste, "field 'casteSpinner'", AppCompatSpinner.class);
    target.maritalSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_marital_status, "field 'maritalSpinner'", AppCompatSpinner.class);
    target.titleSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_title, "field 'titleSpinner'", AppCompatSpinner.class);
    target.bloodGroupSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_blood_group, "field 'bloodGroupSpinner'", AppCompatSpinner.class);
    target.bloodDonorCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box_blood_donor, "field 'bloodDonorCheckBox'", CheckBox.class);
    target.cbTermsConditions = Utils.findRequiredViewAsType(source, R.id.cb_terms_conditions, "field 'cbTermsConditions'", CheckBox.class);
    target.cbHideMobile = Utils.findRequiredViewAsType(source, R.id.cb_hide_mobile_no, "field 'cbHideMobile'", CheckBox.class);
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name_register, "field 'edtFirstName'", EditText.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.tv_last_register, "field 'edtLastName'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.tv_email_register, "field 'edtEmail'", EditText.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile_register, "field 'edtMobile'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.tv_password_register, "field 'edtPassword'", EditText.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tv_confirm_password_register, "field 'edtConfirmPassword'", EditText.class);
    // The date of birth view is found without a type first because it is also a click target;
    // castView then checks that it is an EditText.
    view = Utils.findRequiredView(source, R.id.edt_dob_register, "field 'edtDateOfBirth' and method 'onClickSelectDoB'");
    target.edtDateOfBirth = Utils.castView(view, R.id.edt_dob_register, "field 'edtDateOfBirth'", EditText.class);
    dobView = view;
    // The debouncing listener ignores a tap that follows the previous one too closely, so a quick
    // double tap calls onClickSelectDoB only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelectDoB();
      }
    });
    target.edtParentsContactNumber = Utils.findRequiredViewAsType(source, R.id.edt_father_name, "field 'edtParentsContactNumber'", EditText.class);
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edt_city_register, "field 'edtCity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_user, "field 'btnRegister' and method 'onClickBtnRegister'");
    target.btnRegister = Utils.castView(view, R.id.btn_register_user, "field 'btnRegister'", Button.class);
    registerButtonView = view;
    // The same debouncing means a rapid double tap on the register button reaches
    // onClickBtnRegister only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnRegister();
      }
    });
    target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.radio_grp_gender, "field 'radioGroupGender'", RadioGroup.class);
    target.radioGroupUserType = Utils.findRequiredViewAsType(source, R.id.radio_grp_user_type, "field 'radioGroupUserType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_profile_pic_register, "field 'imgProfilePic' and method 'onClickUploadPhoto'");
    target.imgProfilePic = Utils.castView(view, R.id.iv_profile_pic_register, "field 'imgProfilePic'", CircleImageView.class);
    profilePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUploadPhoto();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view_register, "field 'scrollView'", ScrollView.class);
    target.tvTermsConditions = Utils.findRequiredViewAsType(source, R.id.tv_terms_conditions, "field 'tvTermsConditions'", TextView.class);
    // The upload icon has no activity field; it is found only to attach the listener, and kept
    // only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_upload_file, "method 'onClickUploadImage'");
    uploadFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUploadImage();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the resets below still reach the
    // activity.
    RegisterActivity target = this.target;
    // A second unbind throws instead of running against a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity no longer refers to the old
    // views.
    target.mToolbar = null;
    target.casteSpinner = null;
    target.maritalSpinner = null;
    target.titleSpinner = null;
    target.bloodGroupSpinner = null;
    target.bloodDonorCheckBox = null;
    target.cbTermsConditions = null;
    target.cbHideMobile = null;
    target.edtFirstName = null;
    target.edtLastName = null;
    target.edtEmail = null;
    target.edtMobile = null;
    target.edtPassword = null;
    target.edtConfirmPassword = null;
    target.edtDateOfBirth = null;
    target.edtParentsContactNumber = null;
    target.edtCity = null;
    target.btnRegister = null;
    target.radioGroupGender = null;
    target.radioGroupUserType = null;
    target.imgProfilePic = null;
    target.scrollView = null;
    target.tvTermsConditions = null;

    // Each anonymous listener captures target, so it is removed here. Otherwise a view that
    // outlives the activity would keep it reachable and could still call its handlers.
    dobView.setOnClickListener(null);
    dobView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    profilePicView.setOnClickListener(null);
    profilePicView = null;
    uploadFileView.setOnClickListener(null);
    uploadFileView = null;
  }
}
