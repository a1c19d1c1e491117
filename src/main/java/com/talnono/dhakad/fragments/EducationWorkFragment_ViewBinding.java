/*
 * Connects EducationWorkFragment to its inflated layout. The constructor looks up each annotated
 * view by id, casts it to the field's type and assigns it, then attaches a click listener that
 * calls saveClick. unbind clears those fields and the listener, and it may run only once.
 */
package com.talnono.dhakad.fragments;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;

public class EducationWorkFragment_ViewBinding implements Unbinder {
  private EducationWorkFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View saveButtonView;

  public EducationWorkFragment_ViewBinding(final EducationWorkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.spinnerHighestEdu = Utils.findRequiredViewAsType(source, R.id.spinner_highest_eductaion, "field 'spinnerHighestEdu'", AppCompatSpinner.class);
    target.spinnerEduField = Utils.findRequiredViewAsType(source, R.id.spinner_education_field, "field 'spinnerEduField'", AppCompatSpinner.class);
    target.spinnerOccupation = Utils.findRequiredViewAsType(source, R.id.spinner_occupation, "field 'spinnerOccupation'", AppCompatSpinner.class);
    target.spinnerAnnualIncome = Utils.findRequiredViewAsType(source, R.id.spinner_annual_income, "field 'spinnerAnnualIncome'", AppCompatSpinner.class);
    target.edtWorkLocation = Utils.findRequiredViewAsType(source, R.id.edt_work_city, "field 'edtWorkLocation'", EditText.class);
    target.spinnerWorkingWith = Utils.findRequiredViewAsType(source, R.id.spinner_working_with, "field 'spinnerWorkingWith'", AppCompatSpinner.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_education, "field 'mProgressBar'", ProgressBar.class);
    // The save button is looked up once and serves both the btnSave field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_save_education, "field 'btnSave' and method 'saveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save_education, "field 'btnSave'", Button.class);
    saveButtonView = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a quick
    // double tap calls saveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveClick();
      }
    });
  }

  @Override
  public void unbind() {
    EducationWorkFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerHighestEdu = null;
    target.spinnerEduField = null;
    target.spinnerOccupation = null;
    target.spinnerAnnualIncome = null;
    target.edtWorkLocation = null;
    target.spinnerWorkingWith = null;
    target.mProgressBar = null;
    target.btnSave = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
