/*
 * Shows three Yes/No spinners for car, house and sports, preloads them from the answers stored in
 * LoginPrefs, and sends the chosen values to the server when Save is tapped. Control runs from
 * saveClick, which turns the "Select" placeholder into an empty string, to submitDetails, which
 * makes an asynchronous editMatrimonialHabits call. A successful reply writes the returned profile
 * back into LoginPrefs and calls refreshUi. refreshUi rebuilds the spinners from those stored
 * values, so the screen shows what the server saved. The selected* fields are shared between the
 * spinner listeners and the request.
 */
package com.talnono.dhakad.fragments;

import android.content.Context;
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
 * Lets the member set the car, house and sports answers. The stored answers are preloaded from
 * LoginPrefs and sent with the member id, device token and app version.
 */
public class LifeStyleFragment extends Fragment {

    /**
     * Index 0 of each array is the "Select" placeholder. Positions reported by the spinners index
     * straight into these arrays, so the adapter and the lookup must use the same array.
     */
    private String[] sportsOptions = new String[]{"Select", "Yes", "No"};
    private String[] carOptions = new String[]{"Select", "Yes", "No"};
    private String[] houseOptions = new String[]{"Select", "Yes", "No"};
    /**
     * Each selected value starts at "Select" and is overwritten by its spinner listener. saveClick
     * replaces "Select" with an empty string just before sending.
     */
    private String selectedSports = sportsOptions[0];
    private String selectedCar = carOptions[0];
    private String selectedHouse = houseOptions[0];
    /**
     * Set in onAttach. Every adapter, preference read, toast and API client in this class uses
     * this context.
     */
    private Context mContext;

    @BindView(R.id.spinner_own_a_car)
    AppCompatSpinner spinnerOwnCar;

    @BindView(R.id.spinner_own_a_house)
    AppCompatSpinner spinnerOwnHouse;

    @BindView(R.id.spinner_interested_in_sports)
    AppCompatSpinner spinnerInterestedInSports;

    @BindView(R.id.btn_save_life_style)
    Button btnSave;

    /**
     * Sends the three current answers only when a connection exists. The progress dialog opened
     * here is closed in both enqueue callbacks.
     */
    private void submitDetails() {
        // A connectivity status of 0 means no network, so the user gets a toast and no request is
        // made.
        if (NetworkUtils.getConnectivityStatus(mContext) == 0) {
            DialogUtils.showShortToast(mContext, getString(R.string.no_internet_connection));
        } else {
            // Stays visible until dismissProgressDialog runs in onResponse or onFailure.
            DialogUtils.showProgressDialog(mContext, getString(R.string.msg_progress_dialog));
            ApiService apiService = ApiClient.getClient(mContext).create(ApiService.class);
            // Use the stored token if present, otherwise fetch it from Firebase
            String deviceToken = (LoginPrefs.getDeviceId(mContext).equalsIgnoreCase("NA") || LoginPrefs.getDeviceId(mContext).isEmpty()) ? FirebaseInstanceId.getInstance().getToken() : LoginPrefs.getDeviceId(mContext);
            // Argument order must match editMatrimonialHabits. The three fixed "No" values fill
            // parameters this screen does not ask for; only car, house and sports come from the
            // spinners.
            Call<MemberResponse> responseCall = apiService.editMatrimonialHabits(LoginPrefs.getMemberId(mContext),
                    "No",
                    "No",
                    "No",
                    selectedCar, selectedHouse, selectedSports,
                    deviceToken,
                    AppUtils.getAppVersionName(mContext));

            // Runs asynchronously, so submitDetails returns at once and all results are handled in
            // the callbacks.
            responseCall.enqueue(new Callback<MemberResponse>() {
                @Override
                public void onResponse(Call<MemberResponse> call, Response<MemberResponse> response) {
                    try {
                        // Success has two layers: an HTTP 2xx response, then a statusCode of 200
                        // or 201 inside the body. A 2xx reply with any other statusCode only shows
                        // the body's message.
                        if (response.isSuccessful()) {
                            if (response.body().getStatusCode() == 200 || response.body().getStatusCode() == 201) {
                                Log.e("ContentValues", "onResponse Base URL: " + response.body());
                                MemberResponse memberResponse = response.body();
                                DialogUtils.showShortToast(mContext, response.body().getMessage());
                                // When result is null the message is still shown, but nothing is
                                // stored and the spinners are not rebuilt.
                                if (memberResponse.getResult() != null) {
                                    MemberResponse.MemberProfile memberProfile = memberResponse.getResult();
                                    // Every stored profile section is overwritten, not only the
                                    // lifestyle one, so all data read from LoginPrefs matches the
                                    // profile the server returned.
                                    LoginPrefs.saveMemberDetails(mContext,
                                            memberProfile.getMemberId(),
                                            memberProfile.getAboutMySelf(),
                                            memberProfile.getPreference(),
                                            memberProfile.getMaritalStatus(),
                                            memberProfile.getHeight(),
                                            memberProfile.getSkin(),
                                            memberProfile.getBodyType(),
                                            memberProfile.getManglik(),
                                            memberProfile.getPhysicalDisability(),
                                            memberProfile.getNatureDisability(),
                                            memberProfile.getCaste(),
                                            memberProfile.getGotra(),
                                            memberProfile.getMotherGotra());

                                    LoginPrefs.saveContactDetails(mContext, memberProfile.getFatherContactNo(),
                                            memberProfile.getWhatsappNumber(),
                                            memberProfile.getAddress(),
                                            memberProfile.getPincode(),
                                            memberProfile.getState(),
                                            memberProfile.getAlternateContactNo());

                                    LoginPrefs.saveEducation(mContext,
                                            memberProfile.getHighestEducation(),
                                            memberProfile.getEducationField(),
                                            memberProfile.getOccupation(),
                                            memberProfile.getWorkLocation(),
                                            memberProfile.getWorkingWith(),
                                            memberProfile.getAnnualIncome());
                                    LoginPrefs.saveFamilyDetails(mContext,
                                            memberProfile.getFatherName(),
                                            memberProfile.getMotherName(),
                                            memberProfile.getFatherOccupation(),
                                            memberProfile.getMotherOccupation(),
                                            memberProfile.getNoOfBrothers(),
                                            memberProfile.getNoOfSisters(),
                                            memberProfile.getFamilyType(),
                                            memberProfile.getAffluenceLevel());

                                    LoginPrefs.saveLifestyle(mContext,
                                            memberProfile.getDietaryHabbit(),
                                            memberProfile.getDrinkHabbit(),
                                            memberProfile.getSmokeHabbit(),
                                            memberProfile.getOwnACar(),
                                            memberProfile.getOwnAHouse(),
                                            memberProfile.getInterestInSport());

                                    // Rebuilds the spinners from the values saved just above, so
                                    // they show what the server stored rather than what was picked
                                    // locally.
                                    refreshUi();
                                }
                            } else {
                                DialogUtils.showShortToast(mContext, response.body().getMessage());
                            }
                        } else {
                            // The error body is read as JSON with a "message" key. If it is not
                            // JSON or lacks that key, the exception goes to the catch below and no
                            // toast appears.
                            String error_response = response.errorBody().string();
                            JSONObject object = new JSONObject(error_response);
                            String error_message = object.getString("message");
                            DialogUtils.showShortToast(mContext, error_message);
                        }
                    } catch (Exception ex) {
                        // Any exception in the handling above, such as a null body, is only
                        // logged. Control still reaches the dialog dismissal below.
                        Log.e("ContentValues", "" + ex.getMessage());
                    }
                    // Placed after the try/catch so the dialog closes on every onResponse path,
                    // including exceptions.
                    DialogUtils.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<MemberResponse> call, Throwable t) {
                    // On failure the dialog closes and the user is told the save failed.
                    DialogUtils.showShortToast(mContext, mContext.getString(R.string.something_went_wrong));
                    DialogUtils.dismissProgressDialog();
                }
            });
        }

    }

    /**
     * Recreates all three adapters and listeners and reselects the stored answers. It needs the
     * bound spinners and mContext, so it can run only after onAttach and ButterKnife.bind.
     */
    private void refreshUi() {
        setupHouseSpinner();
        setupCarSpinner();
        setupSportsSpinner();

        // The button reads "update" both on first display and after a save, because both paths
        // come through here.
        btnSave.setText(getString(R.string.update_details));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_life_style, container, false);
        // Must run before refreshUi, because the spinner fields stay null until the binding fills
        // them.
        ButterKnife.bind(this, view);

        refreshUi();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so mContext is set by the time refreshUi uses it.
        mContext = context;
    }

    /**
     * Connects the car spinner to carOptions and preselects the stored "OwnCar" answer. The
     * listener is attached before setSelection, so the preloaded choice also reaches selectedCar.
     */
    public void setupCarSpinner() {
        ArrayAdapter<String> carSpinnerAdapter = new ArrayAdapter<>(mContext,
                android.R.layout.simple_spinner_item,
                carOptions);
        carSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerOwnCar.setAdapter(carSpinnerAdapter);

        spinnerOwnCar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The position maps directly into carOptions. For example, position 2 gives "No".
                selectedCar = carOptions[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // The match ignores case. A stored "yes" selects index 1. An empty or unknown stored value
        // matches nothing, so the spinner stays on its first entry, "Select".
        for (int i = 0; i < carOptions.length; i++) {
            if (LoginPrefs.getLoginPreferences(mContext).getString("OwnCar", "").equalsIgnoreCase(carOptions[i])) {
                spinnerOwnCar.setSelection(i);
            }
        }

    }

    /**
     * Follows the same pattern as setupCarSpinner, using sportsOptions, selectedSports and the
     * "InterestInSports" preference key.
     */
    public void setupSportsSpinner() {
        ArrayAdapter<String> sportsSpinnerAdapter = new ArrayAdapter<>(mContext,
                android.R.layout.simple_spinner_item,
                sportsOptions);
        sportsSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerInterestedInSports.setAdapter(sportsSpinnerAdapter);

        spinnerInterestedInSports.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                selectedSports = sportsOptions[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        for (int i = 0; i < sportsOptions.length; i++) {
            if (LoginPrefs.getLoginPreferences(mContext).getString("InterestInSports", "").equalsIgnoreCase(sportsOptions[i])) {
                spinnerInterestedInSports.setSelection(i);
            }
        }

    }

    /**
     * Follows the same pattern as setupCarSpinner, using houseOptions, selectedHouse and the
     * "OwnHouse" preference key.
     */
    public void setupHouseSpinner() {
        ArrayAdapter<String> houseSpinnerAdapter = new ArrayAdapter<>(mContext,
                android.R.layout.simple_spinner_item,
                houseOptions);
        houseSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerOwnHouse.setAdapter(houseSpinnerAdapter);

        spinnerOwnHouse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                selectedHouse = houseOptions[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        for (int i = 0; i < houseOptions.length; i++) {
            if (LoginPrefs.getLoginPreferences(mContext).getString("OwnHouse", "").equalsIgnoreCase(houseOptions[i])) {
                spinnerOwnHouse.setSelection(i);
            }
        }

    }

    /**
     * Unanswered spinners are sent as empty strings instead of the "Select" label. In the option
     * arrays, only "Select" contains that text.
     */
    @OnClick(R.id.btn_save_life_style)
    public void saveClick() {
        if (selectedCar.contains("Select")) {
            selectedCar = "";
        }
        if (selectedHouse.contains("Select")) {
            selectedHouse = "";
        }
        if (selectedSports.contains("Select")) {
            selectedSports = "";
        }
        submitDetails();
    }

}
