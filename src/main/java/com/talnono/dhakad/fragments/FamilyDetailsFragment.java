/*
 * Shows and saves the family part of a member's matrimonial profile: father and mother names plus
 * six drop-down choices. onCreateView binds the views, then populateFields builds each spinner
 * from a fixed string array, selects the value saved in the login preferences and installs a
 * listener that copies every later choice into a matching String field. On save, saveClick turns
 * "Select" placeholders into empty strings and requires a father's name. submitDetails then sends
 * all values to the API when online. A successful reply writes the returned profile back to the
 * preferences and calls populateFields again, so the form shows what the server stored.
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
import android.widget.ScrollView;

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

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FamilyDetailsFragment extends Fragment {


    /**
     * Set in onAttach and used for adapters, preferences, toasts and dialogs, including inside the
     * asynchronous API callback.
     */
    private Context context;
    @BindView(R.id.scroll_view_family)
    ScrollView scrollView;
    @BindView(R.id.spinner_father_occupation)
    AppCompatSpinner spinnerFatherOccupation;
    @BindView(R.id.spinner_mother_occupation)
    AppCompatSpinner spinnerMotherOccupation;
    @BindView(R.id.spinner_no_of_brothers)
    AppCompatSpinner spinnerNoOfBrothers;
    @BindView(R.id.spinner_no_of_sisters)
    AppCompatSpinner spinnerNoOfSisters;
    @BindView(R.id.spinner_family_type)
    AppCompatSpinner spinnerFamilyType;
    @BindView(R.id.spinner_affluence_level)
    AppCompatSpinner spinnerAffluenceLevel;
    @BindView(R.id.btn_save_family_details)
    Button btnSave;
    @BindView(R.id.edt_father_name)
    EditText edtFatherName;
    @BindView(R.id.edt_mother_name)
    EditText edtMotherName;

    /**
     * Shared by the father and mother spinners; index 0 "Select" is the placeholder that saveClick
     * sends as an empty string, and each listener reads its array by position, so an adapter must
     * be built from the same array its listener indexes.
     */
    private String[] occupations = {"Select", "Private Company", "Government", "Defence", "Business", "Self Employed",
            "Farmer", "House Maker", "Other"};
    /**
     * Counts are kept as strings; "0" is a real answer, distinct from the "Select" placeholder at
     * index 0.
     */
    private String[] brotherOptions = {"Select", "0", "1", "2", "3", "4", "5", "6", "7"};
    private String[] sisterOptions = {"Select", "0", "1", "2", "3", "4", "5", "6", "7"};
    private String[] familyTypes = {"Select", "Nuclear", "Joint"};
    private String[] affluenceLevels = {"Select", "Middle Class", "Upper Middle class", "Affluent", "Lower middle class", "Upper Class", "Joint"};

    /**
     * These six fields hold the current spinner choices and are sent exactly as they are by
     * submitDetails; they start at the placeholder until a listener or a restored selection
     * changes them.
     */
    private String fatherOccupation = occupations[0];
    private String motherOccupation = occupations[0];
    private String selectedBrothers = brotherOptions[0];
    private String selectedSisters = sisterOptions[0];
    private String selectedFamilyType = familyTypes[0];
    private String selectedAffluenceLevel = affluenceLevels[0];
    /**
     * Reassigned on every populateFields call.
     */
    private SharedPreferences preferences;

    /**
     * Sends the family form to the server, and does nothing but show a toast when offline. A
     * connectivity status of 0 means no network here. The progress dialog opened before the call
     * is closed in both onResponse and onFailure.
     */
    private void submitDetails(String fatherName, String motherName) {

        if (NetworkUtils.getConnectivityStatus(context) != 0) {
            DialogUtils.showProgressDialog(context, getString(R.string.msg_progress_dialog));

            ApiService apiService = ApiClient.getClient(context).create(ApiService.class);
            String deviceId = null;

            // The stored device id is used unless it is empty or the "NA" marker; otherwise the
            // current Firebase instance token is sent.
            if (!LoginPrefs.getDeviceId(context).equalsIgnoreCase("NA") && !LoginPrefs.getDeviceId(context).isEmpty()) {
                deviceId = LoginPrefs.getDeviceId(context);
            } else {
                deviceId = FirebaseInstanceId.getInstance().getToken();
            }

            // The request carries the member id, both names, the six spinner values (possibly
            // emptied by saveClick), the device id and the app version name.
            Call<MemberResponse> familyCall = apiService.editMatrimonialFamily(LoginPrefs.getMemberId(context), fatherName, fatherOccupation,
                    motherName, motherOccupation, selectedBrothers, selectedSisters, selectedFamilyType,
                    selectedAffluenceLevel, deviceId, AppUtils.getAppVersionName(context));

            // enqueue returns at once; the result arrives later in one of the two callbacks below.
            familyCall.enqueue(new Callback<MemberResponse>() {
                @Override
                public void onResponse(Call<MemberResponse> call, Response<MemberResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            // Both 200 and 201 in the body count as success; any other body status
                            // only shows the server's message.
                            if (response.body().getStatusCode() == 200 || response.body().getStatusCode() == 201) {

                                Log.e("ContentValues", "onResponse Base URL: " + response.body());
                                MemberResponse memberResponse = response.body();
                                DialogUtils.showShortToast(context, response.body().getMessage());
                                // With no result object the form is left as it is and only the
                                // message toast appears.
                                if (memberResponse.getResult() != null) {
                                    MemberResponse.MemberProfile profile = memberResponse.getResult();
                                    // Every stored profile group is refreshed from the returned
                                    // profile, not only the family fields, so all of these
                                    // preferences match the server copy.
                                    LoginPrefs.saveMemberDetails(context, profile.getMemberId(), profile.getAboutMySelf(),
                                            profile.getPreference(), profile.getMaritalStatus(), profile.getHeight(),
                                            profile.getSkin(), profile.getBodyType(), profile.getManglik(),
                                            profile.getPhysicalDisability(), profile.getNatureDisability(),
                                            profile.getCaste(), profile.getGotra(), profile.getMotherGotra());
                                    LoginPrefs.saveContactDetails(context, profile.getFatherContactNo(), profile.getWhatsappNumber(), profile.getAddress(),
                                            profile.getPincode(), profile.getState(), profile.getAlternateContactNo());
                                    LoginPrefs.saveEducation(context, profile.getHighestEducation(), profile.getEducationField(), profile.getOccupation(),
                                            profile.getWorkLocation(), profile.getWorkingWith(), profile.getAnnualIncome());
                                    LoginPrefs.saveFamilyDetails(context, profile.getFatherName(), profile.getMotherName(),
                                            profile.getFatherOccupation(), profile.getMotherOccupation(), profile.getNoOfBrothers(),
                                            profile.getNoOfSisters(), profile.getFamilyType(), profile.getAffluenceLevel());

                                    LoginPrefs.saveLifestyle(context, profile.getDietaryHabbit(), profile.getDrinkHabbit(),
                                            profile.getSmokeHabbit(), profile.getOwnACar(), profile.getOwnAHouse(),
                                            profile.getInterestInSport());

                                    // Rebuilds the spinners and text fields from the values just
                                    // saved, so the form and the selection fields agree with the
                                    // server.
                                    populateFields();
                                }

                            } else {
                                DialogUtils.showShortToast(context, response.body().getMessage());
                            }
                        } else {
                            // On an HTTP error the body is parsed as JSON and its "message" is
                            // shown; an unparsable body lands in the catch below.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            DialogUtils.showShortToast(context, jObjError.getString("message"));
                        }
                    } catch (Exception e) {
                        // A null body, bad JSON or a missing "message" key ends up here and is
                        // only logged; the dialog is still dismissed after it.
                        Log.e("ContentValues", "" + e.getMessage());
                    }
                    // Placed after the try/catch so the progress dialog closes on every response
                    // path.
                    DialogUtils.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<MemberResponse> call, Throwable t) {
                    // A network or conversion failure closes the dialog without showing any
                    // message.
                    DialogUtils.dismissProgressDialog();
                }
            });

        } else {
            DialogUtils.showShortToast(context, getString(R.string.no_internet_connection));
        }

    }

    /**
     * Fills the form from the login preferences. The six spinner setups are independent, each
     * reading its own key, so their order does not matter. Missing name keys give empty text, and
     * the button is relabelled as an update every time, even on first display.
     */
    private void populateFields() {
        preferences = LoginPrefs.getLoginPreferences(context);

        setupFatherOccupationSpinner();
        setupMotherOccupationSpinner();
        setupAffluenceSpinner();
        setupFamilyTypeSpinner();
        setupBrothersSpinner();
        setupSistersSpinner();


        edtFatherName.setText(preferences.getString("FatherName", ""));

        edtMotherName.setText(preferences.getString("MotherName", ""));

        btnSave.setText(getString(R.string.update_details));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_family_details, container, false);

        // Must run before populateFields, which uses the bound spinners, edit texts and button.
        ButterKnife.bind(this, view);


        populateFields();

        // Runs after binding, because scrollView is null until ButterKnife.bind has filled it.
        AppUtils.makeScrollViewTouchFocusable(scrollView);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fragments are attached before onCreateView runs, so context is set by the time
        // populateFields uses it.
        this.context = context;
    }

    /**
     * Builds the mother-occupation spinner over the shared occupations array, stores each chosen
     * item in motherOccupation, then selects the saved "MotherOccupation" value. An empty or
     * unknown saved value leaves item 0, "Select", showing.
     */
    public void setupMotherOccupationSpinner() {

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, occupations);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMotherOccupation.setAdapter(adapter);

        // This Listener will tell us which item is selected.
        spinnerMotherOccupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                motherOccupation = occupations[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Case-insensitive scan: a saved "government" matches "Government" at index 2. The entries
        // are distinct, so at most one setSelection call is made.
        for (int i = 0; i < occupations.length; i++) {
            if (LoginPrefs.getLoginPreferences(context).getString("MotherOccupation", "")
                    .equalsIgnoreCase(occupations[i])) {
                spinnerMotherOccupation.setSelection(i);
            }
        }


    }

    /**
     * Same pattern for the brothers count under the "Brothers" key; a saved "3" matches index 4,
     * because "Select" and "0" come first.
     */
    public void setupBrothersSpinner() {

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, brotherOptions);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerNoOfBrothers.setAdapter(adapter);

        // This Listener will tell us which item is selected.
        spinnerNoOfBrothers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedBrothers = brotherOptions[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        for (int i = 0; i < brotherOptions.length; i++) {
            if (LoginPrefs.getLoginPreferences(context).getString("Brothers", "")
                    .equalsIgnoreCase(brotherOptions[i])) {
                spinnerNoOfBrothers.setSelection(i);
            }
        }


    }

    /**
     * Same pattern for the sisters count under the "Sisters" key; a saved "0" selects index 1, not
     * the placeholder.
     */
    public void setupSistersSpinner() {

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, sisterOptions);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerNoOfSisters.setAdapter(adapter);

        // This Listener will tell us which item is selected.
        spinnerNoOfSisters.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedSisters = sisterOptions[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        for (int i = 0; i < sisterOptions.length; i++) {
            if (LoginPrefs.getLoginPreferences(context).getString("Sisters", "")
                    .equalsIgnoreCase(sisterOptions[i])) {
                spinnerNoOfSisters.setSelection(i);
            }
        }


    }

    /**
     * Same pattern for family type under the "FamilyType" key; a saved "joint" selects index 2.
     */
    public void setupFamilyTypeSpinner() {

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, familyTypes);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFamilyType.setAdapter(adapter);

        // This Listener will tell us which item is selected.
        spinnerFamilyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedFamilyType = familyTypes[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        for (int i = 0; i < familyTypes.length; i++) {
            if (LoginPrefs.getLoginPreferences(context).getString("FamilyType", "")
                    .equalsIgnoreCase(familyTypes[i])) {
                spinnerFamilyType.setSelection(i);
            }
        }


    }

    /**
     * Same pattern for affluence level under the "AffluenceLevel" key; matching ignores case, so
     * "upper middle class" selects index 2.
     */
    public void setupAffluenceSpinner() {

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, affluenceLevels);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAffluenceLevel.setAdapter(adapter);

        // This Listener will tell us which item is selected.
        spinnerAffluenceLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedAffluenceLevel = affluenceLevels[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        for (int i = 0; i < affluenceLevels.length; i++) {
            if (LoginPrefs.getLoginPreferences(context).getString("AffluenceLevel", "")
                    .equalsIgnoreCase(affluenceLevels[i])) {
                spinnerAffluenceLevel.setSelection(i);
            }
        }


    }

    /**
     * Same pattern for the father's occupation, reusing the occupations array and reading the
     * "FatherOccupation" key.
     */
    public void setupFatherOccupationSpinner() {

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, occupations);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFatherOccupation.setAdapter(adapter);

        // This Listener will tell us which item is selected.
        spinnerFatherOccupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                fatherOccupation = occupations[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        for (int i = 0; i < occupations.length; i++) {
            if (LoginPrefs.getLoginPreferences(context).getString("FatherOccupation", "")
                    .equalsIgnoreCase(occupations[i])) {
                spinnerFatherOccupation.setSelection(i);
            }
        }


    }

    /**
     * Runs when the save button is tapped. Any selection still on the "Select" placeholder is
     * replaced by an empty string. Each field stays empty until its spinner next reports a choice.
     * The mother's name is optional, while an empty father's name stops the request with a toast.
     * Only a zero-length name is rejected, so a name made only of spaces is still sent.
     */
    @OnClick(R.id.btn_save_family_details)
    public void saveClick() {

        if (fatherOccupation.contains("Select")) {
            fatherOccupation = "";
        }

        if (motherOccupation.contains("Select")) {
            motherOccupation = "";
        }

        if (selectedBrothers.contains("Select")) {
            selectedBrothers = "";
        }

        if (selectedSisters.contains("Select")) {
            selectedSisters = "";
        }

        if (selectedFamilyType.contains("Select")) {
            selectedFamilyType = "";
        }

        if (selectedAffluenceLevel.contains("Select")) {
            selectedAffluenceLevel = "";
        }

        // Stays empty when the field is blank, so an absent mother name is sent as "".
        String motherName = "";

        if (!edtMotherName.getText().toString().isEmpty()) {
            motherName = edtMotherName.getText().toString();
        }


        String fatherName = edtFatherName.getText().toString();

        if (!fatherName.isEmpty() && !fatherName.equalsIgnoreCase("")) {
            submitDetails(fatherName, motherName);
        } else {
            DialogUtils.showShortToast(context, "Enter father name");
        }


    }
}
