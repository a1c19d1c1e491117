/*
 * Binds a ContactAddressFragment's state spinner, five text fields and save button to the matching
 * views in the given root, and routes save-button clicks to saveClick. The constructor fails
 * immediately if any required view is missing or has the wrong type. The unbind method nulls every
 * field and removes the click listener, and it can succeed only once.
 */
package com.talnono.dhakad.fragments;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;

public class ContactAddressFragment_ViewBinding implements Unbinder {
  private ContactAddressFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment's fields are cleared.
   */
  private View saveButtonView;

  public ContactAddressFragment_ViewBinding(final ContactAddressFragment target, View source) {
    this.target = target;

    View view;
    target.spinnerStates = Utils.findRequiredViewAsType(source, R.id.spinner_states, "field 'spinnerStates'", AppCompatSpinner.class);
    target.edtFatherContact = Utils.findRequiredViewAsType(source, R.id.edt_father_contact_number, "field 'edtFatherContact'", EditText.class);
    target.edtWhatsAppContact = Utils.findRequiredViewAsType(source, R.id.edt_whatsapp, "field 'edtWhatsAppContact'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    target.edtAlterNumber = Utils.findRequiredViewAsType(source, R.id.edt_alternate_number, "field 'edtAlterNumber'", EditText.class);
    target.edtPincode = Utils.findRequiredViewAsType(source, R.id.edt_pincode, "field 'edtPincode'", EditText.class);
    // The save button is both a bound field and a click target, so it is looked up once as a plain
    // View. It is then cast for the field and used directly for the listener.
    view = Utils.findRequiredView(source, R.id.btn_save_contact, "field 'btnEdit' and method 'saveClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_save_contact, "field 'btnEdit'", Button.class);
    saveButtonView = view;
    // ButterKnife's debouncing listener ignores a repeated click that arrives before the first has
    // been handled, so one double tap does not send two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveClick();
      }
    });
  }

  @Override
  public void unbind() {
    ContactAddressFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerStates = null;
    target.edtFatherContact = null;
    target.edtWhatsAppContact = null;
    target.edtAddress = null;
    target.edtAlterNumber = null;
    target.edtPincode = null;
    target.btnEdit = null;

    // Detaching the listener means a view that outlives the fragment can no longer call saveClick
    // on it.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
