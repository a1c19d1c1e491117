/*
 * Shows and edits the signed-in user's basic profile. onCreateView fills the form from the "login"
 * preferences through LoginPrefs, then attaches listeners to the donor and hide-mobile boxes, the
 * two spinners and the gender group. onEditBtnClick validates the fields in a fixed order and
 * hands them to submitDetails, which sends them through ApiService. Values the request needs but
 * the text fields do not hold live in fields: selectedTitle, selectedBloodGroup, the two 0/1 flags
 * and dateOfBirth. On a successful reply, the server's copy of the profile is written back with
 * LoginPrefs.saveProfile, so the next load of this form shows what the server stored.
 */
package com.talnono.dhakad.fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.talnono.dhakad.R;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.model.UserProfileResponse;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.DateFormatter;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.LoginPrefs;
import com.talnono.dhakad.storage.NetworkUtils;
import com.talnono.dhakad.storage.PhoneValidator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Every preference read, adapter and dialog here uses the context stored in onAttach rather than
 * calling getActivity.
 */
public class BasicDetailsFragment extends Fragment {

    @BindView(R.id.scroll_view_basic)
    ScrollView scrollView;
    @BindView(R.id.spinner_title_basic)
    AppCompatSpinner titleSpinner;
    @BindView(R.id.edt_first_name_basic_details)
    EditText edtFirstName;
    @BindView(R.id.edt_last_name_basic_details)
    EditText edtLastName;
    @BindView(R.id.edt_email_basic_details)
    EditText edtEmail;
    @BindView(R.id.edt_mobile_basic_details)
    EditText edtMobile;
    @BindView(R.id.edt_city_edit_profile)
    EditText edtCity;
    @BindView(R.id.edt_dob_basic_details)
    EditText edtDateOfBirth;
    @BindView(R.id.check_box_blood_donor_basic_details)
    CheckBox bloodDonorCheckBox;
    @BindView(R.id.spinner_blood_group_basic)
    AppCompatSpinner bloodGroupSpinner;
    @BindView(R.id.radio_grp_gender)
    RadioGroup radioGroupGender;

    @BindView(R.id.radio_btn_male)
    RadioButton radioBtnMale;
    @BindView(R.id.radio_btn_female)
    RadioButton radioBtnFemale;

    @BindView(R.id.btn_edit_basic_details)
    Button btnEditDetails;

    @BindView(R.id.check_box_hide_mob)
    CheckBox cbHideMobileNo;

    /**
     * Date the picker opens on. It starts at getDefaultDateOfBirth and is overwritten by each
     * chosen date, so the picker reopens on the last chosen day.
     */
    private Calendar calendar;
    private DatePickerDialog.OnDateSetListener dateSetListener;

    /**
     * Value sent as the date of birth: either the stored "DOB" string from loadPreferences or the
     * picker's choice formatted as yyyy-MM-dd HH:mm:ss. The text field only shows a reformatted
     * copy.
     */
    private String dateOfBirth;
    private Context context;

    /**
     * Spinner positions index straight into these arrays, so their order sets both what is shown
     * and what is sent. Restoring matches stored strings against them, ignoring case.
     */
    private String[] titles = {"Mr","Ms","Mrs","Dr","Er","Prof"};
    private String[] bloodGroups = { "O+", "O-", "A+", "A-", "B+", "B-", "AB+", "AB-"};

    /**
     * Stays "Mr" until the spinner listener reports a selection.
     */
    private String selectedTitle = titles[0];

    /**
     * Sent with every update, even when the donor box is unchecked.
     */
    private String selectedBloodGroup = bloodGroups[0];

    /**
     * 1 when the donor box is checked, else 0. It is passed as an int to updateUserDetail.
     */
    private int bloodDonorFlag = 0;

    /**
     * Same 0/1 convention, but sent as the string "0" or "1" through String.valueOf.
     */
    private int hideMobileFlag = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for later because the adapters, dialogs and preference reads in this class all take
        // this context.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic_details, container, false);
        // Binding must come before loadPreferences and the listeners below, since they all touch
        // the bound views.
        ButterKnife.bind(this, view);
        AppUtils.makeScrollViewTouchFocusable(scrollView);

        // Runs before any change listener is attached, so the setChecked calls inside it do not
        // reach the listeners set up below.
        loadPreferences();

        // The picker opens on 1 January 1990 rather than on the stored birth date, until the user
        // chooses a date once.
        calendar = getDefaultDateOfBirth();

        dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year,
                                  int monthOfYear, int dayOfMonth) {
                // Only the date fields change, so the hour, minute and second kept in the calendar
                // end up in the formatted string. Example: year 1995, month index 5, day 14 gives
                // "1995-06-14" plus that time of day, because Calendar months start at 0.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "yyyy-MM-dd HH:mm:ss";
                // SimpleDateFormat built from a pattern alone uses the device's default locale and
                // time zone.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

                dateOfBirth = sdf.format(calendar.getTime());

                // The field shows DateFormatter's rendering of the same string, while the raw
                // value stays in dateOfBirth for the request.
                edtDateOfBirth.setText(DateFormatter.formatDateIst(dateOfBirth));
            }
        };

        // Checking shows the blood group spinner and sets bloodDonorFlag to 1. Unchecking hides it
        // with GONE and sets the flag to 0.
        bloodDonorCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    bloodGroupSpinner.setVisibility(View.VISIBLE);
                    bloodDonorFlag = 1;

                } else {
                    bloodDonorFlag = 0;
                    bloodGroupSpinner.setVisibility(View.GONE);

                }
                // Runs on both check and uncheck, so after any toggle the label no longer shows
                // the "your blood group" text that loadPreferences may have set.
                bloodDonorCheckBox.setText(getString(R.string.i_want_to_become_blood_donor));
            }
        });


        // Only the flag changes here; nothing else on screen depends on this box.
        cbHideMobileNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    hideMobileFlag = 1;

                } else {
                    hideMobileFlag = 0;
                }
            }
        });


         // Set up the title and blood group spinners
        setupTitleSpinner();
        // The title and the blood group are restored inside their setup methods.
        setupBloodGroupSpinner();

        // Tapping the gender group never changes gender. It opens a warning whose positive button
        // dismisses it and opens AppUtils.showHelpDialog, and whose negative button cancels it.
        radioGroupGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle("Warning")
                        .setMessage("You can't change Gender and Email from the App. Please contact our Team if you entered wrong Gender or Email")
                        .setCancelable(true)
                        .setPositiveButton("Contact Now",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.dismiss();
                                        AppUtils.showHelpDialog(context);

                                    }
                                })
                        .setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.cancel();
                                    }
                                }).show();
            }
        });

        return view;
    }



    /**
     * Builds the adapter over titles and keeps selectedTitle in step with the selection. It then
     * selects the entry matching the stored "Title", ignoring case, so a stored "dr" selects index
     * 3. With no match, including an empty stored value, the spinner stays at index 0.
     */
    public void setupTitleSpinner() {

        // Create an ArrayAdapter using the names and a default spinner layout
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, titles);

        // Set the layout to use for the dropdown views
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        titleSpinner.setAdapter(adapter);

        // Set an OnItemSelectedListener to handle selection
        titleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Get the selected title
                selectedTitle = titles[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Every entry is compared, but the titles differ from each other even ignoring case, so at
        // most one setSelection call happens.
        for (int i = 0; i < titles.length; i++) {
            if (LoginPrefs.getLoginPreferences(context).getString("Title", "").equalsIgnoreCase(titles[i])) {
                titleSpinner.setSelection(i);
            }
        }
    }

    /**
     * Same pattern as setupTitleSpinner, over bloodGroups and the "BloodGroup" key; a stored "ab+"
     * selects index 6. The spinner still holds the value that is sent even while it is hidden.
     */
    public void setupBloodGroupSpinner() {

        // Create an ArrayAdapter using the names and a default spinner layout
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, bloodGroups);

        // Set the layout to use for the dropdown views
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        bloodGroupSpinner.setAdapter(adapter);

        // Set an OnItemSelectedListener to handle selection
        bloodGroupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Get the selected blood group
                selectedBloodGroup = bloodGroups[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Restores the stored blood group as setupTitleSpinner restores the title.
        for (int i = 0; i < bloodGroups.length; i++) {
            if (LoginPrefs.getLoginPreferences(context).getString("BloodGroup", "").equalsIgnoreCase(bloodGroups[i])) {
                bloodGroupSpinner.setSelection(i);
            }
        }
    }

    /**
     * Opens a picker seeded from calendar; the chosen date comes back through dateSetListener.
     */
    @OnClick(R.id.edt_dob_basic_details)
    public void onClickSelectDoB() {

        DatePickerDialog dateOfBirthDialog = new DatePickerDialog(context,
                dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Caps the picker at the current moment, so a future birth date cannot be chosen.
        dateOfBirthDialog.getDatePicker().setMaxDate(new Date().getTime());

        dateOfBirthDialog.show();
    }





    /**
     * Checks fields in order and stops at the first failure, marking only that field. The order is
     * first name, last name, email present, email passing PhoneValidator.isValidEmail, mobile of
     * exactly 10 characters, city, then a non-empty date field. Example: a 9-character mobile
     * together with an empty city reports only the mobile error.
     */
    @OnClick(R.id.btn_edit_basic_details)
    public void onEditBtnClick() {

        String firstName = edtFirstName.getText().toString();
        String lastName = edtLastName.getText().toString();
        String email = edtEmail.getText().toString();
        String mobileNumber = edtMobile.getText().toString();
        String city = edtCity.getText().toString();

        if (firstName.length() == 0) {
            edtFirstName.setError("Enter your first name");
            return;
        } else if (lastName.length() == 0) {
            edtLastName.setError("Enter your last name");
            return;
        } else if (email.length() == 0) {
            edtEmail.setError("Enter your email");
            return;
        } else if (!PhoneValidator.isValidEmail(email)) {
            edtEmail.setError("Invalid Email");
            return;
        } else if (mobileNumber.length() != 10) {
            edtMobile.setError("Enter 10 digit mobile number");
            return;
        } else if (city.length() == 0) {
            edtCity.setError("Enter City");
            return;
        }  else {

            // Reads the display field, not dateOfBirth, although dateOfBirth is what the request
            // sends.
            String selectedDOB  = edtDateOfBirth.getText().toString();

            if (selectedDOB.length()==0){
                DialogUtils.showShortToast(context,"Please select date of birth");
                return;
            }else {

                // The label changes before the request is made, whatever its outcome.
                btnEditDetails.setText(getString(R.string.update_details));
                submitDetails(firstName, lastName, email, mobileNumber, city);
            }
        }

    }


    /**
     * When NetworkUtils reports status 0, only shows the no-connection toast. Otherwise it shows a
     * progress dialog and enqueues an asynchronous updateUserDetail call, whose callback shows the
     * result message and dismisses the dialog.
     */
    private void submitDetails(String firstName, String lastName, String email, String mobileNumber, String city) {

        if (NetworkUtils.getConnectivityStatus(context) != 0) {

            DialogUtils.showProgressDialog(context,getString(R.string.msg_progress_dialog));

            ApiService apiService = ApiClient.getClient(context).create(ApiService.class);
            String fcmToken="";

            // The stored device id is used as the token unless it is "NA" or empty. An empty
            // "DEVICE_ID", which is getDeviceId's default, falls through to FirebaseInstanceId.
            if (!LoginPrefs.getDeviceId(context).equalsIgnoreCase("NA") && !LoginPrefs.getDeviceId(context).isEmpty()){
                 fcmToken = LoginPrefs.getDeviceId(context);
            } else {
                 fcmToken = FirebaseInstanceId.getInstance().getToken();
            }

            // Arguments are positional, so this order must match updateUserDetail's parameter
            // order.
            Call<UserProfileResponse> profileCall = apiService.updateUserDetail(selectedTitle,firstName, lastName, email, mobileNumber, dateOfBirth,city,fcmToken, "2.0.0",
                    bloodDonorFlag,selectedBloodGroup,String.valueOf(hideMobileFlag));

            profileCall.enqueue(new Callback<UserProfileResponse>() {
                @Override
                public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                    try {
                        String message;

                        // Three outcomes set message. HTTP success with status code 200 or 201
                        // saves the returned profile. HTTP success with any other code shows the
                        // body's message. HTTP failure parses errorBody as JSON and reads its
                        // "message" field.
                        if (response.isSuccessful()) {
                            if (response.body().getStatusCode() == 200 || response.body().getStatusCode() == 201) {

                                Log.e("ContentValues", "onResponse Base URL: " + response.body());
                                UserProfileResponse userProfileResponse = response.body();

                                // The profile is saved only when the body carries a result;
                                // otherwise the generic retry message is shown.
                                if (userProfileResponse != null && userProfileResponse.getResult() != null) {
                                    // Values come from the server's result, not the form, so
                                    // whatever the server stored is what loadPreferences shows
                                    // next time.
                                    LoginPrefs.saveProfile(context, userProfileResponse.getResult().getTitle(),
                                            userProfileResponse.getResult().getFirstName(),
                                            userProfileResponse.getResult().getLastName(),
                                            userProfileResponse.getResult().getEmail(),
                                            userProfileResponse.getResult().getMobileNo(),
                                            userProfileResponse.getResult().getCity(),
                                            userProfileResponse.getResult().getProfileImage(),
                                            userProfileResponse.getResult().getDob(),
                                            userProfileResponse.getResult().getGender(),
                                            userProfileResponse.getResult().getIsBloodDonor(),
                                            userProfileResponse.getResult().getBloodGroup(),
                                            userProfileResponse.getResult().getUserType(),
                                            userProfileResponse.getResult().getProfileStatus(),
                                            userProfileResponse.getResult().getHideMobileNo()
                                    );
                                    message = response.body().getMessage();
                                } else {
                                    message = "Something went wrong. Please try again";
                                }
                            } else {
                                message = response.body().getMessage();

                            }


                        } else {
                            JSONObject errorObject = new JSONObject(response.errorBody().string());

                            message = errorObject.getString("message");

                        }
                        DialogUtils.showShortToast(context,message);
                    } catch (Exception e) {
                        // Any exception in the block, such as an error body that is not JSON or
                        // lacks a "message" key, is logged and skips the toast.
                        Log.e("ContentValues", e.getMessage());
                    }
                    // Sits outside the try, so the progress dialog is dismissed whether or not the
                    // block threw.
                    DialogUtils.dismissProgressDialog();


                }

                @Override
                public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                    // A failed call only dismisses the dialog; no message is shown.
                    DialogUtils.dismissProgressDialog();

                }
            });

        } else {
            DialogUtils.showShortToast(context,getString(R.string.no_internet_connection));
        }
    }

    // Method to load user preferences for UI population
    private void loadPreferences() {
        // Retrieve user login preferences
        SharedPreferences sharedPreferences = LoginPrefs.getLoginPreferences(context);

        // Keys that were never saved fall back to empty text.
        edtFirstName.setText(sharedPreferences.getString("FirstName", ""));
        edtLastName.setText(sharedPreferences.getString("LastName", ""));
        edtEmail.setText(sharedPreferences.getString("Email", ""));
        edtMobile.setText(sharedPreferences.getString("Mobile", ""));
        edtCity.setText(sharedPreferences.getString("City",""));

        // Donor state is the string "1". Any other value, including the default "0", leaves the
        // box unchecked and the spinner's visibility as the layout sets it.
        if (sharedPreferences.getString("isBloodDonor","0").equalsIgnoreCase("1")){
            bloodDonorCheckBox.setChecked(true);
            // The change listener is not attached yet, so keep the flag and the spinner in step
            // with the box
            bloodDonorFlag = 1;
            bloodGroupSpinner.setVisibility(View.VISIBLE);
            // Example: a stored group "B+" gives the your_blood_group text followed by " B+".
            bloodDonorCheckBox.setText(context.getString(R.string.your_blood_group)+" "+sharedPreferences.getString("BloodGroup", ""));
        } else {
            bloodDonorCheckBox.setChecked(false);
            bloodDonorCheckBox.setText(getString(R.string.i_want_to_become_blood_donor));

        }

        // Any gender other than the male string, including an empty one, checks the female button.
        if(sharedPreferences.getString("Gender", "").equalsIgnoreCase(getString(R.string.male))){
            radioBtnMale.setChecked(true);
        }else{
            radioBtnFemale.setChecked(true);
        }

        // As with the donor flag, only "1" counts as hidden.
        if (sharedPreferences.getString("HideMobileNumber","0").equalsIgnoreCase("1")){
            cbHideMobileNo.setChecked(true);
            // The change listener is not attached yet, so keep the flag in step with the box
            hideMobileFlag = 1;
        }else {
            cbHideMobileNo.setChecked(false);
        }


        // Both the displayed text and the value to send come from the same stored "DOB", so a
        // missing key leaves dateOfBirth as "".
        edtDateOfBirth.setText(DateFormatter.formatDateIst(sharedPreferences.getString("DOB", "")));
        dateOfBirth = sharedPreferences.getString("DOB", "");
    }

    /**
     * Returns a new Calendar set to 1 January 1990, keeping the current time of day. Each call
     * builds its own instance.
     */
    public static Calendar getDefaultDateOfBirth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 1990);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }




}
