/*
 * Shows and edits a member's contact details: father's number, address, WhatsApp number, alternate
 * number, pincode and state. onAttach keeps the context, and onCreateView binds the views and
 * fills them from the login preferences through populateFields, which also rebuilds the state
 * spinner. A save click checks the father's number and then sends every field through Retrofit. On
 * a 200 or 201 reply, the returned profile is written back to preferences and the form is refilled
 * from them. The context must be attached before any of this runs, because every step reads
 * preferences or shows dialogs through it.
 */
package com.talnono.dhakad.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.talnono.dhakad.R;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.model.MemberResponse;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.LoginPrefs;
import com.talnono.dhakad.storage.NetworkUtils;
import com.talnono.dhakad.storage.PhoneValidator;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactAddressFragment extends Fragment {


    /**
     * Set in onAttach. It is used for preferences, the spinner adapter, toasts and the
     * asynchronous Retrofit callbacks.
     */
    private Context context;

    @BindView(R.id.spinner_states) AppCompatSpinner spinnerStates;
    @BindView(R.id.edt_father_contact_number) EditText edtFatherContact;
    @BindView(R.id.edt_address) EditText edtAddress;
    @BindView(R.id.edt_alternate_number) EditText edtAlterNumber;
    @BindView(R.id.edt_pincode) EditText edtPincode;
    @BindView(R.id.edt_whatsapp) EditText edtWhatsAppContact;


    @BindView(R.id.btn_save_contact) Button btnEdit;

    /**
     * Index 0 is a placeholder, and spinner positions map straight into this array, so the adapter
     * and the selection listener must both use this same array.
     */
    private String[] stateNames = {"Select State","Andaman and Nicobar Islands", "Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar", "Chandigarh", "Chhattisgarh", "Dadra and Nagar Haveli", "Delhi", "Goa", "Gujarat", "Haryana", "Himachal Pradesh", "Jammu and Kashmir", "Jharkhand", "Karnataka", "Kerala", "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland", "Odisha", "Puducherry", "Punjab", "Rajasthan", "Tamil Nadu", "Telangana", "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal"} ;

    /**
     * Starts as the placeholder. saveClick turns the placeholder into an empty string before
     * sending.
     */
    private String selectedState = stateNames[0];

    private static final String TAG = "ContentValues";

    public ContactAddressFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_address, container, false);

        ButterKnife.bind(this, view);

        populateFields();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    /**
     * Builds a fresh adapter and listener on each call, because populateFields calls this both on
     * create and after every successful save.
     */
    public void setupStateSpinner() {
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, stateNames);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinnerStates.setAdapter(dataAdapter);
        spinnerStates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // The position indexes the same array the adapter was built from, so the stored
                // name is the one shown. For example, position 10 gives "Goa".
                selectedState = stateNames[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The saved state is compared without regard to case. A saved "goa" matches index 10 and
        // selects it. An empty or unknown saved value matches nothing, which leaves the spinner on
        // the placeholder at index 0.
        for (int i = 0; i < stateNames.length; i++) {
            if (LoginPrefs.getLoginPreferences(context).getString("State", "").equalsIgnoreCase(stateNames[i])) {
                spinnerStates.setSelection(i);
            }
        }
    }

    @OnClick(R.id.btn_save_contact)
    public void saveClick() {

        String fatherContact, address, alternateNo, pinCode, whatsAppNumber;
        fatherContact = edtFatherContact.getText().toString();
        address = !edtAddress.getText().toString().isEmpty() ? edtAddress.getText().toString() : "";
        whatsAppNumber = !edtWhatsAppContact.getText().toString().isEmpty() ? edtWhatsAppContact.getText().toString() : "";
        pinCode = !edtPincode.getText().toString().isEmpty() ? edtPincode.getText().toString() : "";
        alternateNo  = !edtAlterNumber.getText().toString().isEmpty() ? edtAlterNumber.getText().toString() : "";


        // The placeholder is never sent as a state. The server receives an empty string when no
        // real state was picked.
        if(selectedState.contains("Select"))
            selectedState = "";


        // Only the father's number is validated. The other fields are sent as typed, and empty
        // ones go as empty strings.
        if(PhoneValidator.isValidPhoneNumber(fatherContact)) {

            updateContactDetails(fatherContact, address, whatsAppNumber, selectedState, pinCode, alternateNo);
            // The label is set as soon as the request is queued, not when the reply arrives.
            btnEdit.setText(getString(R.string.update_details));
        }
        else
            DialogUtils.showShortToast(getActivity(),"Please enter 10 digit valid mobile number");
    }



    /**
     * Does nothing but show a toast when there is no connection. Otherwise it shows a progress
     * dialog that both Retrofit callbacks dismiss.
     */
    private void updateContactDetails(String fatherContactNo, String address, String whatsappNo, String state, String pincode, String alternateno) {
        // a status of 0 means there is no connection
        if (NetworkUtils.getConnectivityStatus(context) != 0) {
            DialogUtils.showProgressDialog(context,
                    getString(R.string.msg_progress_dialog));
            ApiService service = ApiClient.getClient(context)
                    .create(ApiService.class);

            // Uses the stored device id unless it is "NA" or empty, in which case the current
            // Firebase token is sent instead.
            String deviceId = !LoginPrefs.getDeviceId(context).equalsIgnoreCase("NA") && !LoginPrefs.getDeviceId(context).isEmpty() ? LoginPrefs.getDeviceId(context) : FirebaseInstanceId.getInstance().getToken();

            // The argument order must match the editMatrimonialContact declaration: member id,
            // then the six contact fields, then device id and app version name.
            Call<MemberResponse> contactCall = service.editMatrimonialContact(LoginPrefs.getMemberId(context), fatherContactNo, address, whatsappNo, state, pincode, alternateno, deviceId, AppUtils.getAppVersionName(context));

            contactCall.enqueue(new Callback<MemberResponse>() {
                @Override
                public void onResponse(Call<MemberResponse> call, Response<MemberResponse> response) {

                    // Any exception in here is only logged, including a null body, an unreadable
                    // error body, or error JSON without "message". The dialog is still closed at
                    // the dismiss call after the catch.
                    try {
                        if (response.isSuccessful()) {
                            // An HTTP success is accepted only when the body's own status code is
                            // 200 or 201. Any other code shows the server's message and leaves the
                            // stored preferences unchanged.
                            if (response.body().getStatusCode() == 200 || response.body().getStatusCode() == 201) {
                                Log.e(TAG, "onResponse Update Basic Details: " + String.valueOf(response.body()));
                                MemberResponse memberResponse = response.body();
                                DialogUtils.showShortToast(context, response.body().getMessage());

                                // With no result in the body, the toast shows, but neither the
                                // preferences nor the form are refreshed.
                                if (memberResponse.getResult() != null) {

                                    MemberResponse.MemberProfile memberProfile = memberResponse.getResult();

                                    // Every profile section is overwritten from the reply, not
                                    // just the contact section, so the preferences match the
                                    // server's copy of the whole profile.
                                    LoginPrefs.saveMemberDetails(context, memberProfile.getMemberId(), memberProfile.getAboutMySelf(), memberProfile.getPreference(), memberProfile.getMaritalStatus(), memberProfile.getHeight(),
                                            memberProfile.getSkin(), memberProfile.getBodyType(), memberProfile.getManglik(), memberProfile.getPhysicalDisability(), memberProfile.getNatureDisability(),
                                            memberProfile.getCaste(), memberProfile.getGotra(), memberProfile.getMotherGotra());

                                    LoginPrefs.saveContactDetails(context, memberProfile.getFatherContactNo(), memberProfile.getWhatsappNumber(), memberProfile.getAddress(),
                                            memberProfile.getPincode(), memberProfile.getState(), memberProfile.getAlternateContactNo());

                                    LoginPrefs.saveEducation(context, memberProfile.getHighestEducation(), memberProfile.getEducationField(), memberProfile.getOccupation(),
                                            memberProfile.getWorkLocation(), memberProfile.getWorkingWith(), memberProfile.getAnnualIncome());

                                    LoginPrefs.saveFamilyDetails(context, memberProfile.getFatherName(), memberProfile.getMotherName(), memberProfile.getFatherOccupation(),
                                            memberProfile.getMotherOccupation(), memberProfile.getNoOfBrothers(), memberProfile.getNoOfSisters(), memberProfile.getFamilyType(), memberProfile.getAffluenceLevel());

                                    LoginPrefs.saveLifestyle(context, memberProfile.getDietaryHabbit(), memberProfile.getDrinkHabbit(), memberProfile.getSmokeHabbit(), memberProfile.getOwnACar(),
                                            memberProfile.getOwnAHouse(), memberProfile.getInterestInSport());

                                    // Refills the form from the preferences just written, so the
                                    // fields show what the server stored rather than what was
                                    // typed.
                                    populateFields();


                                }

                            } else {
                                DialogUtils.showShortToast(context, response.body().getMessage());
                            }
                        } else {

                            // For HTTP errors, the error body is expected to be JSON with a
                            // "message" key, and that key's value is what the user sees.
                            JSONObject object = new JSONObject(response.errorBody().string());
                            String message = object.getString("message");
                            DialogUtils.showShortToast(context, message);

                        }


                    }
                    catch (Exception e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                    }

                    DialogUtils.dismissProgressDialog();

                }

                @Override
                public void onFailure(Call<MemberResponse> call, Throwable t) {

                    // On a network failure the dialog closes and the user is told the save failed.
                    DialogUtils.showShortToast(context, context.getString(R.string.something_went_wrong));
                    // On a network failure, the dialog closes and the user is told the save
                    // failed.
                    DialogUtils.dismissProgressDialog();
                }
            });
        } else {
            DialogUtils.showShortToast(context, getString(R.string.no_internet_connection));
        }
    }

    /**
     * Reads the keys "FatherContactNo", "WhatsAppNo", "Address", "AlternateNo" and "PinCode". The
     * views must already be bound, so this can run only after ButterKnife.bind.
     */
    private void populateFields() {

        SharedPreferences sharedpreferences = LoginPrefs.getLoginPreferences(context);

        // Setting a new adapter resets the selection, and the loop inside then reapplies the saved
        // state.
        setupStateSpinner();
        edtFatherContact.setText(sharedpreferences.getString("FatherContactNo", ""));
        edtWhatsAppContact.setText(sharedpreferences.getString("WhatsAppNo", ""));
        edtAddress.setText(sharedpreferences.getString("Address", ""));
        edtAlterNumber.setText(sharedpreferences.getString("AlternateNo", ""));
        edtPincode.setText(sharedpreferences.getString("PinCode", ""));
        btnEdit.setText(getString(R.string.update_details));
    }

}
