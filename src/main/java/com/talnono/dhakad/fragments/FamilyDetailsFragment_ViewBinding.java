/*
 * Binds the FamilyDetailsFragment layout's six spinners, two name fields, save button and scroll
 * view to the fragment's fields and sends save taps to saveClick, following ButterKnife's Unbinder
 * contract. The constructor throws if any required id is missing or has an unexpected type, so the
 * layout must contain all ten views. unbind() nulls every bound field and detaches the save
 * listener, and a second call throws.
 */
package com.talnono.dhakad.fragments;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;

public class FamilyDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); null marks the bindings as cleared.
   */
  private FamilyDetailsFragment target;

  /**
   * Kept so unbind() can remove the click listener after target.btnSave has been set to null.
   */
  private View btnSaveView;

  public FamilyDetailsFragment_ViewBinding(final FamilyDetailsFragment target, View source) {
    this.target = target;

    target.spinnerFatherOccupation = Utils.findRequiredViewAsType(source, 
            R.id.spinner_father_occupation, "field 'spinnerFatherOccupation'", AppCompatSpinner.class);
    target.spinnerMotherOccupation = Utils.findRequiredViewAsType(source, 
            R.id.spinner_mother_occupation, "field 'spinnerMotherOccupation'", AppCompatSpinner.class);
    target.spinnerNoOfBrothers = Utils.findRequiredViewAsType(source, 
            R.id.spinner_no_of_brothers, "field 'spinnerNoOfBrothers'", AppCompatSpinner.class);
    target.spinnerNoOfSisters = Utils.findRequiredViewAsType(source, 
            R.id.spinner_no_of_sisters, "field 'spinnerNoOfSisters'", AppCompatSpinner.class);
    target.spinnerFamilyType = Utils.findRequiredViewAsType(source, 
            R.id.spinner_family_type, "field 'spinnerFamilyType'", AppCompatSpinner.class);
    target.spinnerAffluenceLevel = Utils.findRequiredViewAsType(source, 
            R.id.spinner_affluence_level, "field 'spinnerAffluenceLevel'", AppCompatSpinner.class);
    View view;
    // One lookup feeds both the btnSave field and the saveClick handler, so the button is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_save_family_details, "field 'btnSave' and method 'saveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save_family_details, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener ignores taps that arrive before the current click is handled, so a
    // quick double tap triggers saveClick once rather than sending two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveClick();
      }
    });
    target.edtFatherName = Utils.findRequiredViewAsType(source, 
            R.id.edt_father_name, "field 'edtFatherName'", EditText.class);
    target.edtMotherName = Utils.findRequiredViewAsType(source, 
            R.id.edt_mother_name, "field 'edtMotherName'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, 
            R.id.scroll_view_family, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    FamilyDetailsFragment target = this.target;
    // Guards against a second unbind(), which would otherwise fail later on the already-null
    // btnSaveView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerFatherOccupation = null;
    target.spinnerMotherOccupation = null;
    target.spinnerNoOfBrothers = null;
    target.spinnerNoOfSisters = null;
    target.spinnerFamilyType = null;
    target.spinnerAffluenceLevel = null;
    target.btnSave = null;
    target.edtFatherName = null;
    target.edtMotherName = null;
    target.scrollView = null;

    // Detaching the listener stops a late tap from calling saveClick on a fragment whose views are
    // already null.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
