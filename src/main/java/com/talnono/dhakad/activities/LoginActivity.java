/*
 * Checks the typed email and password and the network, then posts them with the app version and a
 * device id while a progress dialog shows. A body status of 200 or 201 stores the returned
 * profile, the token and, when present, the member's other details in LoginPrefs. It then either
 * restarts the home screen or returns RESULT_OK, depending on the IsLogout extra read at creation.
 * Error answers show the message from the error body's JSON. The forgot-password action sends the
 * typed email and toasts the server's reply.
 */
package com.talnono.dhakad.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.talnono.dhakad.R;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.model.UserProfileResponse;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.LoginPrefs;
import com.talnono.dhakad.storage.NetworkUtils;
import com.talnono.dhakad.storage.PhoneValidator;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs a member in with email and password, and offers a new password and registration. Screens
 * that need a login start it for a result and get RESULT_OK once the token and profile are
 * stored; with "IsLogout" true the home screen opens afresh instead.
 */
public class LoginActivity extends AppCompatActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();

    private EditText edtEmail;
    private EditText edtPassword;
    /**
     * Read once in onCreate from the IsLogout extra, which defaults to false, and used only after
     * a successful login.
     */
    private boolean isLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setSupportActionBar(findViewById(R.id.toolbar_login));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.login));
        }
        edtEmail = findViewById(R.id.edt_email_login);
        edtPassword = findViewById(R.id.edt_password_login);
        isLogout = getIntent().getBooleanExtra("IsLogout", false);

        findViewById(R.id.btn_login).setOnClickListener(view -> onClickLogin());
        findViewById(R.id.tv_forgot_password).setOnClickListener(view -> onClickForgotPassword());
        // Registration opens on top of this screen, which stays on the back stack below it.
        findViewById(R.id.btn_register_login).setOnClickListener(view -> startActivity(new Intent(this, RegisterActivity.class)));
    }

    private void onClickLogin() {
        String email = edtEmail.getText().toString();
        String password = edtPassword.getText().toString();
        // The checks run in order and stop at the first failure, so an invalid email hides any
        // password error until the email is fixed.
        if (!PhoneValidator.isValidEmail(email)) {
            edtEmail.setError("Invalid Email");
        } else if (!PhoneValidator.isValidPassword(password, 6)) {
            edtPassword.setError("Minimum password length is 6");
        } else if (NetworkUtils.getConnectivityStatus(this) == 0) {
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
        } else {
            login(email, password);
        }
    }

    private void login(String email, String password) {
        DialogUtils.showProgressDialog(this, getString(R.string.msg_progress_dialog));
        // When no device id is stored, the current Firebase instance-id token is sent in its
        // place.
        String deviceId = LoginPrefs.getDeviceId(this).isEmpty() ? FirebaseInstanceId.getInstance().getToken() : LoginPrefs.getDeviceId(this);
        ApiService apiService = ApiClient.getClient(this).create(ApiService.class);
        apiService.login(email, password, AppUtils.getAppVersionName(this), deviceId, 1).enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                try {
                    // errorMessage reads the error body, so a body that is not JSON or has no
                    // message throws into the catch below, which only logs it, and no toast
                    // appears.
                    if (!response.isSuccessful()) {
                        DialogUtils.showShortToast(LoginActivity.this, errorMessage(response));
                    } else if (response.body().getStatusCode() == 200 || response.body().getStatusCode() == 201) {
                        // saveLogin finishes this activity; the dialog is still dismissed below,
                        // because dismissal follows the try.
                        saveLogin(response.body().getResult());
                    } else {
                        DialogUtils.showShortToast(LoginActivity.this, response.body().getMessage());
                    }
                } catch (Exception e) {
                    Log.e(TAG, String.valueOf(e));
                }
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                DialogUtils.dismissProgressDialog();
                DialogUtils.showShortToast(LoginActivity.this, getString(R.string.something_went_wrong));
            }
        });
    }

    /** Stores the profile and token as registration and the upgrade do, then returns. */
    private void saveLogin(UserProfileResponse.UserProfile profile) {
        // Profile fields are saved first and the token after them, each stored as the server
        // returned it.
        LoginPrefs.saveProfile(this, profile.getTitle(), profile.getFirstName(), profile.getLastName(), profile.getEmail(), profile.getMobileNo(), profile.getCity(), profile.getProfileImage(), profile.getDob(),
                profile.getGender(), profile.getIsBloodDonor(), profile.getBloodGroup(), profile.getUserType(), profile.getProfileStatus(), profile.getHideMobileNo());
        LoginPrefs.saveToken(this, profile.getToken());
        UserProfileResponse.UserProfile.UserOtherInfo otherInfo = profile.getOtherInfo();
        // Without otherInfo, only the basic profile and the token are written; the member,
        // contact, education, family and lifestyle groups are not saved.
        if (otherInfo != null) {
            LoginPrefs.saveMemberDetails(this, otherInfo.getMemberId(), otherInfo.getAboutMySelf(), otherInfo.getPreference(), otherInfo.getMaritalStatus(), otherInfo.getHeight(), otherInfo.getSkin(),
                    otherInfo.getBodyType(), otherInfo.getManglik(), otherInfo.getPhysicalDisability(), otherInfo.getNatureDisability(), otherInfo.getCaste(), otherInfo.getGotra(), otherInfo.getMotherGotra());
            LoginPrefs.saveContactDetails(this, otherInfo.getFatherContactNo(), otherInfo.getWhatsappNumber(), otherInfo.getAddress(), otherInfo.getPincode(), otherInfo.getState(), otherInfo.getAlternateContactNo());
            LoginPrefs.saveEducation(this, otherInfo.getHighestEducation(), otherInfo.getEducationField(), otherInfo.getOccupation(), otherInfo.getWorkLocation(), otherInfo.getWorkingWith(), otherInfo.getAnnualIncome());
            LoginPrefs.saveFamilyDetails(this, otherInfo.getFatherName(), otherInfo.getMotherName(), otherInfo.getFatherOccupation(), otherInfo.getMotherOccupation(), otherInfo.getNoOfBrothers(),
                    otherInfo.getNoOfSisters(), otherInfo.getFamilyType(), otherInfo.getAffluenceLevel());
            LoginPrefs.saveLifestyle(this, otherInfo.getDietaryHabbit(), otherInfo.getDrinkHabbit(), otherInfo.getSmokeHabbit(), otherInfo.getOwnACar(), otherInfo.getOwnAHouse(), otherInfo.getInterestInSport());
        }

        if (isLogout) {
            // finishAffinity finishes this activity and the ones below it that share its affinity,
            // so the new HomeActivity starts alone and sets up its tabs for the member.
            ActivityCompat.finishAffinity(this);
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            // The caller's onActivityResult gets RESULT_OK; backing out of this screen instead
            // leaves the default RESULT_CANCELED.
            setResult(RESULT_OK);
        }
        finish();
    }

    /** Sends a new password to the typed email. */
    private void onClickForgotPassword() {
        String email = edtEmail.getText().toString();
        // Only the email is checked; the password field plays no part in this request.
        if (!PhoneValidator.isValidEmail(email)) {
            edtEmail.setError("Enter your email");
        } else if (NetworkUtils.getConnectivityStatus(this) == 0) {
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
        } else {
            DialogUtils.showProgressDialog(this, getString(R.string.msg_progress_dialog));
            ApiClient.getClient(this).create(ApiService.class).forgotPassword(email).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    try {
                        // A long toast shows the server's message on success, or the error body's
                        // message on an error status.
                        DialogUtils.showLongToast(LoginActivity.this, response.isSuccessful()
                                ? response.body().get("message").getAsString() : errorMessage(response));
                    } catch (Exception e) {
                        Log.e(TAG, String.valueOf(e));
                    }
                    DialogUtils.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    DialogUtils.dismissProgressDialog();
                    DialogUtils.showShortToast(LoginActivity.this, getString(R.string.something_went_wrong));
                }
            });
        }
    }

    /** The "message" of an error answer's JSON body. */
    private static String errorMessage(Response<?> response) throws Exception {
        // Any failure to read or parse the body, or a missing message key, is thrown to the
        // caller, which logs it.
        return new JSONObject(response.errorBody().string()).getString("message");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves as back, so the caller receives no result from this screen.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
