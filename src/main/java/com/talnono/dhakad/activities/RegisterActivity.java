/*
 * Runs a registration screen that collects the user's details, validates them and sends them to
 * the server through Retrofit. Spinner, radio group and checkbox listeners write their choices
 * into fields. onClickBtnRegister reads those fields together with the text boxes. When the user
 * type is "Matrimonial", it calls submitRegistrationWithImage, which needs a profile image. For
 * any other type it calls submitRegistration, which sends a multipart request when an image was
 * picked and a plain request when none was. A successful response is saved to LoginPrefs, the
 * device subscribes to a messaging topic, the task is cleared and HomeActivity starts. The profile
 * image arrives through showImageSourceDialog, a permission check, the camera or gallery, and then
 * onActivityResult, linked by request codes 1067 (camera) and 1068 (gallery).
 */
package com.talnono.dhakad.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;
import com.talnono.dhakad.R;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.customs.CircleImageView;
import com.talnono.dhakad.customs.LinkSpan;
import com.talnono.dhakad.model.UserProfileResponse;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.LoginPrefs;
import com.talnono.dhakad.storage.NetworkUtils;
import com.talnono.dhakad.storage.PhoneValidator;
import com.talnono.dhakad.storage.ResourceCompat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form state lives in plain fields that listeners write and the submit methods read. All of them
 * run on the main thread, through view callbacks and Retrofit's Android callbacks, so none of the
 * fields need synchronization.
 */
public class RegisterActivity extends AppCompatActivity {

    private static final String TAG = RegisterActivity.class.getSimpleName();

    /**
     * Element 0 is a prompt, not a real caste. onClickBtnRegister rejects the literal "Select
     * Caste", so renaming this entry means changing that check as well.
     */
    private String[] casteOptions = new String[]{
            "Select Caste",
            "Dhakad",
            "Malav",
            "Nagar",
            "Kirar"
    };

    /**
     * As with castes, entry 0 is a prompt. Validation compares maritalStatus against the exact
     * text "Select Marital Status", ignoring case.
     */
    private String[] maritalOptions = new String[]{
            "Select Marital Status",
            "Never Married",
            "Married",
            "Divorced",
            "Widow",
            "Widower"
    };

    /**
     * Entry 0 is the prompt "Select Title". onClickBtnRegister refuses to submit while title still
     * equals it.
     */
    private String[] titleOptions = new String[]{
            "Select Title",
            "Mr",
            "Ms",
            "Mrs",
            "Dr",
            "Er",
            "Prof"
    };

    /**
     * Entry 0 is a prompt. It only blocks submission when the blood donor box is checked, because
     * that is the only time validation looks at bloodGroup.
     */
    private String[] bloodGroupOptions = new String[]{
            "Select Blood Group",
            "O+",
            "O-",
            "A+",
            "A-",
            "B+",
            "B-",
            "AB+",
            "AB-"
    };
    /**
     * Each choice starts at its prompt text, so a form submitted without a real selection still
     * fails the matching validation check.
     */
    private String caste = casteOptions[0];
    private String maritalStatus = maritalOptions[0];
    private String title = titleOptions[0];
    private String bloodGroup = bloodGroupOptions[0];
    /**
     * Holds the server-format date. It stays empty until the date picker sets it, but validation
     * checks the visible edtDateOfBirth text, not this field.
     */
    private String dateOfBirth = "";
    /**
     * Both are null until onCreate assigns their defaults. submitRegistration and
     * onClickBtnRegister call equalsIgnoreCase on userType, so they rely on onCreate having run
     * first.
     */
    private String gender, userType;
    /**
     * Kept as 0 or 1 because the plain request sends them as ints and the multipart requests send
     * String.valueOf of them.
     */
    private int bloodDonor = 0;
    private int hideMobile = 0;
    /**
     * Mirrors cbTermsConditions. Both submit paths check it just before sending.
     */
    private boolean termsAccepted = false;
    /**
     * An empty string means no image was picked. onActivityResult replaces it with a file path
     * after a camera or gallery result.
     */
    private String profileImagePath = "";

    /**
     * The span runs from start to the builder's new length, so callers must pass the length before
     * appending. Example: the intro text in onCreate is 33 characters, so "Terms and Conditions"
     * (20 characters) is spanned from 33 to 53. SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends such
     * as " and " out of the link.
     */
    private void appendLinkSpan(SpannableStringBuilder builder, int start, String textToAppend, final String linkTitle) {
        builder.append(textToAppend);
        LinkSpan clickableSpan = new LinkSpan(linkTitle);
        builder.setSpan(clickableSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Registers a user whose type is not matrimonial. The title, gender, date of birth, blood
     * fields and hide-mobile flag come from the activity's fields; the rest come from the
     * parameters. The progress dialog opened here is closed by either callback.
     */
    private void submitRegistration(String fname, String lname, String email, String mobile, String password, String city) {

        // A status of 0 is handled as "no connection" and only shows a toast. Any other value goes
        // ahead with the request.
        if (NetworkUtils.getConnectivityStatus(this) != 0) {

            DialogUtils.showProgressDialog(this, getString(R.string.msg_progress_dialog));

            ApiService apiService = ApiClient.getClient(this).create(ApiService.class);
            String app_version = AppUtils.getAppVersionName(this);
            // The approval status depends only on userType: "Pending" for Matrimonial and
            // "Approved" for anything else.
            String profileStatus = "Approved";
            if (userType.equalsIgnoreCase("Matrimonial"))
                profileStatus = "Pending";
            String fcm_token;
            // The stored device id is used unless it is missing ("NA" or empty), in which case the
            // current Firebase token is read instead.
            if (LoginPrefs.getDeviceId(this).equalsIgnoreCase("NA") || LoginPrefs.getDeviceId(this).isEmpty()) {
                fcm_token = FirebaseInstanceId.getInstance().getToken();
            } else {
                fcm_token = LoginPrefs.getDeviceId(this);
            }

            Call<UserProfileResponse> result;
            // A non-empty image path switches the request to multipart, so the file and every text
            // field go as separate parts.
            if (profileImagePath != null && !profileImagePath.isEmpty()) {

                File file = new File(profileImagePath);
                // The file is streamed from disk when the request is written, so it must still
                // exist at profileImagePath when the call runs.
                RequestBody requestBody = RequestBody.create(MediaType.parse("image"), file);
                MultipartBody.Part image = MultipartBody.Part.createFormData("profile_image", file.getName(), requestBody);
                RequestBody profile_title = RequestBody.create(MediaType.parse("text/plain"), title);
                RequestBody profile_first_name = RequestBody.create(MediaType.parse("text/plain"), fname);
                RequestBody profile_last_name = RequestBody.create(MediaType.parse("text/plain"), lname);
                RequestBody profile_email = RequestBody.create(MediaType.parse("text/plain"), email);
                RequestBody profile_mobile = RequestBody.create(MediaType.parse("text/plain"), mobile);
                RequestBody profile_password = RequestBody.create(MediaType.parse("text/plain"), password);
                RequestBody profile_city = RequestBody.create(MediaType.parse("text/plain"), city);
                RequestBody profile_approved_status = RequestBody.create(MediaType.parse("text/plain"), profileStatus);
                RequestBody profile_gender = RequestBody.create(MediaType.parse("text/plain"), gender);
                RequestBody profile_dob = RequestBody.create(MediaType.parse("text/plain"), dateOfBirth);
                RequestBody profile_user_type = RequestBody.create(MediaType.parse("text/plain"), userType);
                RequestBody profile_blood_group = RequestBody.create(MediaType.parse("text/plain"), bloodGroup);
                RequestBody profile_blood_donor = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(bloodDonor));
                // The topic subscription happens before the request is sent, so it remains even if
                // registration later fails.
                if (bloodDonor == 1) {
                    FirebaseMessaging.getInstance().subscribeToTopic("BloodDonors");
                }
                RequestBody fcm_device_token = RequestBody.create(MediaType.parse("text/plain"), LoginPrefs.getDeviceId(this));
                RequestBody app_version_code = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(AppUtils.getAppVersionName(this)));
                RequestBody hide_mobile = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(hideMobile));
                // Both of these parts are fixed at "1" for every registration made from this
                // screen.
                RequestBody hasFilledOtherData = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(1));
                RequestBody registration_flag = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(1));

                result = apiService.createUserMultipart(image, profile_title, profile_first_name, profile_last_name, profile_email, profile_mobile, profile_gender, profile_dob,
                        profile_city, profile_password, profile_user_type, fcm_device_token, app_version_code, profile_blood_donor, profile_blood_group,
                        profile_approved_status, hasFilledOtherData, hide_mobile, registration_flag);
            } else {

                // Without an image, the same values go as ordinary parameters. bloodDonor and
                // hideMobile stay ints, and the two trailing flags are the literal 1.
                result = apiService.createUser(title, fname, lname, email, mobile, gender, dateOfBirth, city, password,
                        userType, fcm_token, app_version, bloodDonor, bloodGroup, profileStatus, 1, hideMobile, 1);
            }

            // The call runs in the background, and Retrofit delivers onResponse or onFailure on
            // the main thread, so touching views and starting activities inside them is allowed.
            result.enqueue(new Callback<UserProfileResponse>() {
                @Override
                public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                    try {
                        // The else branch parses errorBody().string() as JSON and reads its "errors" key.
                        if (response.isSuccessful()) {
                            // Success needs both an HTTP 2xx and a body status code of 200 or 201.
                            // A 2xx with any other body code shows the body's message instead.
                            if (response.body().getStatusCode() == 200 || response.body().getStatusCode() == 201) {
                                Log.e(TAG, "onResponse Base URL: " + String.valueOf(response.body()));

                                // The saved profile comes from the server's result object, not
                                // from the form fields, so prefs hold whatever the server stored.
                                UserProfileResponse userProfileResponse = response.body();
                                LoginPrefs.saveProfile(RegisterActivity.this, userProfileResponse.getResult().getTitle(),
                                        userProfileResponse.getResult().getFirstName(), userProfileResponse.getResult().getLastName(),
                                        userProfileResponse.getResult().getEmail(), userProfileResponse.getResult().getMobileNo(),
                                        userProfileResponse.getResult().getCity(), userProfileResponse.getResult().getProfileImage(),
                                        userProfileResponse.getResult().getDob(), userProfileResponse.getResult().getGender(),
                                        userProfileResponse.getResult().getIsBloodDonor(), userProfileResponse.getResult().getBloodGroup(),
                                        userProfileResponse.getResult().getUserType(), userProfileResponse.getResult().getProfileStatus(),
                                        userProfileResponse.getResult().getHideMobileNo());
                                LoginPrefs.saveToken(RegisterActivity.this, userProfileResponse.getResult().getToken());

                                // The extra sections are saved only when the server reports the
                                // Matrimonial type and includes otherInfo. Otherwise only the
                                // basic profile and token are stored.
                                if (userProfileResponse.getResult().getUserType().equalsIgnoreCase("Matrimonial")) {
                                    if (userProfileResponse.getResult().getOtherInfo() != null) {
                                        UserProfileResponse.UserProfile.UserOtherInfo userOtherInfo = userProfileResponse.getResult().getOtherInfo();

                                        LoginPrefs.saveMemberDetails(RegisterActivity.this, userOtherInfo.getMemberId(), userOtherInfo.getAboutMySelf(), userOtherInfo.getPreference(),
                                                userOtherInfo.getMaritalStatus(), userOtherInfo.getHeight(), userOtherInfo.getSkin(), userOtherInfo.getBodyType(),
                                                userOtherInfo.getManglik(), userOtherInfo.getPhysicalDisability(), userOtherInfo.getNatureDisability(),
                                                userOtherInfo.getCaste(), userOtherInfo.getGotra(), userOtherInfo.getMotherGotra());
                                        LoginPrefs.saveContactDetails(RegisterActivity.this, userOtherInfo.getFatherContactNo(), userOtherInfo.getWhatsappNumber(),
                                                userOtherInfo.getAddress(), userOtherInfo.getPincode(), userOtherInfo.getState(), userOtherInfo.getAlternateContactNo());
                                        LoginPrefs.saveEducation(RegisterActivity.this, userOtherInfo.getHighestEducation(), userOtherInfo.getEducationField(),
                                                userOtherInfo.getOccupation(), userOtherInfo.getWorkLocation(), userOtherInfo.getWorkingWith(), userOtherInfo.getAnnualIncome());
                                        LoginPrefs.saveFamilyDetails(RegisterActivity.this, userOtherInfo.getFatherName(), userOtherInfo.getMotherName(), userOtherInfo.getFatherOccupation(),
                                                userOtherInfo.getMotherOccupation(), userOtherInfo.getNoOfBrothers(), userOtherInfo.getNoOfSisters(), userOtherInfo.getFamilyType(),
                                                userOtherInfo.getAffluenceLevel());
                                        LoginPrefs.saveLifestyle(RegisterActivity.this, userOtherInfo.getDietaryHabbit(), userOtherInfo.getDrinkHabbit(),
                                                userOtherInfo.getSmokeHabbit(), userOtherInfo.getOwnACar(), userOtherInfo.getOwnAHouse(), userOtherInfo.getInterestInSport());
                                    }
                                }

                                // The tag is deleted and then re-sent so the device carries
                                // exactly one UserType value. The try block means a OneSignal
                                // failure cannot stop the navigation below.
                                FirebaseMessaging.getInstance().subscribeToTopic("DefaultUsers");
                                try {
                                    OneSignal.deleteTag("UserType");
                                    OneSignal.sendTag("UserType", "Default");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                // finishAffinity closes this activity and every activity below it
                                // in the task, so pressing back from HomeActivity leaves the app
                                // instead of returning here.
                                ActivityCompat.finishAffinity(RegisterActivity.this);
                                Intent intent = new Intent(RegisterActivity.this, HomeActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                DialogUtils.showShortToast(RegisterActivity.this, response.body().getMessage());
                            }

                        } else {
                            String errorMsg;
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            // The server's duplicate-email text is swapped for a shorter message.
                            // Any other "errors" value is shown as it is.
                            if (jsonObject.getString("errors").contains("The email has already been taken")) {
                                errorMsg = "This email is already registered";
                            } else {
                                errorMsg = jsonObject.getString("errors");
                            }
                            DialogUtils.showLongToast(RegisterActivity.this, errorMsg);

                        }
                    } catch (Exception e) {
                        // Any exception here ends handling with only a log entry. That covers a
                        // null body or result, an error body that isn't JSON, or one without
                        // "errors".
                        Log.e(TAG, e.getMessage());
                    }
                    // This sits after the try block so the progress dialog closes on success, on
                    // every error branch and after a caught exception.
                    DialogUtils.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                    // A network failure only closes the dialog. Unlike the matrimonial path, no
                    // message is shown.
                    DialogUtils.dismissProgressDialog();
                }
            });

        } else {
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
        }
    }

    /**
     * Registers a matrimonial user. It always sends a multipart request, so callers must have set
     * profileImagePath; onClickBtnRegister checks it before calling. Besides the common fields, it
     * adds caste, marital status and the parents' contact number. profileStatus comes from the
     * caller, and onClickBtnRegister passes "Pending".
     */
    private void submitRegistrationWithImage(String fname, String lname, String email, String mobile, String password, String city, String profileStatus, String parentsContact) {

        if (NetworkUtils.getConnectivityStatus(this) != 0) {
            DialogUtils.showProgressDialog(this, getString(R.string.msg_progress_dialog));

            // No emptiness check is made here. The path was validated in onClickBtnRegister before
            // this method was called.
            File file = new File(profileImagePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image"), file);
            MultipartBody.Part image = MultipartBody.Part.createFormData("profile_image", file.getName(), requestBody);

            ApiService apiService = ApiClient.getClient(this).create(ApiService.class);

            RequestBody profile_matrimony_only_parents_contact = RequestBody.create(MediaType.parse("text/plain"), parentsContact);
            RequestBody profile_matrimony_only_first_name = RequestBody.create(MediaType.parse("text/plain"), fname);
            RequestBody profile_matrimony_only_last_name = RequestBody.create(MediaType.parse("text/plain"), lname);
            RequestBody profile_matrimony_only_email = RequestBody.create(MediaType.parse("text/plain"), email);
            RequestBody profile_matrimony_only_mobile = RequestBody.create(MediaType.parse("text/plain"), mobile);
            RequestBody profile_matrimony_only_password = RequestBody.create(MediaType.parse("text/plain"), password);
            RequestBody profile_matrimony_only_city = RequestBody.create(MediaType.parse("text/plain"), city);
            RequestBody profile_matrimony_only_approved_status = RequestBody.create(MediaType.parse("text/plain"), profileStatus);

            RequestBody profile_matrimony_only_title = RequestBody.create(MediaType.parse("text/plain"), title);

            RequestBody profile_matrimony_only_gender = RequestBody.create(MediaType.parse("text/plain"), gender);
            RequestBody profile_matrimony_only_dob = RequestBody.create(MediaType.parse("text/plain"), dateOfBirth);
            RequestBody profile_matrimony_only_user_type = RequestBody.create(MediaType.parse("text/plain"), userType);
            RequestBody profile_matrimony_only_blood_group = RequestBody.create(MediaType.parse("text/plain"), bloodGroup);
            RequestBody profile_matrimony_only_blood_donor = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(bloodDonor));
            RequestBody profile_matrimony_only_fcm_token = RequestBody.create(MediaType.parse("text/plain"), LoginPrefs.getDeviceId(this));
            RequestBody profile_matrimony_only_app_version = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(AppUtils.getAppVersionName(this)));
            RequestBody profile_matrimony_only_hide_mobile = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(hideMobile));

            RequestBody profile_matrimony_only_has_filled_other_data = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(1));
            RequestBody profile_matrimony_only_registration_flag = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(1));

            // onClickBtnRegister has already rejected the prompt entries, so these are real
            // spinner choices.
            RequestBody profile_matrimony_only_caste = RequestBody.create(MediaType.parse("text/plain"), caste);
            RequestBody profile_matrimony_only_marital_status = RequestBody.create(MediaType.parse("text/plain"), maritalStatus);

            if (bloodDonor == 1) {
                FirebaseMessaging.getInstance().subscribeToTopic("BloodDonors");
            }

            // The arguments must follow createUserWithDetailsMultipart's parameter order. Every part
            // has the same type, so a swap compiles silently.
            Call<UserProfileResponse> responseCall = apiService.createUserWithDetailsMultipart(image,
                    profile_matrimony_only_title, profile_matrimony_only_first_name, profile_matrimony_only_last_name,
                    profile_matrimony_only_email, profile_matrimony_only_mobile,
                    profile_matrimony_only_gender, profile_matrimony_only_dob,
                    profile_matrimony_only_city, profile_matrimony_only_password,
                    profile_matrimony_only_user_type,
                    profile_matrimony_only_fcm_token, profile_matrimony_only_app_version,
                    profile_matrimony_only_blood_donor, profile_matrimony_only_blood_group,
                    profile_matrimony_only_approved_status, profile_matrimony_only_caste,
                    profile_matrimony_only_marital_status,
                    profile_matrimony_only_parents_contact,
                    profile_matrimony_only_registration_flag, profile_matrimony_only_hide_mobile,
                    profile_matrimony_only_has_filled_other_data);

            responseCall.enqueue(new Callback<UserProfileResponse>() {
                @Override
                public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {

                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatusCode() == 200 || response.body().getStatusCode() == 201) {
                                Log.e(TAG, "onResponse update profile pic " + response.body().getResult());

                                // The stored image URL is the "BASE_URL_PROFILE" pref with the
                                // server's relative image path appended. It is written only when
                                // both the result and its image path are present, and a blank base
                                // gives the bare relative path.
                                if (response.body().getResult() != null && response.body().getResult().getProfileImage() != null) {
                                    SharedPreferences sharedPreferences = LoginPrefs.getLoginPreferences(RegisterActivity.this);
                                    sharedPreferences.edit().putString("ProfileImage", LoginPrefs.getLoginPreferences(RegisterActivity.this).
                                            getString("BASE_URL_PROFILE", "") + response.body().getResult().getProfileImage()).apply();
                                }

                                Log.e("IMAGE", LoginPrefs.getLoginPreferences(RegisterActivity.this).getString("ProfileImage", ""));


                                // As in submitRegistration, the saved profile comes from the
                                // server response. The only difference from the non-matrimonial
                                // success handling is the topic and tag used below.
                                UserProfileResponse userProfileResponse = response.body();
                                LoginPrefs.saveProfile(RegisterActivity.this, userProfileResponse.getResult().getTitle(),
                                        userProfileResponse.getResult().getFirstName(), userProfileResponse.getResult().getLastName(),
                                        userProfileResponse.getResult().getEmail(), userProfileResponse.getResult().getMobileNo(),
                                        userProfileResponse.getResult().getCity(), userProfileResponse.getResult().getProfileImage(),
                                        userProfileResponse.getResult().getDob(), userProfileResponse.getResult().getGender(),
                                        userProfileResponse.getResult().getIsBloodDonor(), userProfileResponse.getResult().getBloodGroup(),
                                        userProfileResponse.getResult().getUserType(), userProfileResponse.getResult().getProfileStatus(),
                                        userProfileResponse.getResult().getHideMobileNo());
                                LoginPrefs.saveToken(RegisterActivity.this, userProfileResponse.getResult().getToken());

                                if (userProfileResponse.getResult().getUserType().equalsIgnoreCase("Matrimonial")) {
                                    if (userProfileResponse.getResult().getOtherInfo() != null) {
                                        UserProfileResponse.UserProfile.UserOtherInfo userOtherInfo = userProfileResponse.getResult().getOtherInfo();

                                        LoginPrefs.saveMemberDetails(RegisterActivity.this, userOtherInfo.getMemberId(), userOtherInfo.getAboutMySelf(), userOtherInfo.getPreference(),
                                                userOtherInfo.getMaritalStatus(), userOtherInfo.getHeight(), userOtherInfo.getSkin(), userOtherInfo.getBodyType(),
                                                userOtherInfo.getManglik(), userOtherInfo.getPhysicalDisability(), userOtherInfo.getNatureDisability(),
                                                userOtherInfo.getCaste(), userOtherInfo.getGotra(), userOtherInfo.getMotherGotra());
                                        LoginPrefs.saveContactDetails(RegisterActivity.this, userOtherInfo.getFatherContactNo(), userOtherInfo.getWhatsappNumber(),
                                                userOtherInfo.getAddress(), userOtherInfo.getPincode(), userOtherInfo.getState(), userOtherInfo.getAlternateContactNo());
                                        LoginPrefs.saveEducation(RegisterActivity.this, userOtherInfo.getHighestEducation(), userOtherInfo.getEducationField(),
                                                userOtherInfo.getOccupation(), userOtherInfo.getWorkLocation(), userOtherInfo.getWorkingWith(), userOtherInfo.getAnnualIncome());
                                        LoginPrefs.saveFamilyDetails(RegisterActivity.this, userOtherInfo.getFatherName(), userOtherInfo.getMotherName(), userOtherInfo.getFatherOccupation(),
                                                userOtherInfo.getMotherOccupation(), userOtherInfo.getNoOfBrothers(), userOtherInfo.getNoOfSisters(), userOtherInfo.getFamilyType(),
                                                userOtherInfo.getAffluenceLevel());
                                        LoginPrefs.saveLifestyle(RegisterActivity.this, userOtherInfo.getDietaryHabbit(), userOtherInfo.getDrinkHabbit(),
                                                userOtherInfo.getSmokeHabbit(), userOtherInfo.getOwnACar(), userOtherInfo.getOwnAHouse(), userOtherInfo.getInterestInSport());
                                    }
                                }

                                // Matrimonial users join "AllMatrimonial" and get the OneSignal
                                // UserType tag "Matrimonial", where submitRegistration uses
                                // "DefaultUsers" and "Default".
                                FirebaseMessaging.getInstance().subscribeToTopic("AllMatrimonial");
                                try {
                                    OneSignal.deleteTag("UserType");
                                    OneSignal.sendTag("UserType", "Matrimonial");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                ActivityCompat.finishAffinity(RegisterActivity.this);
                                Intent intent = new Intent(RegisterActivity.this, HomeActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                DialogUtils.showShortToast(RegisterActivity.this, response.body().getMessage());
                            }
                        } else {
                            String errorMsg;
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            if (jsonObject.getString("errors").contains("The email has already been taken")) {
                                errorMsg = "This email is already registered";
                            } else {
                                errorMsg = jsonObject.getString("errors");
                            }
                            DialogUtils.showLongToast(RegisterActivity.this, errorMsg);

                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    DialogUtils.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                    // This path shows a generic toast on network failure before closing the
                    // dialog.
                    DialogUtils.showShortToast(RegisterActivity.this, getString(R.string.something_went_wrong));
                    DialogUtils.dismissProgressDialog();
                }
            });
        } else {
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
        }
    }

    /**
     * Returns the current moment with the date moved to 1 January 1990; Calendar months count from
     * 0, so 0 is January. The time of day stays at the current time, which later ends up in the
     * dateOfBirth string.
     */
    public static Calendar getDefaultDateOfBirth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 1990);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    /**
     * Opens the system picker for images in external media and handles the result under request
     * code 1068. Like the camera path, it refuses to start when connectivity status is 0.
     */
    private void openGalleryPicker() {

        if (NetworkUtils.getConnectivityStatus(this) != 0) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, 1068);
        } else {
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
        }
    }

    /**
     * The annotated view fields are filled by ButterKnife.bind in onCreate and are null until that
     * call.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.appCompatSpinnerCaste)
    AppCompatSpinner casteSpinner;
    @BindView(R.id.appCompatSpinnerMaritalStatus)
    AppCompatSpinner maritalSpinner;
    @BindView(R.id.appCompatSpinnerTitle)
    AppCompatSpinner titleSpinner;
    @BindView(R.id.radioGroupUserType)
    RadioGroup radioGroupUserType;
    @BindView(R.id.edtFirstName)
    EditText edtFirstName;
    @BindView(R.id.edtLastName)
    EditText edtLastName;
    @BindView(R.id.edtDateOfBirth)
    EditText edtDateOfBirth;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtMobile)
    EditText edtMobile;
    @BindView(R.id.radioGroupGender)
    RadioGroup radioGroupGender;
    @BindView(R.id.edtCity)
    EditText edtCity;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.edtConfirmPassword)
    EditText edtConfirmPassword;
    @BindView(R.id.checkBoxBloodDonor)
    CheckBox bloodDonorCheckBox;
    @BindView(R.id.cbTermsConditions)
    CheckBox cbTermsConditions;

    @BindView(R.id.appCompatSpinnerBloodGroup)
    AppCompatSpinner bloodGroupSpinner;

    @BindView(R.id.edtParentsContactNumber)
    EditText edtParentsContactNumber;

    @BindView(R.id.imgProfilePic)
    CircleImageView imgProfilePic;

    @BindView(R.id.cbHideMobile)
    CheckBox cbHideMobile;

    /**
     * Created in onCreate. onClickSelectDoB hands it to each new DatePickerDialog.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.tvTermsConditions)
    TextView tvTermsConditions;
    /**
     * One shared instance seeds each picker and is updated by dateSetListener, so reopening the
     * picker starts at the last chosen date.
     */
    Calendar calendar;

    @OnClick
    public void onClickSelectDoB() {
        // The dialog opens at the shared calendar's date, which is 1 January 1990 until the user
        // picks one.
        DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Capping the picker at the current time keeps future birth dates out of reach.
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.show();
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * The adapter is built from casteOptions, so a spinner position is also an index into that
     * array. The listener maps it straight to the caste string; nothing changes when nothing is
     * selected.
     */
    public void setupCasteSpinner() {

        // Application of the Array to the Spinner
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, casteOptions);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
        casteSpinner.setAdapter(spinnerArrayAdapter);
        casteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long l) {
                // Choosing position 0 puts the prompt text back, which makes the matrimonial
                // validation fail again.
                caste = casteOptions[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Same pattern as the caste spinner, over maritalOptions: the selected position indexes the
     * array and the result goes into maritalStatus.
     */
    public void setupMaritalSpinner() {

        // Application of the Array to the Spinner
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, maritalOptions);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
        maritalSpinner.setAdapter(spinnerArrayAdapter);
        maritalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long l) {
                maritalStatus = maritalOptions[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Same pattern over titleOptions. Validation blocks registration while the stored title is
     * still the prompt.
     */
    public void setupTitleSpinner() {

        // Application of the Array to the Spinner
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, titleOptions);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
        titleSpinner.setAdapter(spinnerArrayAdapter);
        titleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long l) {
                title = titleOptions[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Same pattern over bloodGroupOptions. This spinner is visible only while the blood donor box
     * is checked.
     */
    public void setupBloodGroupSpinner() {

        // Application of the Array to the Spinner
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, bloodGroupOptions);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
        bloodGroupSpinner.setAdapter(spinnerArrayAdapter);
        bloodGroupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long l) {
                bloodGroup = bloodGroupOptions[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled camera or picker leaves profileImagePath
     * as it was. Code 1067 is the camera capture from openCamera and 1068 is the gallery pick from
     * openGalleryPicker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1067:
                    try {
                        File file;
                        ImageLoader imageLoader = new ImageLoader();
                        // The camera writes to the Uri given as EXTRA_OUTPUT, not to the result
                        // intent, so the image is read from AppUtils.currentPhotoUri and
                        // compressed into a new file.
                        String filePath = imageLoader.compressAndSaveImage(this, AppUtils.currentPhotoUri);
                        // Parsing as a Uri and taking getPath drops any scheme prefix, so a
                        // "file:" Uri and a plain path both end up as a file-system path.
                        profileImagePath = Uri.parse(filePath).getPath();
                        Log.e("filePath Camera ", "" + profileImagePath);
                        file = new File(profileImagePath);
                        // The preview updates only when the file exists, but profileImagePath is
                        // set either way. Submission checks only that the path is non-empty.
                        if (file.exists()) {
                            Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                            imgProfilePic.setImageBitmap(myBitmap);
                        }
                    } catch (Exception ex) {
                        // The toast is wrapped in its own try block so a failure while reporting
                        // the first error cannot escape this method.
                        try {
                            DialogUtils.showShortToast(RegisterActivity.this, "Exception Camera " + ex.getMessage());
                            ex.printStackTrace();
                        } catch (Exception e) {
                            DialogUtils.showShortToast(RegisterActivity.this, "Something went wrong please try again");
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1068:
                    // A gallery result with no intent is ignored. With an intent, its data Uri is
                    // turned into a file path so it can be uploaded as a File.
                    if (intent != null) {
                        try {
                            Uri selectedImageUri = intent.getData();
                            profileImagePath = AppUtils.getFilePathFromUri(this, selectedImageUri);
                            File file = new File(profileImagePath);
                            if (file.exists()) {
                                Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                imgProfilePic.setImageBitmap(myBitmap);
                            }
                        } catch (Exception ex) {
                            try {
                                DialogUtils.showShortToast(RegisterActivity.this, "Exception gallery " + ex.getMessage());
                                ex.printStackTrace();
                            } catch (Exception e) {
                                DialogUtils.showShortToast(RegisterActivity.this, "Something went wrong please try again");
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick
    public void onClickUploadImage() {
        showImageSourceDialog();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one problem is reported
     * per tap. Text fields show inline errors through setError; title, date, spinner, image and
     * terms problems show a toast. Example: an empty first name plus an invalid email reports only
     * the first name.
     */
    @OnClick
    public void onClickBtnRegister() {
        String fName = edtFirstName.getText().toString();
        String lName = edtLastName.getText().toString();
        String email = edtEmail.getText().toString();
        String mobile = edtMobile.getText().toString();
        String city = edtCity.getText().toString();
        String password = edtPassword.getText().toString();
        String confirmPassword = edtConfirmPassword.getText().toString();

        // focusView and msg exist only to call setError. Focus is never moved to the failing
        // field.
        EditText focusView = null;
        String msg = null;

        if (title.isEmpty() || title.equalsIgnoreCase("Select Title")) {
            DialogUtils.showShortToast(RegisterActivity.this, "Please select title");
        } else if (fName.length() == 0) {
            focusView = edtFirstName;
            msg = "Enter your first name";
            focusView.setError(msg);
        } else if (lName.length() == 0) {
            focusView = edtLastName;
            msg = "Enter your last name";
            focusView.setError(msg);
        } else if (email.length() == 0) {
            focusView = edtEmail;
            msg = "Enter your email";
            focusView.setError(msg);
        } else if (!PhoneValidator.isValidEmail(email)) {
            focusView = edtEmail;
            msg = "Invalid Email";
            focusView.setError(msg);
        } else if (mobile.length() != 10) {
            focusView = edtMobile;
            msg = "Enter 10 digit mobile number";
            focusView.setError(msg);
        } else if (city.length() == 0) {
            focusView = edtCity;
            msg = "Enter City";
            focusView.setError(msg);
        } else if (!PhoneValidator.isValidPassword(password, 6)) {
            focusView = edtPassword;
            msg = "Minimum password length is 6";
            focusView.setError(msg);
        } else if (!PhoneValidator.isValidPassword(confirmPassword, 6)) {
            focusView = edtConfirmPassword;
            msg = "Minimum password length is 6";
            focusView.setError(msg);
        } else if (!password.equals(confirmPassword)) {
            focusView = edtConfirmPassword;
            msg = "Password mismatch";
            focusView.setError(msg);
        } else if (edtDateOfBirth.getText().toString().length() == 0) {
            DialogUtils.showShortToast(RegisterActivity.this, "Please select date of birth");
        } else if (bloodDonor == 1 && (bloodGroup.isEmpty() || bloodGroup.equalsIgnoreCase("Select Blood Group"))) {
            DialogUtils.showShortToast(RegisterActivity.this, "Please select Blood Group");
        } else if (userType.equalsIgnoreCase("Matrimonial")) {
            String parentsContact = edtParentsContactNumber.getText().toString();
            if (parentsContact.isEmpty() || !PhoneValidator.isValidPhoneNumber(parentsContact)) {
                focusView = edtParentsContactNumber;
                msg = "Please enter valid mobile number";
                focusView.setError(msg);
            } else if (caste.equalsIgnoreCase("Select Caste")) {
                DialogUtils.showShortToast(RegisterActivity.this, "Please select cast");
            } else if (maritalStatus.equalsIgnoreCase("Select Marital Status")) {
                DialogUtils.showShortToast(RegisterActivity.this, "Please select Marital Status");
            } else {
                if (profileImagePath != null && !profileImagePath.isEmpty()) {
                    if (termsAccepted) {
                        // The status is passed as "Pending" here rather than worked out from
                        // userType, unlike submitRegistration.
                        submitRegistrationWithImage(fName, lName, email, mobile, password, city, "Pending", edtParentsContactNumber.getText().toString());
                    } else {
                        DialogUtils.showShortToast(RegisterActivity.this, "Please accept terms & conditions");
                    }

                } else {
                    DialogUtils.showShortToast(RegisterActivity.this, "Please set your profile image");
                }
            }
        } else {
            // For non-matrimonial users the image is optional, and only the terms box is checked
            // before submitRegistration decides between multipart and plain.
            if (termsAccepted) {
                submitRegistration(fName, lName, email, mobile, password, city);
            } else {
                DialogUtils.showShortToast(RegisterActivity.this, "Please accept terms & conditions");
            }
        }
    }

    @OnClick
    public void onClickUploadPhoto() {
    }

    /**
     * bind must come before any view access. The defaults for gender and userType are set before
     * the listeners so a user who never touches the radio groups still submits values. The date
     * listener and checkbox listeners are attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.registration));
        }

        // Builds the terms sentence with two clickable spans. setMovementMethod with
        // LinkMovementMethod is what lets taps reach the spans; without it the text shows but the
        // links do nothing.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String staticText = "By Registering, you agree to the ";
        builder.append(staticText);
        appendLinkSpan(builder, builder.length(), "Terms and Conditions", "Terms and Conditions");
        builder.append(" and ");
        appendLinkSpan(builder, builder.length(), "Privacy Policy", "Privacy Policy");
        builder.append(" of Dhakads India App.");

        tvTermsConditions.setMovementMethod(LinkMovementMethod.getInstance());
        tvTermsConditions.setText(builder);
        AppUtils.makeScrollViewTouchFocusable(scrollView);

        // The default gender is the male string resource, and userType starts as "Default", which
        // keeps the matrimonial-only views hidden.
        gender = getString(R.string.male);
        userType = "Default";

        // Each setup call attaches an adapter and a listener that keeps the matching field in step
        // with the view.
        setupCasteSpinner();
        setupMaritalSpinner();
        setupTitleSpinner();
        setupGenderListener();
        setupUserTypeListener();
        setupBloodGroupSpinner();

        calendar = getDefaultDateOfBirth();

        dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The picker's month is 0-based, the same as Calendar's, so it is stored
                // unchanged.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The server string uses "yyyy-MM-dd HH:mm:ss" and the text box uses "dd MMM
                // yyyy". Example: picking 15 August 1995 shows "15 Aug 1995", and dateOfBirth
                // starts with "1995-08-15" followed by the time kept in calendar.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat sdfDate = new SimpleDateFormat("dd MMM yyyy");
                dateOfBirth = sdf.format(calendar.getTime());
                edtDateOfBirth.setText(sdfDate.format(calendar.getTime()));
            }

        };

        // Checking the box shows the blood group spinner and sets bloodDonor to 1; unchecking
        // hides it and sets 0. Unchecking does not reset bloodGroup, so an earlier choice is still
        // sent.
        bloodDonorCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bloodGroupSpinner.setVisibility(View.VISIBLE);
                    bloodDonor = 1;
                } else {
                    bloodDonor = 0;
                    bloodGroupSpinner.setVisibility(View.GONE);
                }
            }
        });

        // Only the button's background changes; the button stays clickable. onClickBtnRegister and
        // its termsAccepted check are what actually block submission.
        cbTermsConditions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                termsAccepted = isChecked;
                if (termsAccepted)
                    btnRegister.setBackground(ResourceCompat.getDrawableCompat(RegisterActivity.this, R.drawable.button_selector_default));
                else
                    btnRegister.setBackground(ResourceCompat.getDrawableCompat(RegisterActivity.this, R.drawable.button_selector_grey));
            }
        });

        // Stores the checkbox as 1 or 0 because both submit paths send hideMobile as a number.
        cbHideMobile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    hideMobile = 1;
                else
                    hideMobile = 0;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_register, menu);
        return true;
    }

    /**
     * The up arrow behaves like back, and the info item opens the warning dialog. Every case,
     * including unmatched ids, still falls through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_info:
                AppUtils.showWarningDialog(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the same request codes that showImageSourceDialog passes to checkAndRequestPermissions:
     * 1067 leads to the camera and 1068 to the gallery. An empty grantResults array, as when the
     * request is interrupted, does nothing. Both codes need all three permissions, even for the
     * gallery.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1067: {
                // Each permission starts as PERMISSION_GRANTED, so a permission missing from the
                // result counts as granted.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                if (grantResults.length > 0) {
                    // permissions and grantResults are matched by index, so each reported
                    // permission overwrites its granted default.
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "Camera and storage permission granted");
                        openCamera();
                    } else {
                        Log.d(TAG, "Some permissions are not granted ask again");
                        // The settings hint appears only when shouldShowRequestPermissionRationale returns false for all three
                        // permissions.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) &&
                                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            Toast.makeText(RegisterActivity.this, "Go to App settings and enable Camera and Storage permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            break;
            // Same checks as the camera case, but it opens the gallery on success and logs nothing
            // when a permission is refused.
            case 1068: {
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "Camera and storage permission granted");
                        openGalleryPicker();
                    } else {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) &&
                                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            Toast.makeText(RegisterActivity.this, "Go to App settings and enable Camera and Storage permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * Gender becomes the checked button's visible label, so the value sent to the server follows
     * the layout text.
     */
    public void setupGenderListener() {
        radioGroupGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = radioGroupGender.getCheckedRadioButtonId();
                RadioButton radioSelectedButton = findViewById(selectedId);
                gender = radioSelectedButton.getText().toString();
            }
        });
    }

    /**
     * userType becomes the checked button's label. Any label other than "Default", ignoring case,
     * shows the caste spinner. Validation and the submit methods compare against "Matrimonial", so
     * a matrimonial button must carry that exact label to reach submitRegistrationWithImage.
     */
    public void setupUserTypeListener() {
        radioGroupUserType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = radioGroupUserType.getCheckedRadioButtonId();
                RadioButton radioSelectedButton = findViewById(selectedId);
                userType = radioSelectedButton.getText().toString();

                if (!userType.equalsIgnoreCase("Default")) {
                    casteSpinner.setVisibility(View.VISIBLE);
                }
                else
                    casteSpinner.setVisibility(View.GONE);
                // The marital spinner and the parents' contact field copy the caste spinner's
                // visibility, so all three matrimonial-only views show and hide together.
                maritalSpinner.setVisibility(casteSpinner.getVisibility());
                edtParentsContactNumber.setVisibility(casteSpinner.getVisibility());
            }
        });
    }


    /**
     * Item 0 picks from the gallery under code 1068 and item 1 takes a photo under code 1067. On
     * Lollipop or below no runtime check is made. Otherwise the action starts here only when
     * checkAndRequestPermissions returns true. onRequestPermissionsResult opens the same actions
     * for the same codes once the three permissions are all granted.
     */
    public void showImageSourceDialog() {
        CharSequence[] items = new CharSequence[2];
        items[0] = getString(R.string.choose);
        items[1] = getString(R.string.takephoto);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(getString(R.string.msg_choose_your_option))
                .setNegativeButton(getString(R.string.cancel), null)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            if (ResourceCompat.isLollipopOrBelow() || AppUtils.checkAndRequestPermissions(RegisterActivity.this, 1068)) {
                                openGalleryPicker();
                            }
                        } else if (which == 1) {
                            if (ResourceCompat.isLollipopOrBelow() || AppUtils.checkAndRequestPermissions(RegisterActivity.this, 1067)) {
                                openCamera();
                            }
                        }
                        // The dialog is dismissed after either choice, including when the action
                        // waits for a permission result.
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Starts the camera with an output Uri from AppUtils.createPhotoUri and handles the result
     * under 1067. onActivityResult reads AppUtils.currentPhotoUri, so that value must point to the
     * same photo. Any exception, such as no camera app, is only logged.
     */
    public void openCamera() {
        try {
            if (NetworkUtils.getConnectivityStatus(this) != 0) {

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // FLAG_GRANT_READ_URI_PERMISSION lets the camera app use the output Uri passed in
                // EXTRA_OUTPUT.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.createPhotoUri(this));
                startActivityForResult(intent, 1067);

            } else {
                DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
    }
}
