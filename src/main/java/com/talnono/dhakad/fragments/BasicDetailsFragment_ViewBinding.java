/*
 * Binds the basic-details form's views into the fragment's fields when constructed, and wires two
 * debounced clicks: the date-of-birth field calls onClickSelectDoB and the edit button calls
 * onEditBtnClick. The constructor must finish before unbind is called, and unbind detaches both
 * click listeners and drops the references this binder holds.
 */
package com.talnono.dhakad.fragments;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;

public class BasicDetailsFragment_ViewBinding implements Unbinder {
  private BasicDetailsFragment target;

  /**
   * Kept so unbind can detach the click listener from the date-of-birth view.
   */
  private View viewDateOfBirth;

  private View viewEditDetails;

  /**
   * Every lookup is required, so the layout must hold all these ids with the expected types. A
   * missing id or a view of another type makes ButterKnife throw, and the quoted field text
   * appears in the message.
   */
  public BasicDetailsFragment_ViewBinding(final BasicDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.bloodGroupSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_blood_group_basic, "field 'bloodGroupSpinner'", AppCompatSpinner.class);
    target.titleSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_title_basic, "field 'titleSpinner'", AppCompatSpinner.class);
    target.bloodDonorCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box_blood_donor_basic_details, "field 'bloodDonorCheckBox'", CheckBox.class);
    target.cbHideMobileNo = Utils.findRequiredViewAsType(source, R.id.check_box_hide_mob, "field 'cbHideMobileNo'", CheckBox.class);
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edt_first_name_basic_details, "field 'edtFirstName'", EditText.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edt_last_name_basic_details, "field 'edtLastName'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email_basic_details, "field 'edtEmail'", EditText.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile_basic_details, "field 'edtMobile'", EditText.class);
    // Found as a plain View first because this one view fills edtDateOfBirth and also receives the
    // click listener; castView then checks that it is an EditText.
    view = Utils.findRequiredView(source, R.id.edt_dob_basic_details, "field 'edtDateOfBirth' and method 'onClickSelectDoB'");
    target.edtDateOfBirth = Utils.castView(view, R.id.edt_dob_basic_details, "field 'edtDateOfBirth'", EditText.class);
    viewDateOfBirth = view;
    // Debounced, so a quick double tap calls onClickSelectDoB only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelectDoB();
      }
    });
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edt_city_edit_profile, "field 'edtCity'", EditText.class);
    target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.radio_grp_gender, "field 'radioGroupGender'", RadioGroup.class);
    target.radioBtnMale = Utils.findRequiredViewAsType(source, R.id.radio_btn_male, "field 'radioBtnMale'", RadioButton.class);
    target.radioBtnFemale = Utils.findRequiredViewAsType(source, R.id.radio_btn_female, "field 'radioBtnFemale'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_edit_basic_details, "field 'btnEditDetails' and method 'onEditBtnClick'");
    target.btnEditDetails = Utils.castView(view, R.id.btn_edit_basic_details, "field 'btnEditDetails'", Button.class);
    viewEditDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditBtnClick();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view_basic, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // A second call to unbind returns here, because the first call nulls target.
    if (target == null) {
      return;
    }
    // Only the click listeners and this binder's own references are released; the fragment's view
    // fields keep their values.
    target = null;
    viewDateOfBirth.setOnClickListener(null);
    viewDateOfBirth = null;
    viewEditDetails.setOnClickListener(null);
    viewEditDetails = null;
  }
}
