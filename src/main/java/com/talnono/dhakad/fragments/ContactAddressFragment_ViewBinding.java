package com.talnono.dhakad.fragments;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.talnono.dhakad.R;

/**
 * Assigns the form fields and sends the save button's click to saveClick.
 */
public class ContactAddressFragment_ViewBinding implements Unbinder {
  private ContactAddressFragment target;

  private View saveButtonView;

  public ContactAddressFragment_ViewBinding(final ContactAddressFragment target, View source) {
    this.target = target;

    View view;
    target.spinnerStates = b_2.a(source, R.id.spinner_states, "field 'spinnerStates'", AppCompatSpinner.class);
    target.edtFatherContact = b_2.a(source, R.id.edt_father_contact_number, "field 'edtFatherContact'", EditText.class);
    target.edtWhatsAppContact = b_2.a(source, R.id.edt_whatsapp, "field 'edtWhatsAppContact'", EditText.class);
    target.edtAddress = b_2.a(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    target.edtAlterNumber = b_2.a(source, R.id.edt_alternate_number, "field 'edtAlterNumber'", EditText.class);
    target.edtPincode = b_2.a(source, R.id.edt_pincode, "field 'edtPincode'", EditText.class);
    // The same view becomes btnEdit and receives the click listener, so this id must refer to a
    // Button.
    view = b_2.a(source, R.id.btn_save_contact, "field 'btnEdit' and method 'saveClick'");
    target.btnEdit = b_2.b(view, R.id.btn_save_contact, "field 'btnEdit'", Button.class);
    // The binding also holds the save button view for itself.
    saveButtonView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.saveClick();
      }
    });
  }
}
