/*
 * Shows one member's full profile. onCreate reads the member id from the launching intent, puts it
 * in the toolbar title, starts a banner ad and calls loadProfile, which fetches the record with
 * Retrofit and, on a 200 or 201 status in the body, passes it to showProfile to fill the bound
 * text views. showProfile also sets the state the click handlers read later: profileImageUrl for
 * imageClick, and mobileNumber, fatherContactNumber and contactVisible for makeCall. Until a
 * response arrives those fields keep their starting values, so an early tap on the picture or on
 * call now only shows a toast. The lifecycle callbacks pause, resume and destroy the ad view.
 */
package com.talnono.dhakad.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talnono.dhakad.R;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.model.SearchResponse;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.LoginPrefs;
import com.talnono.dhakad.storage.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class ProfileDetailsActivity extends AppCompatActivity {

    @BindView(R.id.tb_profile_details)
    Toolbar mToolbar;
    @BindView(R.id.tv_user_name_details)
    TextView tvUserNameHeader;
    /**
     * showProfile sets its text to either parent_contact_available or member_contact_available,
     * depending on which contact branch it takes.
     */
    @BindView(R.id.tv_parent_contact_available)
    TextView tvContactAvailable;
    @BindView(R.id.tv_header_short_details)
    TextView tvUserShortDetails;
    @BindView(R.id.tv_user_id)
    TextView tvMemberId;
    @BindView(R.id.tv_about_me)
    TextView tvAboutMe;

    // Basic Details
    @BindView(R.id.tv_user_name_basic_details)
    TextView tvUserName;
    @BindView(R.id.tv_gender_details)
    TextView tvGender;
    @BindView(R.id.tv_age_details)
    TextView tvAge;
    @BindView(R.id.tv_height_details)
    TextView tvHeight;
    @BindView(R.id.tv_marital_status_details)
    TextView tvMaritalStatus;
    @BindView(R.id.tv_preferences_details)
    TextView tvPreferences;
    @BindView(R.id.tv_physical_disability_details)
    TextView tvPhysicalDisability;
    /**
     * Made visible and filled only when the physical disability value is "Yes" (any case);
     * otherwise it keeps whatever visibility the layout gives it.
     */
    @BindView(R.id.tv_nature_of_disability_details)
    TextView tvPhysicalDisabilityNature;
    @BindView(R.id.tv_body_type_details)
    TextView tvBodyType;
    @BindView(R.id.tv_skin_details)
    TextView tvSkin;

    // Cultural Details
    @BindView(R.id.tv_gotra_details)
    TextView tvGotra;
    @BindView(R.id.tv_mother_gotra_details)
    TextView tvMotherGotra;
    @BindView(R.id.tv_cast_details)
    TextView tvCaste;
    @BindView(R.id.tv_manglik_details)
    TextView tvManglik;

    // Education & Profession
    @BindView(R.id.tv_heighest_edu_details)
    TextView tvHighestEducation;
    @BindView(R.id.tv_education_field_details)
    TextView tvEducationField;
    @BindView(R.id.tv_occupation_details)
    TextView tvOccupation;
    @BindView(R.id.tv_employed_in_details)
    TextView tvWorkingWith;
    @BindView(R.id.tv_annual_income_details)
    TextView tvAnnualIncome;
    @BindView(R.id.tv_work_location_details)
    TextView tvWorkLocation;

    // Family Details
    @BindView(R.id.tv_father_name_details)
    TextView tvFatherName;
    @BindView(R.id.tv_mother_name_details)
    TextView tvMotherName;
    @BindView(R.id.tv_family_type_details)
    TextView tvFamilyType;
    @BindView(R.id.tv_family_affluence_level_details)
    TextView tvAffluenceLevel;
    @BindView(R.id.tv_father_occupation_details)
    TextView tvFatherOccupation;
    @BindView(R.id.tv_mother_occupation_details)
    TextView tvMotherOccupation;
    @BindView(R.id.tv_no_of_brothers_details)
    TextView tvNoOfBrothers;
    @BindView(R.id.tv_no_of_sisters_details)
    TextView tvNoOfSisters;

    // Lifestyle & Interests
    @BindView(R.id.tv_dietary_habits_details)
    TextView tvEatingHabit;
    @BindView(R.id.tv_drinking_habits_details)
    TextView tvDrinkingHabit;
    @BindView(R.id.tv_smoking_habits_details)
    TextView tvSmokingHabit;
    @BindView(R.id.tv_interested_in_sports_details)
    TextView tvInterestedInSports;
    @BindView(R.id.tv_own_a_car_details)
    TextView tvOwnCar;
    @BindView(R.id.tv_own_a_house_details)
    TextView tvOwnHouse;

    // Contact Information
    @BindView(R.id.tv_mobile_details)
    TextView tvMobileNumber;
    @BindView(R.id.tv_whatsapp_details)
    TextView tvWhatsApp;
    @BindView(R.id.tv_email_details)
    TextView tvEmail;
    /**
     * Filled, underlined and made tappable in both contact branches, so the father's number is
     * never masked.
     */
    @BindView(R.id.tv_father_contact_number_details)
    TextView tvFatherContact;
    /**
     * showProfile writes the asterisk mask here in both branches, so the address is never shown.
     */
    @BindView(R.id.tv_address_details)
    TextView tvAddress;

    // Family Contact Information
    @BindView(R.id.tv_alternate_number_details)
    TextView tvAlternateNo;

    /**
     * Tapping it runs imageClick through the binding's click listener.
     */
    @BindView(R.id.iv_profile_pic_details)
    ImageView ivProfilePic;
    /**
     * It is loaded in onCreate and paused, resumed and destroyed along with the activity.
     */
    @BindView(R.id.adView)
    AdView mAdView;


    /**
     * mobileNumber is set only in showProfile's visible-contact branch and stays null otherwise.
     * fatherContactNumber is set on every showProfile call.
     */
    String mobileNumber, fatherContactNumber;
    /**
     * Member id from the intent. It is sent to getUserDetail and used as the toolbar title.
     */
    private String memberId;
    private static final String TAG = "ProfileDetailsActivity";
    /**
     * False until showProfile decides the member's own number may be shown. makeCall uses it to
     * choose between mobileNumber and fatherContactNumber.
     */
    private boolean contactVisible = false;
    /**
     * Stays null when the profile has no image, which makes imageClick show "Image not found"
     * instead of opening the viewer.
     */
    private String profileImageUrl = null;

    /**
     * The order matters: the layout must be inflated before binding, and binding must run before
     * setSupportActionBar because mToolbar is injected by ButterKnife.bind.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_details);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // Null if the extra "MemberId" is absent; that null then becomes the request argument and
        // the title.
        memberId = getIntent().getStringExtra("MemberId");

        // getSupportActionBar can return null, so the title and the up arrow are set only when a
        // bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(memberId);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Show banner ad
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Log.e(TAG, "memberId-----> " + memberId);
        // The request is asynchronous, so onCreate returns with the views still unfilled.
        loadProfile();
    }

    /**
     * Runs on the main thread from loadProfile's onResponse, because Retrofit delivers Android
     * callbacks there. Every getter below reads from the same getResult() object.
     */
    private void showProfile(SearchResponse detailResponse) {
        /* Profile Picture */
        if (detailResponse.getResult().getProfileImage() == null || detailResponse.getResult().getProfileImage().isEmpty()) {
            // No picture available: show the default image
            AppUtils.setProfileImage(ProfileDetailsActivity.this, ivProfilePic, false);
        } else {
            // Full URL = the "BASE_URL_PROFILE" preference + the relative image path. If the
            // preference is missing, the prefix is "" and only the relative path is used.
            profileImageUrl = LoginPrefs.getLoginPreferences(this).getString("BASE_URL_PROFILE", "") + detailResponse.getResult().getProfileImage();
            ImageLoader.loadImage(this, ivProfilePic, profileImageUrl);
        }
        /* Profile Picture */

        String name, shortAge;
        // The date of birth becomes whole years. For example, an age of 27 yields shortAge "27
        // Yrs", which the header and tvAge both reuse.
        int userAge = AppUtils.calculateAge(detailResponse.getResult().getDob());
        shortAge = userAge + " Yrs";
        name = detailResponse.getResult().getFirstName() + " " + detailResponse.getResult().getLastName();
        tvUserNameHeader.setText(name);
        tvUserName.setText(name);

        // With age 27, height "5ft 6in" and city Pune the header reads "27 Yrs, 5ft 6in, Pune,
        // India". With a null or empty height it reads "27 Yrs, Pune, India".
        if (detailResponse.getResult().getHeight() != null && !detailResponse.getResult().getHeight().isEmpty()) {
            tvUserShortDetails.setText(shortAge + ", " + detailResponse.getResult().getHeight() + ", " + detailResponse.getResult().getCity() + ", India");
        } else {
            tvUserShortDetails.setText(shortAge + ", " + detailResponse.getResult().getCity() + ", India");
        }

        // Each field passes the target view and its raw value to AppUtils.setTextOrNotAvailable,
        // and the returned text is what gets displayed.
        tvMemberId.setText(AppUtils.setTextOrNotAvailable(tvMemberId, detailResponse.getResult().getMemberId()));
        tvAboutMe.setText(AppUtils.setTextOrNotAvailable(tvAboutMe, detailResponse.getResult().getAboutMySelf()));
        tvGender.setText(AppUtils.setTextOrNotAvailable(tvGender, detailResponse.getResult().getGender()));
        tvAge.setText(shortAge);

        tvHeight.setText(AppUtils.setTextOrNotAvailable(tvHeight, detailResponse.getResult().getHeight()));
        tvMaritalStatus.setText(AppUtils.setTextOrNotAvailable(tvMaritalStatus, detailResponse.getResult().getMaritalStatus()));
        tvPreferences.setText(AppUtils.setTextOrNotAvailable(tvPreferences, detailResponse.getResult().getPreference()));
        tvPhysicalDisability.setText(AppUtils.setTextOrNotAvailable(tvPhysicalDisability, detailResponse.getResult().getPhysicalDisability()));
        // The literal is the receiver of equalsIgnoreCase, so a null disability value is simply
        // not "Yes".
        if ("Yes".equalsIgnoreCase(detailResponse.getResult().getPhysicalDisability())) {
            tvPhysicalDisabilityNature.setVisibility(View.VISIBLE);
            tvPhysicalDisabilityNature.setText(AppUtils.setTextOrNotAvailable(tvPhysicalDisabilityNature, detailResponse.getResult().getNatureDisability()));
        }
        tvBodyType.setText(AppUtils.setTextOrNotAvailable(tvBodyType, detailResponse.getResult().getBodyType()));
        tvSkin.setText(AppUtils.setTextOrNotAvailable(tvSkin, detailResponse.getResult().getSkin()));

        tvGotra.setText(AppUtils.setTextOrNotAvailable(tvGotra, detailResponse.getResult().getGotra()));
        tvMotherGotra.setText(AppUtils.setTextOrNotAvailable(tvMotherGotra, detailResponse.getResult().getMotherGotra()));
        tvCaste.setText(AppUtils.setTextOrNotAvailable(tvCaste, detailResponse.getResult().getCaste()));
        tvManglik.setText(AppUtils.setTextOrNotAvailable(tvManglik, detailResponse.getResult().getManglik()));

        tvHighestEducation.setText(AppUtils.setTextOrNotAvailable(tvHighestEducation, detailResponse.getResult().getHighestEducation()));
        tvEducationField.setText(AppUtils.setTextOrNotAvailable(tvEducationField, detailResponse.getResult().getEducationField()));
        tvOccupation.setText(AppUtils.setTextOrNotAvailable(tvOccupation, detailResponse.getResult().getOccupation()));
        tvWorkingWith.setText(AppUtils.setTextOrNotAvailable(tvWorkingWith, detailResponse.getResult().getWorkingWith()));
        tvWorkLocation.setText(AppUtils.setTextOrNotAvailable(tvWorkLocation, detailResponse.getResult().getWorkLocation()));
        tvAnnualIncome.setText(AppUtils.setTextOrNotAvailable(tvAnnualIncome, detailResponse.getResult().getAnnualIncome()));

        tvFatherName.setText(AppUtils.setTextOrNotAvailable(tvFatherName, detailResponse.getResult().getFatherName()));
        tvMotherName.setText(AppUtils.setTextOrNotAvailable(tvMotherName, detailResponse.getResult().getMotherName()));
        tvFamilyType.setText(AppUtils.setTextOrNotAvailable(tvFamilyType, detailResponse.getResult().getFamilyType()));
        tvAffluenceLevel.setText(AppUtils.setTextOrNotAvailable(tvAffluenceLevel, detailResponse.getResult().getAffluenceLevel()));
        tvFatherOccupation.setText(AppUtils.setTextOrNotAvailable(tvFatherOccupation, detailResponse.getResult().getFatherOccupation()));
        tvMotherOccupation.setText(AppUtils.setTextOrNotAvailable(tvMotherOccupation, detailResponse.getResult().getMotherOccupation()));
        tvNoOfBrothers.setText(AppUtils.setTextOrNotAvailable(tvNoOfBrothers, detailResponse.getResult().getNoOfBrothers()));
        tvNoOfSisters.setText(AppUtils.setTextOrNotAvailable(tvNoOfSisters, detailResponse.getResult().getNoOfSisters()));

        // Father Contact Details...
        fatherContactNumber = detailResponse.getResult().getFatherContactNo();
        // Shown as-is, without AppUtils.setTextOrNotAvailable, and underlined so it looks like a
        // link.
        tvFatherContact.setText(fatherContactNumber);
        tvFatherContact.setPaintFlags(tvFatherContact.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvFatherContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field when the tap happens, so it dials whatever the latest
                // showProfile stored.
                AppUtils.dialPhoneNumber(ProfileDetailsActivity.this, "" + fatherContactNumber);
            }
        });

        // Contact Information
        if (detailResponse.getResult().getHideMobileNo().equalsIgnoreCase("1") || detailResponse.getResult().getGender().equalsIgnoreCase("female")) {
            contactVisible = false;
            tvContactAvailable.setText(getString(R.string.parent_contact_available));
            tvMobileNumber.setText("**********");
            tvAlternateNo.setText("**********");
            tvWhatsApp.setText("**********");
            tvEmail.setText("**********");
            tvAddress.setText("**********");
        } else {
            contactVisible = true;
            tvContactAvailable.setText(getString(R.string.member_contact_available));
            // The address is masked even when the other contact details are shown.
            tvAddress.setText("**********");
            // Kept in a field so the listener below and makeCall can both dial it later.
            mobileNumber = detailResponse.getResult().getMobileNo();
            tvMobileNumber.setText(AppUtils.setTextOrNotAvailable(tvMobileNumber, mobileNumber));
            tvMobileNumber.setPaintFlags(tvMobileNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvMobileNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.dialPhoneNumber(ProfileDetailsActivity.this, "" + mobileNumber);
                }
            });
            tvAlternateNo.setText(AppUtils.setTextOrNotAvailable(tvAlternateNo, detailResponse.getResult().getAlternateContactNo()));
            tvWhatsApp.setText(AppUtils.setTextOrNotAvailable(tvWhatsApp, detailResponse.getResult().getWhatsappNumber()));
            tvEmail.setText(AppUtils.setTextOrNotAvailable(tvEmail, detailResponse.getResult().getEmail()));
        }

        // Lifestyle & Interests
        tvOwnCar.setText(AppUtils.setTextOrNotAvailable(tvOwnCar, detailResponse.getResult().getOwnACar()));
        tvOwnHouse.setText(AppUtils.setTextOrNotAvailable(tvOwnHouse, detailResponse.getResult().getOwnAHouse()));
        tvInterestedInSports.setText(AppUtils.setTextOrNotAvailable(tvInterestedInSports, detailResponse.getResult().getInterestInSport()));
    }

    /**
     * No connection means a toast and no request. Otherwise a progress dialog is shown, and every
     * callback path closes it.
     */
    private void loadProfile() {
        // A status of 0 from NetworkUtils is treated as offline; any other value counts as
        // connected.
        if (NetworkUtils.getConnectivityStatus(this) != 0) {
            // Shown before the call is enqueued. It is closed at the end of onResponse or in
            // onFailure.
            DialogUtils.showProgressDialog(this, getString(R.string.msg_progress_dialog));
            ApiService apiService = ApiClient.getClient(this).create(ApiService.class);
            Call<SearchResponse> detailCall = apiService.getUserDetail(memberId);

            // enqueue returns at once; the callbacks below run later on the main thread.
            detailCall.enqueue(new Callback<SearchResponse>() {
                @Override
                public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            // The API reports its own status in the body, separate from HTTP
                            // success. Only 200 and 201 lead to showProfile, and any other status
                            // shows the body's message.
                            if (response.body().getStatusCode() == 200 || response.body().getStatusCode() == 201) {
                                Log.e(TAG, "onResponse Logout: " + String.valueOf(response.body()));
                                SearchResponse detailResponse = response.body();
                                showProfile(detailResponse);
                            } else {
                                DialogUtils.showShortToast(ProfileDetailsActivity.this, response.body().getMessage());
                            }
                        } else {
                            // A non-2xx HTTP body is read as JSON and its "message" string is
                            // shown. A parse failure or a missing key falls to the catch below.
                            JSONObject errorObj = new JSONObject(response.errorBody().string());
                            DialogUtils.showShortToast(ProfileDetailsActivity.this, errorObj.getString("message"));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                        DialogUtils.showShortToast(ProfileDetailsActivity.this, getString(R.string.something_went_wrong));
                    }
                    // Placed after the try/catch so the dialog closes on success, on an API error
                    // status and on an exception.
                    DialogUtils.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<SearchResponse> call, Throwable t) {
                    // Network failures only close the dialog. No message is shown and the views
                    // stay unfilled.
                    DialogUtils.dismissProgressDialog();
                }
            });
        } else {
            // No dialog was opened in this branch, so there is nothing to dismiss.
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
        }
    }

    /**
     * Opens ImageViewerActivity with the full URL under the "ImageUrl" extra, but only after
     * showProfile has stored a URL.
     */
    @OnClick(R.id.iv_profile_pic_details)
    public void imageClick() {
        if (profileImageUrl != null) {
            Intent intent = new Intent(this, ImageViewerActivity.class);
            intent.putExtra("ImageUrl", profileImageUrl);
            startActivity(intent);
        } else {
            DialogUtils.showShortToast(this, "Image not found");
        }
    }

    /**
     * When contactVisible is true it dials the member's mobile number; otherwise it dials the
     * father's contact number. A null or empty number gives the same "Incorrect mobile number"
     * toast in both cases.
     */
    @OnClick(R.id.layout_call_now)
    public void makeCall() {
        if (contactVisible) {
            if (mobileNumber != null && !mobileNumber.isEmpty()) {
                AppUtils.dialPhoneNumber(this, mobileNumber);
            } else {
                DialogUtils.showShortToast(this, "Incorrect mobile number");
            }
        } else {
            if (fatherContactNumber != null && !fatherContactNumber.isEmpty()) {
                AppUtils.dialPhoneNumber(this, fatherContactNumber);
            } else {
                DialogUtils.showShortToast(this, "Incorrect mobile number");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_profile_details, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // There is no break after action_support, but it is the last case, so control still falls
        // to the return below.
        switch (item.getItemId()) {
            // The toolbar up arrow enabled in onCreate arrives as android.R.id.home and acts like
            // the back button.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_support:
                AppUtils.showHelpDialog(this);
        }
        // Every item, handled or not, also goes to the superclass and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     *  Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // The ad view is destroyed before the superclass teardown. The null check covers the case
        // where binding has been cleared.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (mAdView != null) {
            // Ad pausing comes before super.onPause, the mirror of onResume, which resumes the ad
            // after super.onResume.
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
}
