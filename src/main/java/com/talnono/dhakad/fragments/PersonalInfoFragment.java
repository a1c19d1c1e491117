/*
 * A form for a member's personal details. The spinners are built from fixed option arrays and set
 * to the values stored in login preferences; the text fields are filled from the same preferences.
 * Saving reads each spinner through selected, where the placeholder becomes "". It sends the
 * details with the member id, a device id and the app version via editMatrimonialPersonal. A
 * response with status 200 or 201 and a profile is written back section by section to LoginPrefs.
 * populateFields then runs again, so the form shows what the server stored. The context comes from
 * onAttach and is used throughout.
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
import android.widget.TextView;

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

/**
 * Form for the member's personal details: about me, raasi, marital status, looks, manglik,
 * disability, caste and gotras. Filled from login preferences; a save sends them to the server,
 * which returns the full profile.
 */
public class PersonalInfoFragment extends Fragment {

    /**
     * Holds the raasi options; its value is read from the "Preferences" key and sent in the
     * preferences position of the save call.
     */
    @BindView(R.id.spinner_preferences)
    AppCompatSpinner spinnerPreferences;
    @BindView(R.id.spinner_marital_status)
    AppCompatSpinner spinnerMaritalStatus;
    @BindView(R.id.spinner_height)
    AppCompatSpinner spinnerHeight;
    @BindView(R.id.spinner_skin)
    AppCompatSpinner spinnerSkin;
    @BindView(R.id.spinner_body_type)
    AppCompatSpinner spinnerBodyType;
    @BindView(R.id.spinner_manglik)
    AppCompatSpinner spinnerManglik;
    @BindView(R.id.spinner_physical_disability)
    AppCompatSpinner spinnerPhysicalDisability;
    @BindView(R.id.spinner_nature_of_disability)
    AppCompatSpinner spinnerNatureDisability;
    @BindView(R.id.spinner_caste)
    AppCompatSpinner spinnerCaste;
    @BindView(R.id.btn_save_personal_info)
    Button btnSave;
    @BindView(R.id.edt_gotra)
    EditText edtGotra;
    @BindView(R.id.edt_mother_gotra)
    EditText edtMotherGotra;
    @BindView(R.id.edt_about_me)
    EditText edtAboutMe;
    /** Bound, but nothing of the form reads or writes it. */
    @BindView(R.id.edt_status_married)
    EditText edtStatusMarried;
    @BindView(R.id.tv_label_nature_pd)
    TextView tvNatureOfPhysicalDisability;
    @BindView(R.id.scroll_view_personal_info)
    ScrollView scrollView;

    /**
     * Index 0 of every option array is a placeholder, sent as "". The caste and marital status
     * lists are those of the upgrade screen.
     */
    private String[] raasiOptions = {"Select Raasi", "Mesh", "Vrishabh", "Mithun", "Kark", "Singh", "Kanya", "Tula",
            "Vrishchik", "Dhanu", "Makar", "Kumbh", "Meen"};
    private String[] maritalOptions = {"Select Marital Status", "Never Married", "Married", "Divorced", "Widow", "Widower", "Other"};
    /**
     * heights() is static so that it can run in this field initializer.
     */
    private String[] heightOptions = heights();
    private String[] skinOptions = {"Select Skin", "Very Fair", "Fair", "Wheatish", "Wheatish Brown", "Dark"};
    private String[] bodyTypeOptions = {"Select Body Type", "Slim", "Average", "Athletic", "Heavy"};
    private String[] manglikOptions = {"Select", "Yes", "No", "Don't Know"};
    private String[] disabilityOptions = {"Select", "No", "Yes"};
    private String[] natureOfDisabilityOptions = {"Select", "Physical", "Visual", "Hearing", "Speech", "Other"};
    private String[] casteOptions = {"Select Caste", "Dhakad", "Malav", "Nagar", "Kirar"};

    /**
     * Set in onAttach, before onCreateView runs, and used for preferences, adapters, toasts and
     * the API client.
     */
    private Context context;
    private SharedPreferences preferences;

    /** "4 ft 6 in" to "7 ft 0 in", after the placeholder. */
    private static String[] heights() {
        // 31 slots: the placeholder plus 30 heights, one inch apart.
        String[] heights = new String[31];
        heights[0] = "Select Height";
        for (int i = 1; i < heights.length; i++) {
            // i = 1 gives 54 inches, "4 ft 6 in"; i = 30 gives 83 inches, "6 ft 11 in".
            int inches = 53 + i;
            heights[i] = inches / 12 + " ft " + inches % 12 + " in";
        }
        return heights;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_info, container, false);
        ButterKnife.bind(this, view);
        populateFields();
        AppUtils.makeScrollViewTouchFocusable(scrollView);
        return view;
    }

    /** Runs at view creation and after each save, from the stored profile. */
    private void populateFields() {
        // Preferences are read again on each call, so after a save the form picks up the values
        // just stored.
        preferences = LoginPrefs.getLoginPreferences(context);
        setupSpinner(spinnerPreferences, raasiOptions, "Preferences");
        setupSpinner(spinnerMaritalStatus, maritalOptions, "MaritalStatus");
        setupSpinner(spinnerHeight, heightOptions, "Height");
        setupSpinner(spinnerSkin, skinOptions, "Skin");
        setupSpinner(spinnerBodyType, bodyTypeOptions, "BodyType");
        setupSpinner(spinnerManglik, manglikOptions, "Manglik");
        setupSpinner(spinnerPhysicalDisability, disabilityOptions, "PhysicalDisability");
        // The key is spelled "NatureDisabilty", and it must match the key the value is stored
        // under.
        setupSpinner(spinnerNatureDisability, natureOfDisabilityOptions, "NatureDisabilty");
        setupSpinner(spinnerCaste, casteOptions, "Caste");
        // The nature of a disability is asked only when there is one.
        spinnerPhysicalDisability.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0, the placeholder, and "No" both hide the nature fields.
                int visibility = disabilityOptions[position].equals("Yes") ? View.VISIBLE : View.GONE;
                tvNatureOfPhysicalDisability.setVisibility(visibility);
                spinnerNatureDisability.setVisibility(visibility);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        edtAboutMe.setText(preferences.getString("AboutMe", ""));
        edtGotra.setText(preferences.getString("Gotra", ""));
        edtMotherGotra.setText(preferences.getString("MotherGotra", ""));
        // The button reads as an update, because the form opens with stored values.
        btnSave.setText(getString(R.string.update_details));
    }

    /** Fills the spinner with the options and selects the stored value, matched ignoring case. */
    private void setupSpinner(AppCompatSpinner spinner, String[] options, String key) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The loop has no break, so the last match wins. With no match, the spinner stays on its
        // placeholder; for example, a stored "never married" selects "Never Married".
        for (int i = 0; i < options.length; i++) {
            if (preferences.getString(key, "").equalsIgnoreCase(options[i])) {
                spinner.setSelection(i);
            }
        }
    }

    /** The spinner's choice, or "" for its placeholder. */
    private static String selected(AppCompatSpinner spinner) {
        // Position 0, the placeholder, and -1, no selection, both give "".
        return spinner.getSelectedItemPosition() > 0 ? String.valueOf(spinner.getSelectedItem()) : "";
    }

    @OnClick(R.id.btn_save_personal_info)
    public void saveClick() {
        String disability = selected(spinnerPhysicalDisability);
        submitDetails(edtAboutMe.getText().toString(), edtGotra.getText().toString(), edtMotherGotra.getText().toString(),
                disability, disability.equals("Yes") ? selected(spinnerNatureDisability) : "");
    }

    private void submitDetails(String aboutMe, String gotra, String motherGotra, String disability, String natureOfDisability) {
        // Status 0 is treated as offline: a toast is shown, and no dialog opens and no request is
        // made.
        if (NetworkUtils.getConnectivityStatus(context) == 0) {
            DialogUtils.showShortToast(context, getString(R.string.no_internet_connection));
            return;
        }
        // The dialog is dismissed in both callbacks, including after any caught exception.
        DialogUtils.showProgressDialog(context, getString(R.string.msg_progress_dialog));
        ApiService apiService = ApiClient.getClient(context).create(ApiService.class);
        // The stored device id is used unless it is "NA" or empty; then the push token stands in.
        String deviceId = !LoginPrefs.getDeviceId(context).equalsIgnoreCase("NA") && !LoginPrefs.getDeviceId(context).isEmpty()
                ? LoginPrefs.getDeviceId(context) : FirebaseInstanceId.getInstance().getToken();
        // The arguments must follow editMatrimonialPersonal's parameter order. For example, body
        // type comes before skin here, and caste follows skin.
        Call<MemberResponse> call = apiService.editMatrimonialPersonal(LoginPrefs.getMemberId(context), aboutMe, gotra, motherGotra,
                selected(spinnerPreferences), selected(spinnerMaritalStatus), selected(spinnerHeight), selected(spinnerBodyType),
                selected(spinnerSkin), selected(spinnerCaste), disability, natureOfDisability, selected(spinnerManglik),
                deviceId, AppUtils.getAppVersionName(context));
        call.enqueue(new Callback<MemberResponse>() {
            @Override
            public void onResponse(Call<MemberResponse> call, Response<MemberResponse> response) {
                try {
                    // isSuccessful covers HTTP 2xx. A null body would throw here, and that
                    // exception is caught and logged below.
                    if (response.isSuccessful()) {
                        DialogUtils.showShortToast(context, response.body().getMessage());
                        // Only 200 or 201 in the body counts as saved; every section is then
                        // stored from the profile the server returns.
                        if ((response.body().getStatusCode() == 200 || response.body().getStatusCode() == 201) && response.body().getResult() != null) {
                            MemberResponse.MemberProfile profile = response.body().getResult();
                            // Every section of the returned profile is stored, not only the
                            // personal fields, so the other forms reading LoginPrefs see the
                            // server's copy.
                            LoginPrefs.saveMemberDetails(context, profile.getMemberId(), profile.getAboutMySelf(), profile.getPreference(),
                                    profile.getMaritalStatus(), profile.getHeight(), profile.getSkin(), profile.getBodyType(), profile.getManglik(),
                                    profile.getPhysicalDisability(), profile.getNatureDisability(), profile.getCaste(), profile.getGotra(), profile.getMotherGotra());
                            LoginPrefs.saveContactDetails(context, profile.getFatherContactNo(), profile.getWhatsappNumber(), profile.getAddress(),
                                    profile.getPincode(), profile.getState(), profile.getAlternateContactNo());
                            LoginPrefs.saveEducation(context, profile.getHighestEducation(), profile.getEducationField(), profile.getOccupation(),
                                    profile.getWorkLocation(), profile.getWorkingWith(), profile.getAnnualIncome());
                            LoginPrefs.saveFamilyDetails(context, profile.getFatherName(), profile.getMotherName(), profile.getFatherOccupation(),
                                    profile.getMotherOccupation(), profile.getNoOfBrothers(), profile.getNoOfSisters(), profile.getFamilyType(), profile.getAffluenceLevel());
                            LoginPrefs.saveLifestyle(context, profile.getDietaryHabbit(), profile.getDrinkHabbit(), profile.getSmokeHabbit(),
                                    profile.getOwnACar(), profile.getOwnAHouse(), profile.getInterestInSport());
                            // This rebuilds every spinner adapter and the disability listener from
                            // the values just saved.
                            populateFields();
                        }
                    } else {
                        // The error body is expected to be JSON with a "message" field. Anything
                        // else throws, is logged, and shows no toast.
                        DialogUtils.showShortToast(context, new JSONObject(response.errorBody().string()).getString("message"));
                    }
                } catch (Exception e) {
                    Log.e("PersonalInfoFragment", String.valueOf(e));
                }
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<MemberResponse> call, Throwable t) {
                // A failed call only closes the dialog; the user sees no message and the stored
                // values stay as they were.
                DialogUtils.dismissProgressDialog();
            }
        });
    }
}
