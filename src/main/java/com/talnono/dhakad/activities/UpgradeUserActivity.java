/*
 * Lets a signed-in user upgrade their account. The user picks a caste and a marital status, enters
 * a parent's contact number, supplies a profile picture and accepts the terms, and the result is
 * sent to the server. onCreate sets up the toolbar, the linked terms text and the spinners, and
 * reads the stored preferences to decide whether a profile image already exists. The picker flow
 * (source dialog, permission result, activity result) replaces that image with a local file, and
 * imagePath and hasRemoteProfileImage carry this choice to the submit path. The button handler
 * validates the fields and calls submitUpgrade, which on success stores the returned profile,
 * switches push topics and tags, and restarts at HomeActivity.
 */
package com.talnono.dhakad.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpgradeUserActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_upgrade)
    Toolbar mToolbar;

    @BindView(R.id.edt_father_contact_upgrade)
    EditText edtParentsContactNo;

    @BindView(R.id.spinner_caste_upgrade)
    AppCompatSpinner casteSpinner;

    @BindView(R.id.spinner_marital_status_upgrade)
    AppCompatSpinner maritalSpinner;

    @BindView(R.id.cb_terms_conditions_upgrade)
    CheckBox cbTermsConditions;

    @BindView(R.id.iv_profile_pic_upgrade)
    CircleImageView imgProfilePic;

    @BindView(R.id.btn_upgrade)
    Button btnUpgrade;

    @BindView(R.id.tv_terms_conditions)
    TextView tvTermsConditions;

    private static final String logTag = UpgradeUserActivity.class.getSimpleName();

    /**
     * Index 0 of each array is a placeholder. onClickBtnUpgrade rejects any selection containing
     * "Select", and of all the entries only the two placeholders contain it.
     */
    private String[] casteOptions = {"Select Caste", "Dhakad", "Malav", "Nagar", "Kirar"};
    private String[] maritalOptions = {"Select Marital Status", "Never Married", "Married", "Divorced", "Widow", "Widower", "Other"};

    /**
     * These start at the placeholders, so submitting without touching a spinner fails validation.
     * The spinner listeners overwrite them by position.
     */
    private String selectedCaste = casteOptions[0];
    private String selectedMaritalStatus = maritalOptions[0];
    /**
     * Mirrors the checkbox through its listener in setupInitialUi, and it is the value the submit
     * checks for acceptance.
     */
    private boolean termsAccepted = false;
    // True while the profile image shown is the one already stored for the user, so no new upload is needed
    private boolean hasRemoteProfileImage = false;

    /**
     * Local path of a newly picked or captured image. It stays empty until onActivityResult sets
     * it, and submitUpgrade reads it to build the file part of the upload.
     */
    private String imagePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_user);

        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.upgrade_user));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Builds the sentence piece by piece and records each link's start offset before
        // appending, so the span covers exactly the link text. For example, the prefix is 33
        // characters long, so the terms link spans offsets 33 to 53.
        SpannableStringBuilder termsText = new SpannableStringBuilder("By Registering, you agree to the ");
        int termsStart = termsText.length();
        appendClickableText(termsText, termsStart, "Terms and Conditions", "Terms and Conditions");
        termsText.append(" and ");
        int policyStart = termsText.length();
        appendClickableText(termsText, policyStart, "Privacy Policy", "Privacy Policy");
        termsText.append(" of Dhakads India App.");

        // Without LinkMovementMethod, taps on the text would not reach the LinkSpan click
        // handling, although the text would still render.
        tvTermsConditions.setMovementMethod(LinkMovementMethod.getInstance());
        tvTermsConditions.setText(termsText);

        // A stored image counts only when it is non-empty and differs, ignoring case, from the
        // stored BASE_URL_PROFILE value. A bare base URL is therefore treated as no image, and the
        // user must pick one before submitting.
        if (!LoginPrefs.getLoginPreferences(this).getString("ProfileImage", "").isEmpty() && !LoginPrefs.getLoginPreferences(this).getString("ProfileImage", "").equalsIgnoreCase(LoginPrefs.getLoginPreferences(this).getString("BASE_URL_PROFILE", ""))) {
            ImageLoader.loadImage(this, imgProfilePic, LoginPrefs.getLoginPreferences(this).getString("ProfileImage", ""));
            hasRemoteProfileImage = true;
        } else {
            Log.e(logTag, "else else ");
            hasRemoteProfileImage = false;
        }
        // Attaches the checkbox and spinner listeners that keep termsAccepted, selectedCaste and
        // selectedMaritalStatus current.
        setupInitialUi();
    }

    /**
     * Appends text and marks the range from start to the new end with a LinkSpan carrying
     * policyName. Callers must pass start as the builder's length before the call, or the span
     * will cover the wrong characters.
     */
    private void appendClickableText(SpannableStringBuilder builder, int start, String text, String policyName) {
        builder.append(text);
        builder.setSpan(new LinkSpan(policyName), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_register, menu);
        return true;
    }

    /**
     * Home acts like back, and action_info shows the warning dialog. Both cases still fall through
     * to the superclass, whose result is returned.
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
     * Checks the fields in a fixed order and stops with a toast at the first failure: caste,
     * marital status, contact number, profile image, then terms. An image is present when the
     * stored one is in use or imagePath is non-empty. In either case the terms box must be ticked
     * before submitUpgrade runs with the raw contact text.
     */
    @OnClick(R.id.btn_upgrade)
    public void onClickBtnUpgrade() {
        String contact = edtParentsContactNo.getText().toString();
        if (selectedCaste.contains("Select")) {
            DialogUtils.showShortToast(this, "Please select caste");
        } else if (selectedMaritalStatus.contains("Select")) {
            DialogUtils.showShortToast(this, "Please select Marital Status");
        } else if (contact.isEmpty() || !PhoneValidator.isValidPhoneNumber(contact)) {
            DialogUtils.showShortToast(this, "Please enter parent's contact number");
        } else if (hasRemoteProfileImage || (imagePath != null && !imagePath.isEmpty())) {
            if (hasRemoteProfileImage) {
                if (termsAccepted) {
                    submitUpgrade(contact);
                } else {
                    DialogUtils.showShortToast(this, "Please accept terms & conditions");
                }
            } else {
                if (termsAccepted) {
                    submitUpgrade(contact);
                } else {
                    DialogUtils.showShortToast(this, "Please accept terms & conditions");
                }
            }
        } else {
            DialogUtils.showShortToast(this, "Please upload your profile image");
        }
    }

    /**
     * Sends the upgrade with account type Pending, and a connectivity status of 0 only shows the
     * offline toast. With a newly picked image it posts a multipart request that carries the file
     * as profile_image plus text parts; with the stored image it uses the plain call with the same
     * values. Both callback paths dismiss the progress dialog shown here.
     */
    private void submitUpgrade(String contact) {
        if (NetworkUtils.getConnectivityStatus(UpgradeUserActivity.this) != 0) {
            DialogUtils.showProgressDialog(UpgradeUserActivity.this, getString(R.string.msg_progress_dialog));
            File file = new File(imagePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("profile_image", file.getName(), requestBody);
            ApiService apiService = ApiClient.getClient(UpgradeUserActivity.this).create(ApiService.class);
            RequestBody mobileNo = RequestBody.create(MediaType.parse("text/plain"), contact);
            RequestBody accountType = RequestBody.create(MediaType.parse("text/plain"), "Pending");
            RequestBody caste = RequestBody.create(MediaType.parse("text/plain"), selectedCaste);
            RequestBody maritalStatus = RequestBody.create(MediaType.parse("text/plain"), selectedMaritalStatus);
            Call<UserProfileResponse> responseCall;
            // A new image is uploaded only when the user picked one; otherwise the stored image is kept
            if (!hasRemoteProfileImage) {
                responseCall = apiService.upgradeDefaultUserMultipart(body, mobileNo, caste, maritalStatus, accountType);
            } else {
                responseCall = apiService.upgradeDefaultUser(contact, selectedCaste, selectedMaritalStatus, "Pending");
            }

            // Retrofit on Android runs these callbacks on the main thread, so the toasts and
            // activity changes below run on the UI thread.
            responseCall.enqueue(new Callback<UserProfileResponse>() {
                @Override
                public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            // A successful HTTP response can still carry an error status in its
                            // body, and only 200 and 201 count as success. For example, a body
                            // status of 400 shows the server's message and keeps the user on this
                            // screen.
                            if (response.body().getStatusCode() != 200 && response.body().getStatusCode() != 201) {
                                DialogUtils.showShortToast(UpgradeUserActivity.this, response.body().getMessage());
                            } else {
                                UserProfileResponse.UserProfile profile = response.body().getResult();
                                // Overwrites the stored profile with the server's copy, so later
                                // screens see the upgraded user type and profile status.
                                LoginPrefs.saveProfile(UpgradeUserActivity.this, profile.getTitle(), profile.getFirstName(), profile.getLastName(), profile.getEmail(), profile.getMobileNo(), profile.getCity(), profile.getProfileImage(), profile.getDob(),
                                        profile.getGender(), profile.getIsBloodDonor(), profile.getBloodGroup(), profile.getUserType(), profile.getProfileStatus(), profile.getHideMobileNo());
                                // The member, contact, education, family and lifestyle details are
                                // saved only when the response includes other info. Otherwise the
                                // previously stored values are kept.
                                if (profile.getOtherInfo() != null) {
                                    UserProfileResponse.UserProfile.UserOtherInfo userOtherInfoObject = profile.getOtherInfo();
                                    LoginPrefs.saveMemberDetails(UpgradeUserActivity.this, userOtherInfoObject.getMemberId(), userOtherInfoObject.getAboutMySelf(), userOtherInfoObject.getPreference(), userOtherInfoObject.getMaritalStatus(), userOtherInfoObject.getHeight(), userOtherInfoObject.getSkin(),
                                            userOtherInfoObject.getBodyType(), userOtherInfoObject.getManglik(), userOtherInfoObject.getPhysicalDisability(), userOtherInfoObject.getNatureDisability(), userOtherInfoObject.getCaste(),
                                            userOtherInfoObject.getGotra(), userOtherInfoObject.getMotherGotra());
                                    LoginPrefs.saveContactDetails(UpgradeUserActivity.this, userOtherInfoObject.getFatherContactNo(), userOtherInfoObject.getWhatsappNumber(), userOtherInfoObject.getAddress(), userOtherInfoObject.getPincode(), userOtherInfoObject.getState(), userOtherInfoObject.getAlternateContactNo());
                                    LoginPrefs.saveEducation(UpgradeUserActivity.this, userOtherInfoObject.getHighestEducation(), userOtherInfoObject.getEducationField(), userOtherInfoObject.getOccupation(), userOtherInfoObject.getWorkLocation(), userOtherInfoObject.getWorkingWith(), userOtherInfoObject.getAnnualIncome());
                                    LoginPrefs.saveFamilyDetails(UpgradeUserActivity.this, userOtherInfoObject.getFatherName(), userOtherInfoObject.getMotherName(), userOtherInfoObject.getFatherOccupation(), userOtherInfoObject.getMotherOccupation(), userOtherInfoObject.getNoOfBrothers(), userOtherInfoObject.getNoOfSisters(),
                                            userOtherInfoObject.getFamilyType(), userOtherInfoObject.getAffluenceLevel());
                                    LoginPrefs.saveLifestyle(UpgradeUserActivity.this, userOtherInfoObject.getDietaryHabbit(), userOtherInfoObject.getDrinkHabbit(), userOtherInfoObject.getSmokeHabbit(), userOtherInfoObject.getOwnACar(),
                                            userOtherInfoObject.getOwnAHouse(), userOtherInfoObject.getInterestInSport());
                                }

                                // Moves push delivery from the default-user topic to the
                                // matrimonial topic, matching the new account type.
                                FirebaseMessaging.getInstance().subscribeToTopic("AllMatrimonial");
                                FirebaseMessaging.getInstance().unsubscribeFromTopic("DefaultUsers");

                                // The OneSignal tag change has its own try block, so a failure
                                // there does not stop the navigation that follows.
                                try {
                                    OneSignal.deleteTag("UserType");
                                    OneSignal.sendTag("UserType", "Matrimonial");
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                // Finishes every activity in the task first, so HomeActivity
                                // starts fresh and pressing back does not return to the screens
                                // from before the upgrade.
                                ActivityCompat.finishAffinity(UpgradeUserActivity.this);
                                Intent intent = new Intent(UpgradeUserActivity.this, HomeActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            // For an HTTP error the error body is parsed as JSON and its message
                            // field is shown. A body that is not JSON throws here, and the catch
                            // below only logs it.
                            DialogUtils.showLongToast(UpgradeUserActivity.this, new JSONObject(response.errorBody().string()).getString("message"));
                        }
                    } catch (Exception exception) {
                        Log.e(logTag, exception.getMessage());
                    }
                    // Placed after the try/catch so the dialog closes even when parsing or saving
                    // threw.
                    DialogUtils.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                    DialogUtils.showShortToast(UpgradeUserActivity.this, getString(R.string.something_went_wrong));
                    DialogUtils.dismissProgressDialog();
                }
            });
        } else {
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
        }
    }

    @OnClick(R.id.iv_upload_file_upgrade)
    public void onClickUploadImage() {
        showImageSourceDialog();
    }

    /**
     * Position i indexes casteOptions directly, so the adapter and the array must stay the same
     * list in the same order.
     */
    public void setupCasteSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, casteOptions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        casteSpinner.setAdapter(adapter);
        casteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedCaste = casteOptions[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Uses the same position-to-array mapping as setupCasteSpinner, over maritalOptions.
     */
    public void setupMaritalSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, maritalOptions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        maritalSpinner.setAdapter(adapter);
        maritalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedMaritalStatus = maritalOptions[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setupInitialUi() {
        // Besides updating termsAccepted, swaps the button background between default and grey.
        // The button stays clickable either way; the terms check happens in onClickBtnUpgrade.
        cbTermsConditions.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            termsAccepted = isChecked;
            btnUpgrade.setBackground(termsAccepted ? ResourceCompat.getDrawableCompat(this, R.drawable.button_selector_default) : ResourceCompat.getDrawableCompat(this, R.drawable.button_selector_grey));
        });
        setupCasteSpinner();
        setupMaritalSpinner();
    }

    /**
     * Item 0 opens the gallery and item 1 the camera. Lollipop-or-below devices skip the runtime
     * check. On other devices the picker opens only when AppUtils.checkAndRequestPermissions
     * returns true, and it is passed the picker's request code (1068 gallery, 1067 camera).
     * onRequestPermissionsResult switches on that same code to reopen the matching picker.
     */
    public void showImageSourceDialog() {
        final CharSequence[] items = {getString(R.string.choose), getString(R.string.takephoto)};
        new AlertDialog.Builder(this).setTitle(getString(R.string.msg_choose_your_option)).setNegativeButton(getString(R.string.cancel), null).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    if (ResourceCompat.isLollipopOrBelow() || AppUtils.checkAndRequestPermissions(UpgradeUserActivity.this, 1068)) {
                        openGallery();
                    }
                } else if (i == 1) {
                    if (ResourceCompat.isLollipopOrBelow() || AppUtils.checkAndRequestPermissions(UpgradeUserActivity.this, 1067)) {
                        openCamera();
                    }
                }
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * Launches the camera with EXTRA_OUTPUT set to a new photo URI, so the picture is written
     * there. onActivityResult then reads it back through AppUtils.currentPhotoUri rather than from
     * the returned intent. Without a connection this only shows a toast, and any exception is just
     * logged.
     */
    public void openCamera() {
        try {
            if (NetworkUtils.getConnectivityStatus(this) != 0) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.createPhotoUri(this));
                startActivityForResult(intent, 1067);
                return;
            }
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
    }

    /**
     * Picks from external image media under request code 1068. Like openCamera, it needs a
     * connection and otherwise only shows a toast.
     */
    private void openGallery() {
        if (NetworkUtils.getConnectivityStatus(this) != 0) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, 1068);
            return;
        }
        DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
    }

    /**
     * Ignores any result other than RESULT_OK. Both branches store the new local path in imagePath
     * and clear hasRemoteProfileImage, so the next submit uploads the file through the multipart
     * call. The preview changes only when the file exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1067:
                    try {
                        // The captured photo is compressed and saved first. The returned string is
                        // parsed as a URI, and only its path part is kept as the upload path.
                        imagePath = Uri.parse(new ImageLoader().compressAndSaveImage(this, AppUtils.currentPhotoUri)).getPath();
                        Log.e("filePath Camera ", "" + imagePath);
                        File imgFile = new File(imagePath);
                        hasRemoteProfileImage = false;
                        if (imgFile.exists()) {
                            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                            imgProfilePic.setImageBitmap(myBitmap);
                        }
                    } catch (Exception e) {
                        DialogUtils.showShortToast(this, "Exception Camera " + e.getMessage());
                        e.printStackTrace();
                    }
                    break;
                case 1068:
                    try {
                        // A null intent leaves imagePath, the flag and the preview unchanged.
                        if (data != null) {
                            imagePath = AppUtils.getFilePathFromUri(this, data.getData());
                            File imgFile = new File(imagePath);
                            hasRemoteProfileImage = false;

                            if (imgFile.exists()) {
                                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                imgProfilePic.setImageBitmap(myBitmap);
                            }
                        }
                    } catch (Exception e) {
                        DialogUtils.showShortToast(this, "Exception gallery " + e.getMessage());
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Both request codes require the camera and both storage permissions, even for the gallery. An
     * empty grantResults does nothing. If any permission is denied and a rationale would still be
     * shown, it returns quietly. If no rationale applies, as after the user declines future
     * prompts, it tells them to enable the permissions in app settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1067:
                // Entries start as PERMISSION_GRANTED. A permission missing from the result
                // therefore does not block opening the camera.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }

                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(logTag, "Camera and storage permission granted");
                        openCamera();
                        return;
                    }
                    Log.d(logTag, "Some permissions are not granted ask again");
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        return;
                    } else {
                        Toast.makeText(this, "Go to App settings and enable Camera and Storage permissions", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                return;
            // Follows the same rules as the camera case but reopens the gallery on success.
            case 1068:
                Map<String, Integer> gallPerms = new HashMap<>();
                gallPerms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                gallPerms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                gallPerms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        gallPerms.put(permissions[i], grantResults[i]);
                    }

                    if (gallPerms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && gallPerms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && gallPerms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(logTag, "Camera and storage permission granted");
                        openGallery();
                        return;
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        return;
                    } else {
                        Toast.makeText(this, "Go to App settings and enable Camera and Storage permissions", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                return;
            default:
        }
    }
}
