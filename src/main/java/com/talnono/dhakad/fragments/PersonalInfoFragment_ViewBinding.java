/*
 * Binds PersonalInfoFragment's fields to its form layout: nine spinners, four text inputs, one
 * label, a scroll view and the save button, whose click calls saveClick. unbind clears every field
 * and the save listener, and it may run only once per binding.
 */
package com.talnono.dhakad.fragments;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
    /**
     * unbind clears this, so null means the bindings were already released.
     */
    private PersonalInfoFragment target;
    
    private View viewSave;

    /**
     * Every lookup is required, so the layout must contain each id with the matching view type.
     * The save button is found once and serves as both a field and a click target.
     */
    public PersonalInfoFragment_ViewBinding(PersonalInfoFragment target, View source) {
        this.target = target;
        target.spinnerPreferences = Utils.findRequiredViewAsType(source, R.id.spinner_preferences, "field 'spinnerPreferences'", AppCompatSpinner.class);
        target.spinnerMaritalStatus = Utils.findRequiredViewAsType(source, R.id.spinner_marital_status, "field 'spinnerMaritalStatus'", AppCompatSpinner.class);
        target.spinnerHeight = Utils.findRequiredViewAsType(source, R.id.spinner_height, "field 'spinnerHeight'", AppCompatSpinner.class);
        target.spinnerSkin = Utils.findRequiredViewAsType(source, R.id.spinner_skin, "field 'spinnerSkin'", AppCompatSpinner.class);
        target.spinnerBodyType = Utils.findRequiredViewAsType(source, R.id.spinner_body_type, "field 'spinnerBodyType'", AppCompatSpinner.class);
        target.spinnerManglik = Utils.findRequiredViewAsType(source, R.id.spinner_manglik, "field 'spinnerManglik'", AppCompatSpinner.class);
        target.spinnerPhysicalDisability = Utils.findRequiredViewAsType(source, R.id.spinner_physical_disability, "field 'spinnerPhysicalDisability'", AppCompatSpinner.class);
        target.spinnerNatureDisability = Utils.findRequiredViewAsType(source, R.id.spinner_nature_of_disability, "field 'spinnerNatureDisability'", AppCompatSpinner.class);
        target.spinnerCaste = Utils.findRequiredViewAsType(source, R.id.spinner_caste, "field 'spinnerCaste'", AppCompatSpinner.class);
        View btnSave = Utils.findRequiredView(source, R.id.btn_save_personal_info, "field 'btnSave' and method 'saveClick'");
        target.btnSave = Utils.castView(btnSave, R.id.btn_save_personal_info, "field 'btnSave'", Button.class);
        viewSave = btnSave;
        // The debouncing listener drops a repeat tap delivered before the first is handled, so a
        // fast double tap calls saveClick once.
        btnSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveClick();
            }
        });
        target.edtGotra = Utils.findRequiredViewAsType(source, R.id.edt_gotra, "field 'edtGotra'", EditText.class);
        target.edtMotherGotra = Utils.findRequiredViewAsType(source, R.id.edt_mother_gotra, "field 'edtMotherGotra'", EditText.class);
        target.edtAboutMe = Utils.findRequiredViewAsType(source, R.id.edt_about_me, "field 'edtAboutMe'", EditText.class);
        target.edtStatusMarried = Utils.findRequiredViewAsType(source, R.id.edt_status_married, "field 'edtStatusMarried'", EditText.class);
        target.tvNatureOfPhysicalDisability = Utils.findRequiredViewAsType(source, R.id.tv_label_nature_pd, "field 'tvNatureOfPhysicalDisability'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view_personal_info, "field 'scrollView'", ScrollView.class);
    }

    /**
     * A second call throws IllegalStateException. Clearing the fields and the save listener breaks
     * the links between the fragment and the released views in both directions.
     */
    @Override
    public void unbind() {
        PersonalInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.spinnerPreferences = null;
        target.spinnerMaritalStatus = null;
        target.spinnerHeight = null;
        target.spinnerSkin = null;
        target.spinnerBodyType = null;
        target.spinnerManglik = null;
        target.spinnerPhysicalDisability = null;
        target.spinnerNatureDisability = null;
        target.spinnerCaste = null;
        target.btnSave = null;
        target.edtGotra = null;
        target.edtMotherGotra = null;
        target.edtAboutMe = null;
        target.edtStatusMarried = null;
        target.tvNatureOfPhysicalDisability = null;
        target.scrollView = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
