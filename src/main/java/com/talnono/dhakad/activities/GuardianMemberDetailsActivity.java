/*
 * Shows one member's profile, fetched by the id passed in the launching intent, and turns its
 * contact numbers and links into actions. onCreate reads the MemberId and MemberName extras, sets
 * the name as the toolbar title and calls fetchMember. A response whose body carries status
 * HTTP_OK or HTTP_CREATED reaches showMember, which stores the profile in member and fills the
 * text views. The click handlers read member, so until a load succeeds they find it null and show
 * a not-found toast. imageUrl is likewise set only when the profile has an image, and it controls
 * whether the full-screen viewer can open.
 */
package com.talnono.dhakad.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnono.dhakad.R;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.model.ProfileResponse;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.LoginPrefs;
import com.talnono.dhakad.storage.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

import java.net.HttpURLConnection;

public class GuardianMemberDetailsActivity extends AppCompatActivity {

    private static final String TAG = GuardianMemberDetailsActivity.class.getSimpleName();

    @BindView(R.id.tb_guardian)
    Toolbar mToolbar;

    @BindView(R.id.iv_profile_pic_guardian_details)
    ImageView ivProfilePic;
    @BindView(R.id.tv_user_name_details)
    TextView tvUserName;
    @BindView(R.id.tv_father_name) TextView tvFatherName;
    @BindView(R.id.tv_description) TextView tvDescription;
    @BindView(R.id.text_guardian_values_profile) TextView tvMobileNo;
    @BindView(R.id.text_guardian_watsapp_profile) TextView tvWhatsAppNumber;
    @BindView(R.id.text_guardian_email) TextView tvEmail;

    @BindView(R.id.tv_header_short_details) TextView tvSocialDesignation;

    @BindView(R.id.tv_family_info) TextView tvFamilyInfo;

    @BindView(R.id.tv_address) TextView tvAddress;
    @BindView(R.id.tv_prof_designation) TextView tvProfessionalDesignation;
    @BindView(R.id.tv_political_profile) TextView tvPoliticalProfile;

    @BindView(R.id.tv_business_contact) TextView tvBusinessContact;
    @BindView(R.id.tv_business_details) TextView tvBusinessDetails;

    /**
     * This value is read from the "MemberId" extra and is 0 when the extra is absent. That 0 is
     * still sent in the request.
     */
    private int memberId;
    private boolean loaded = false;

    /**
     * Stays null unless a loaded profile has a non-empty image path, and imageClick opens the
     * viewer only when it is set.
     */
    private String imageUrl = null;
    private String memberName = "Guardian Member";

    /**
     * Assigned first in showMember, before any view is filled, so the click handlers have the
     * profile even if filling a later view throws.
     */
    private ProfileResponse.ProfileDetails member;

    private void showMember(ProfileResponse.ProfileDetails profile) {
        try {
            member = profile;

            if (profile.getProfileImage() != null
                    && !profile.getProfileImage().isEmpty()) {
                // The full address is the stored "BASE_URL_PROFILE" preference, or an empty string
                // when it is unset, with the profile's image path appended unchanged.
                imageUrl = LoginPrefs.getLoginPreferences(GuardianMemberDetailsActivity.this)
                        .getString("BASE_URL_PROFILE", "") + profile.getProfileImage();

                ImageLoader.loadImage(GuardianMemberDetailsActivity.this, ivProfilePic, imageUrl);

            } else {
                // Without an image path imageUrl keeps its previous value, which is null on a
                // first load, so tapping the picture shows "Image not found".
                AppUtils.setProfileImage(this, ivProfilePic, false);
            }

            // Every text view goes through AppUtils.valueOrNotAvailable instead of receiving the
            // raw value, so one helper decides how a missing field appears.
            tvUserName.setText(AppUtils.valueOrNotAvailable(profile.getName()));

            tvDescription.setText(AppUtils.valueOrNotAvailable(profile.getDescription()));
            tvSocialDesignation.setText(AppUtils.valueOrNotAvailable(profile.getSocialDesignation()));
            tvFatherName.setText(AppUtils.valueOrNotAvailable(profile.getFatherName()));
            tvMobileNo.setText(AppUtils.valueOrNotAvailable(profile.getMobileNo()));
            tvWhatsAppNumber.setText(AppUtils.valueOrNotAvailable(profile.getWhatsappNo()));

            tvAddress.setText(AppUtils.valueOrNotAvailable(profile.getAddress()));
            tvBusinessContact.setText(AppUtils.valueOrNotAvailable(profile.getBusinessContactNo()));
            tvBusinessDetails.setText(AppUtils.valueOrNotAvailable(profile.getBusinessDetails()));
            tvFamilyInfo.setText(AppUtils.valueOrNotAvailable(profile.getFamilyInfo()));
            tvPoliticalProfile.setText(AppUtils.valueOrNotAvailable(profile.getPoliticalProfile()));
            tvProfessionalDesignation.setText(AppUtils.valueOrNotAvailable(profile.getProfessionalDesignation()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty link gives a toast. Any other string is parsed, normalizeScheme lowercases
     * its scheme, and an ACTION_VIEW intent is started. If no app can handle the link,
     * startActivity throws ActivityNotFoundException, which the catch prints instead of letting it
     * propagate.
     */
    private void openLink(String link){
        try {
            if(link == null || link.isEmpty()){
                DialogUtils.showShortToast(this, "No valid link available");
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link).normalizeScheme());
                startActivity(intent);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void fetchMember() {

        if (NetworkUtils.getConnectivityStatus(this) != 0) {

            DialogUtils.showProgressDialog(this, getString(R.string.msg_progress_dialog));

            ApiClient.getClient(this)
                    .create(ApiService.class)
                    .getGuardianMemberDetail(memberId)
                    .enqueue(new Callback<ProfileResponse>() {
                        @Override
                        public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                            try {
                                if (response.isSuccessful()) {

                                    // Even an HTTP success is checked again against the status
                                    // code inside the body. Only 200 or 201 there counts as
                                    // success, and any other code shows the body's own message.
                                    if(response.body().getStatusCode() == HttpURLConnection.HTTP_OK
                                            || response.body().getStatusCode() == HttpURLConnection.HTTP_CREATED) {

                                        Log.e(TAG, "onResponse Logout: " + response.body());

                                        if(response.body().getResult() != null) {
                                            showMember(response.body().getResult());
                                        } else
                                            DialogUtils.showShortToast(GuardianMemberDetailsActivity.this, "Data missing");
                                    } else {
                                        DialogUtils.showShortToast(GuardianMemberDetailsActivity.this, response.body().getMessage());
                                    }

                                } else {//Error response
                                    // For an error status the error body is parsed as JSON and its
                                    // "message" field is shown. If the body is not JSON or has no
                                    // such key, the exception goes to the catch below and no toast
                                    // appears.
                                    DialogUtils.showShortToast(GuardianMemberDetailsActivity.this,
                                            new JSONObject(response.errorBody().string()).getString("message"));
                                }

                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage());
                            }

                            // This line is outside the try, so the dialog closes after every
                            // response, whichever branch ran.
                            DialogUtils.dismissProgressDialog();
                        }

                        @Override
                        public void onFailure(Call<ProfileResponse> call, Throwable t) {
                            // A transport failure shows a generic message and leaves member null,
                            // so every action keeps showing its not-found toast.
                            DialogUtils.showShortToast(GuardianMemberDetailsActivity.this, getString(R.string.something_went_wrong));
                            DialogUtils.dismissProgressDialog();
                        }
                    });
        } else
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
    }

    /**
     * The number handlers share one rule. A null member, or a null or empty number, gives "Contact
     * Number not found", and otherwise the number goes to AppUtils.dialPhoneNumber.
     */
    @OnClick(R.id.text_guardian_watsapp_profile) public void textClickWhatsApp() {
        if (member == null || member.getWhatsappNo() == null || member.getWhatsappNo().isEmpty()) {
            DialogUtils.showShortToast(this, "Contact Number not found");
        } else
            AppUtils.dialPhoneNumber(this, member.getWhatsappNo());
    }
    @OnClick(R.id.text_guardian_values_profile) public void textClickMobile() {
        if (member == null || member.getMobileNo() == null || member.getMobileNo().isEmpty()) {
            DialogUtils.showShortToast(this, "Contact Number not found");
        } else
            AppUtils.dialPhoneNumber(this, member.getMobileNo());
    }
    @OnClick(R.id.tv_business_contact) public void textClickBusinessContact() {
        if (member == null || member.getBusinessContactNo() == null || member.getBusinessContactNo().isEmpty()) {
            DialogUtils.showShortToast(this, "Contact Number not found");
        } else
            AppUtils.dialPhoneNumber(this, member.getBusinessContactNo());
    }

    /**
     * Dials the same getMobileNo value as tapping the mobile text, with the same checks.
     */
    @OnClick(R.id.iv_call_button) public void callBtn(){
        if (member == null || member.getMobileNo() == null || member.getMobileNo().isEmpty()) {
            DialogUtils.showShortToast(this, "Contact Number not found");
        } else
            AppUtils.dialPhoneNumber(this, member.getMobileNo());
    }

    /**
     * These four handlers pass the link, or null when nothing is loaded, to openLink. openLink
     * answers both cases with "No valid link available".
     */
    @OnClick(R.id.iv_facebook_id_guardian)
    public void facebookIdClicked() {
        openLink(member != null ? member.getFacebookId() : null);
    }

    @OnClick(R.id.iv_twitter_guardian)
    public void twitterIdClicked() {
        openLink(member != null ? member.getTwitterId() : null);
    }

    @OnClick(R.id.iv_youtube_guardian)
    public void youtubeClicked() {
        openLink(member != null ? member.getYoutubeChannel() : null);
    }

    @OnClick(R.id.iv_instagram_guardian)
    public void instagramClicked() {
        openLink(member != null ? member.getInstagramId() : null);
    }

    /**
     * Opens the same link as facebookIdClicked, but checks it first so the toast reads "Facebook
     * link not found", which means openLink never receives an empty link from here.
     */
    @OnClick(R.id.iv_facebook_button) public void facebookClicked() {
        if(member == null || member.getFacebookId() == null || member.getFacebookId().isEmpty()){
            DialogUtils.showShortToast(this, "Facebook link not found");
        } else
            openLink(member.getFacebookId());
    }
    @OnClick(R.id.iv_profile_pic_guardian_details)
    public void imageClick()
    {
        // Only null is checked. showMember sets imageUrl only when the image path is non-empty, so
        // a set value always ends in that path.
        if(imageUrl != null) {
            Intent intent = new Intent(this, ImageViewerActivity.class);
            intent.putExtra("ImageUrl", imageUrl);
            startActivity(intent);
        } else
            DialogUtils.showShortToast(GuardianMemberDetailsActivity.this, "Image not found");
   }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guardian_member_details);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        memberId = getIntent().getIntExtra("MemberId", 0);
        // The extra replaces the field's initial name, and getStringExtra yields null when the
        // extra is absent.
        memberName = getIntent().getStringExtra("MemberName");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(memberName);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Log.e(TAG, "memberId-----> " + memberId);
        // The fetch comes after ButterKnife.bind because its callback fills the bound views.
        fetchMember();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reports android.R.id.home and is handled as a back press, and the item
        // still passes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
