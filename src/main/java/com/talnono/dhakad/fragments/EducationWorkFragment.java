/*
 * Lets a member edit their education and work details through five spinners, each backed by a
 * fixed string array, and a work-city text field, all preset from the login preferences. A save
 * button posts the values to the server. onAttach keeps the Context, then onCreateView binds the
 * views and calls initViews, which builds every spinner. Each spinner's listener copies the chosen
 * entry into its matching selected* field. On save, submitForm blanks any placeholder choice, and
 * saveWorkDetails sends the fields with the member id, device id and app version. A successful
 * reply is written back to the login preferences, and initViews runs again on the stored values.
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
import android.widget.ProgressBar;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class EducationWorkFragment extends Fragment {

    /**
     * Set in onAttach, which runs before onCreateView, so it is ready when initViews builds the
     * adapters.
     */
    private Context context;
    /**
     * Filled in initViews and used only for the work location; the spinner presets query
     * LoginPrefs directly.
     */
    private SharedPreferences preferences;

    @BindView(R.id.spinner_highest_eductaion)
    AppCompatSpinner spinnerHighestEdu;
    @BindView(R.id.spinner_education_field)
    AppCompatSpinner spinnerEduField;
    @BindView(R.id.spinner_occupation)
    AppCompatSpinner spinnerOccupation;
    @BindView(R.id.spinner_annual_income)
    AppCompatSpinner spinnerAnnualIncome;
    @BindView(R.id.edt_work_city)
    EditText edtWorkLocation;
    @BindView(R.id.spinner_working_with)
    AppCompatSpinner spinnerWorkingWith;
    @BindView(R.id.progressbar_education)
    ProgressBar mProgressBar;
    @BindView(R.id.btn_save_education)
    Button btnSave;

    /**
     * Entry 0 of each array is a placeholder whose text contains "Select"; submitForm relies on
     * that word to send an empty value when nothing real was picked.
     */
    private String[] educationLevels = {"Select Education", "Bachelors", "Masters", "Doctorate", "Diploma", "Undergraduate",
            "Higher Secondary", "High School", "Less then High Scool"};
    private String[] educationFields = {"Select Education Field", "M. Arch", "B. Arch", "M. Des", "B. Des", "M.E./M.Tech",
        "B.E./B.Tech", "M. Pharma", "B. Pharma", "M.S.(Engineering)", "MCA", "BCA", "PGDCA", "DCA", "CA",
        "CFA", "CS", "ICWA", "M.Com", "B.Com", "MBA", "BBA", "BAMS", "BDS", "BHMS", "BPT", "BVSc.",
        "BHM", "PGDM", "DM", "MD", "M.S.(Medicine)", "MBBS", "MCh", "MDS", "MPT", "MVSc.",
        "ML/LLM", "BL/LLB", "M.A", "B.A.", "M.Ed.", "B.Ed.", "M.Sc", "B.Sc", "MFA", "BFA", "MJMC", "BJMC", "MSW", "BSW",
        "M.Phil", "Ph.D", "High School", "Trade School", "Diploma", "Others"};

    private String[] occupations = {"Select Occupation","Looking For Job", "Not Working",
        "Actor/Model", "Advertising Professional", "Agent", "Air Hostess", "Analyst", "Architect",
        "BPO/ITes", "Banking Professional", "Beautician", "Business person",
        "Chartered Accountant", "Civil Services(IAS/IPS/IFS/IRS)", "Consultant",
        "Corporate Communication", "Corporate Planning Professional", "Customer Service",
        "Cyber/Network Security", "Defence", "Doctor", "Education Professional", "Engineer-Non IT",
        "Farmer/Kisaan", "Fashion Designer", "Film Professional", "Financial Services/Accounting",
        "Govt. Service", "HR Professional", "Hardware Telecom", "Healthcare Professional",
        "Hotels/Hospitality Professional", "Interior Designer", "Journalist", "Lawyer/Legal Professional",
        "Logistic/SCM Professional", "Manager", "Marketing Professional", "Media Professional",
        "Merchant Navy", "NGO/Social Service", "Nurse", "Office Admin", "Operator/Technician",
        "Physiotherapist", "Pilot", "Police", "Politician", "Private Security", "Product Manager",
        "Professor/Lecturer", "Program Manager", "Project Manager IT", "Project Manager Non-IT",
        "Psychologist", "Research Professional", "Sales Professional", "Scientist", "Secretary/Front Office",
        "Security Professional", "Self Employed", "Software Professional", "Sportsperson", "Student", "Teacher",
        "UI/UX Designer", "Web/Graphic Designer", "Others"};

    private String[] annualIncomes = {"Select Income", "No Income", "Rs. 0-1 Lakh", "Rs. 1-2 Lakh", "Rs. 2-3 Lakh",
        "Rs. 3-4 Lakh", "Rs. 4-5 Lakh", "Rs. 5-7.5 Lakh", "Rs. 7.5-10 Lakh",
        "Rs. 10-15 Lakh", "Rs. 15-20 Lakh", "Rs. 20-25 Lakh", "Rs. 25-30 Lakh",
        "Rs. 30-35 Lakh", "Rs. 35-40 Lakh", "Rs. 40-50 Lakh", "Rs. 50-70 Lakh",
        "Rs. 70 Lakh - 1 Crore", "Rs. 1 Crore & Above", "Don't want to show"};
    private String[] workingWithOptions = {"Select", "Private Company", "Government", "Defence", "Business",
        "Self Employed", "House Maker", "Other"};

    /**
     * Each holds the text of one entry and starts as a placeholder; after that, only the matching
     * spinner's listener and submitForm change it.
     */
    private String selectedHighestEdu = educationLevels[0];
    private String selectedWorkingWith = educationFields[0];
    private String selectedOccupation = occupations[0];
    private String selectedIncome = annualIncomes[0];
    private String selectedEduField = workingWithOptions[0];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_education_work, container, false);
        // Binding must come before initViews, because the spinners, text field and button are null
        // until ButterKnife assigns them.
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Fills the education-field spinner from educationFields, keeps selectedEduField in step with
     * the user's choice, and preselects the value stored under "EducationField". The other four
     * setup methods follow the same pattern with their own array, field and preference key.
     */
    public void setupEduFieldSpinner() {
        // Spinner positions equal the array's indexes, which is what lets the listener index
        // educationFields by position.
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, educationFields);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        spinnerEduField.setAdapter(adapter);
        spinnerEduField.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter is backed by educationFields itself, so position indexes straight
                // back into the same array.
                selectedEduField = educationFields[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Compares against every entry ignoring case and does not stop at a match, so a value
        // listed twice, such as "Diploma" or "High School", selects its later position. A stored
        // value that matches nothing, including the default "", leaves the selection unchanged.
        for (int i = 0; i < educationFields.length; i++) {
            if (LoginPrefs.getLoginPreferences(context).getString("EducationField", "").equalsIgnoreCase(educationFields[i])) {
                // Changing the selection lets the listener above update selectedEduField, so the
                // preset value is what gets saved if the user changes nothing.
                spinnerEduField.setSelection(i);
            }
        }
    }

    /**
     * Same pattern for the employer type, preset from "WorkingWith" and feeding
     * selectedWorkingWith.
     */
    public void setupWorkingWithSpinner() {
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, workingWithOptions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        spinnerWorkingWith.setAdapter(adapter);
        spinnerWorkingWith.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectedWorkingWith = workingWithOptions[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        for (int i = 0; i < workingWithOptions.length; i++) {
            if (LoginPrefs.getLoginPreferences(context).getString("WorkingWith", "").equalsIgnoreCase(workingWithOptions[i])) {
                spinnerWorkingWith.setSelection(i);
            }
        }
    }

    /**
     * Same pattern for occupation, preset from "Occupation" and feeding selectedOccupation.
     */
    public void setupOccupationSpinner() {
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, occupations);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        spinnerOccupation.setAdapter(adapter);
        spinnerOccupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectedOccupation = occupations[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        for (int i = 0; i < occupations.length; i++) {
            if (LoginPrefs.getLoginPreferences(context).getString("Occupation", "").equalsIgnoreCase(occupations[i])) {
                spinnerOccupation.setSelection(i);
            }
        }
    }

    /**
     * Same pattern for annual income, preset from "AnnualIncome" and feeding selectedIncome.
     */
    public void setupIncomeSpinner() {
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, annualIncomes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        spinnerAnnualIncome.setAdapter(adapter);
        spinnerAnnualIncome.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectedIncome = annualIncomes[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        for (int i = 0; i < annualIncomes.length; i++) {
            if (LoginPrefs.getLoginPreferences(context).getString("AnnualIncome", "").equalsIgnoreCase(annualIncomes[i])) {
                spinnerAnnualIncome.setSelection(i);
            }
        }
    }

    /**
     * Same pattern for the highest education level; the preference key is read exactly as spelled,
     * "HighestEduction".
     */
    public void setupHighestEduSpinner() {
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, educationLevels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        spinnerHighestEdu.setAdapter(adapter);
        spinnerHighestEdu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectedHighestEdu = educationLevels[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        for (int i = 0; i < educationLevels.length; i++) {
            if (LoginPrefs.getLoginPreferences(context).getString("HighestEduction", "").equalsIgnoreCase(educationLevels[i])) {
                spinnerHighestEdu.setSelection(i);
            }
        }
    }

    /**
     * Reached through the click listener installed by EducationWorkFragment_ViewBinding.
     */
    @OnClick(R.id.btn_save_education)
    public void saveClick() {
        submitForm();
    }

    private void submitForm() {
        // A placeholder becomes "", so the server receives an empty value; for example "Select
        // Income" is sent as "". The field itself is overwritten, so it stays "" until the user
        // picks another entry.
        if (selectedHighestEdu.contains("Select")) {
            selectedHighestEdu = "";
        }
        if (selectedOccupation.contains("Select")) {
            selectedOccupation = "";
        }
        if (selectedIncome.contains("Select")) {
            selectedIncome = "";
        }
        if (selectedEduField.contains("Select")) {
            selectedEduField = "";
        }
        if (selectedWorkingWith.contains("Select")) {
            selectedWorkingWith = "";
        }
        // The typed city is sent as entered, without trimming.
        String workCity = edtWorkLocation.getText().toString();
        if (workCity.isEmpty()) {
            workCity = "";
        }
        saveWorkDetails(workCity);

    }

    /**
     * Called from onCreateView and again after a successful save; each call replaces all five
     * adapters and listeners and refills the city field and button label.
     */
    private void initViews() {
        preferences = LoginPrefs.getLoginPreferences(context);
        setupHighestEduSpinner();
        setupIncomeSpinner();
        setupEduFieldSpinner();
        setupWorkingWithSpinner();
        setupOccupationSpinner();
        edtWorkLocation.setText(preferences.getString("WorkLocation", ""));
        btnSave.setText(getString(R.string.update_details));
    }

    private void saveWorkDetails(String workCity) {
        // A status of 0 counts as offline: nothing is sent, and a no-connection toast is shown
        // instead.
        if (NetworkUtils.getConnectivityStatus(context) != 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            ApiService apiService = ApiClient.getClient(context).create(ApiService.class);
            String deviceId = LoginPrefs.getDeviceId(context);
            // fall back to the push token when no device id is stored
            if (LoginPrefs.getDeviceId(context).equalsIgnoreCase("NA") || LoginPrefs.getDeviceId(context).isEmpty()) {
                deviceId = FirebaseInstanceId.getInstance().getToken();
            }
            // Argument order must match editMatrimonialEducation's parameters: education, field,
            // occupation, income, city, employer type, then device id and app version name.
            Call<MemberResponse> call = apiService.editMatrimonialEducation(LoginPrefs.getMemberId(context), selectedHighestEdu,
                    selectedEduField, selectedOccupation, selectedIncome, workCity, selectedWorkingWith, deviceId, AppUtils.getAppVersionName(context));
            call.enqueue(new Callback<MemberResponse>() {
                @Override
                public void onResponse(Call<MemberResponse> call, Response<MemberResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            // Success needs both an HTTP 2xx reply and a body status code of 200
                            // or 201; any other body code shows the server's message.
                            if (response.body().getStatusCode() == 200 || response.body().getStatusCode() == 201) {
                                Log.e("ContentValues", "onResponse Base URL: " + response.body());
                                MemberResponse memberResponse = response.body();
                                DialogUtils.showShortToast(context, response.body().getMessage());
                                // With a result, every profile section in the response is cached
                                // in LoginPrefs, not just education, so all cached sections match
                                // the server's reply.
                                if (memberResponse.getResult() != null) {
                                    MemberResponse.MemberProfile memberProfile = memberResponse.getResult();
                                    LoginPrefs.saveMemberDetails(context, memberProfile.getMemberId(), memberProfile.getAboutMySelf(), memberProfile.getPreference(), memberProfile.getMaritalStatus(), memberProfile.getHeight(),
                                            memberProfile.getSkin(), memberProfile.getBodyType(), memberProfile.getManglik(), memberProfile.getPhysicalDisability(), memberProfile.getNatureDisability(),
                                            memberProfile.getCaste(), memberProfile.getGotra(), memberProfile.getMotherGotra());
                                    LoginPrefs.saveContactDetails(context, memberProfile.getFatherContactNo(), memberProfile.getWhatsappNumber(), memberProfile.getAddress(),
                                            memberProfile.getPincode(), memberProfile.getState(), memberProfile.getAlternateContactNo());
                                    LoginPrefs.saveEducation(context, memberProfile.getHighestEducation(), memberProfile.getEducationField(), memberProfile.getOccupation(), memberProfile.getWorkLocation(), memberProfile.getWorkingWith(), memberProfile.getAnnualIncome());
                                    LoginPrefs.saveFamilyDetails(context, memberProfile.getFatherName(), memberProfile.getMotherName(), memberProfile.getFatherOccupation(),
                                            memberProfile.getMotherOccupation(), memberProfile.getNoOfBrothers(), memberProfile.getNoOfSisters(), memberProfile.getFamilyType(), memberProfile.getAffluenceLevel());
                                    LoginPrefs.saveLifestyle(context, memberProfile.getDietaryHabbit(), memberProfile.getDrinkHabbit(), memberProfile.getSmokeHabbit(), memberProfile.getOwnACar(),
                                            memberProfile.getOwnAHouse(), memberProfile.getInterestInSport());
                                    // Rebuilds the form so it re-reads the preferences just
                                    // written.
                                    initViews();
                                } else {
                                    DialogUtils.showShortToast(context, context.getString(R.string.something_went_wrong));
                                }
                            } else {
                                DialogUtils.showShortToast(context, response.body().getMessage());
                            }
                        } else {
                            // A non-2xx reply is read as a JSON error body with a "message" key;
                            // if it is not, the parse throws and the catch below only logs it.
                            DialogUtils.showShortToast(context, new JSONObject(response.errorBody().string()).getString("message"));
                        }
                        mProgressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                        Log.e("ContentValues", e.getMessage());
                        mProgressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<MemberResponse> call, Throwable t) {
                    // A network failure hides the progress bar without showing any message.
                    mProgressBar.setVisibility(View.GONE);
                }
            });
        } else {
            DialogUtils.showShortToast(context, getString(R.string.no_internet_connection));
        }
    }
}
