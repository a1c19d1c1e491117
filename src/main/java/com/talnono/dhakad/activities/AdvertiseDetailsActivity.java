/*
 * Shows one advertisement that arrives as JSON in the "ModelData" extra and turns taps into dial,
 * email, browser or image-viewer intents. onCreate parses the JSON with Gson and copies the
 * contact numbers, website, link and email into fields, then fills the text views, using "not
 * available" text where a value is missing. The click methods read those fields, so they depend on
 * onCreate having parsed a model. The banner AdView is paused, resumed and destroyed along with
 * the activity.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.talnono.dhakad.R;
import com.talnono.dhakad.model.Business;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.LoginPrefs;

public class AdvertiseDetailsActivity extends AppCompatActivity {

    @BindView(R.id.tb_ad_details)
    Toolbar mToolbar;

    @BindView(R.id.tv_ad_email)
    TextView mTvEmail;
    @BindView(R.id.tv_contact_person)
    TextView mTvName;
    @BindView(R.id.tv_contact_number1)
    TextView mTvContact1;
    @BindView(R.id.tv_contact_number2)
    TextView mTvContact2;
    @BindView(R.id.iv_ad_details)
    ImageView imgAds;
    @BindView(R.id.tv_link)
    TextView mTvLink;
    @BindView(R.id.tv_website)
    TextView mTvWebsite;

    @BindView(R.id.google_ad)
    AdView mAdView;

    /**
     * "NA" serves as the no-address marker; sendEmail refuses it, and onCreate shows it when the
     * ad has no email.
     */
    String email = "NA";
    String contactNumber1;
    String contactNumber2;
    /**
     * websiteUrl and linkUrl stay null when the ad lacks them; onCreate then shows the
     * not-available text, and the click handlers do nothing.
     */
    String websiteUrl;
    String linkUrl;
    private String TAG = AdvertiseDetailsActivity.class.getSimpleName();
    private Business adModel;

    /**
     * Wired by AdvertiseDetailsActivity_ViewBinding to the first call icon; the number text calls
     * onClickCallNo1, which dials the same number.
     */
    @OnClick
    public void onClickCall1() {
        AppUtils.dialPhoneNumber(this, contactNumber1);
    }

    @OnClick
    public void onClickCall2(){
        AppUtils.dialPhoneNumber(this, contactNumber2);
    }

    @OnClick
    public void onClickCallNo1(){
        AppUtils.dialPhoneNumber(this, contactNumber1);
    }

    @OnClick
    public void onClickCallNo2(){
        AppUtils.dialPhoneNumber(this, contactNumber2);
    }

    /**
     * The email icon and the email text both go through sendEmail, so both refuse the "NA" marker
     * the same way.
     */
    @OnClick
    public void onClickEmail(){
       sendEmail();
    }

    @OnClick
    public void onClickEmailText(){
        sendEmail();
    }

    @OnClick
    public void onClickImage(){
        // Only a non-empty image name of a parsed ad opens the viewer. The full URL is the ads base
        // URL from preferences followed by that name.
        if(adModel!=null&&adModel.getImage()!=null&&!adModel.getImage().isEmpty()){
            Intent intent = new Intent(this,ImageViewerActivity.class);
            // An unset BASE_URL_ADS preference gives "", leaving the image name alone as the URL.
            String baseUrl = LoginPrefs.getLoginPreferences(this).getString("BASE_URL_ADS","");
            intent.putExtra("ImageUrl",baseUrl + adModel.getImage());
            startActivity(intent);
        }
    }

    @OnClick
    public void onClickLink(){
        // A null, empty or "NA" link is ignored; for example, linkUrl "NA" does nothing when
        // tapped.
        if(linkUrl!=null&&!linkUrl.equalsIgnoreCase("NA")&&!linkUrl.isEmpty())
        openUrl(linkUrl);
    }

    @OnClick
    public void onClickWebsite(){
        if(websiteUrl!=null&&!websiteUrl.equalsIgnoreCase("NA")&&!websiteUrl.isEmpty())
            openUrl(websiteUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertise_details);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.title_ad_details));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Gson returns null for a missing extra, which leads to the toast branch below; the click
        // handlers then find no model or null fields.
        adModel = new Gson().fromJson(getIntent().getStringExtra("ModelData"), Business.class);
        if (adModel != null) {
            Log.e(TAG, "Ad Model " + adModel);
            contactNumber1 = adModel.getContactFirst();
            contactNumber2 = adModel.getContactSecond();

            // An empty website is not copied, so websiteUrl stays null and the not-available text
            // below replaces it.
            if(adModel.getWebsite()!=null&&!adModel.getWebsite().isEmpty())
                websiteUrl = adModel.getWebsite();

            if(adModel.getUrl()!=null&&!adModel.getUrl().isEmpty())
                linkUrl = adModel.getUrl();

            mTvName.setText(adModel.getName());
            mTvContact1.setText(contactNumber1);
            mTvContact2.setText(contactNumber2);
            mTvWebsite.setText(websiteUrl);
            // An absent or empty email becomes "NA", and that literal is what the email text view
            // shows.
            email = adModel.getEmail()!=null&&!adModel.getEmail().isEmpty()?adModel.getEmail():"NA";
            mTvEmail.setText(email);
            mTvLink.setText(linkUrl);

            // Replaces the null text set just above with the localized not-available string.
            if(websiteUrl==null){
                mTvWebsite.setText(getString(R.string.not_available));
            }

            if(linkUrl==null){
                mTvLink.setText(getString(R.string.not_available));
            }

            //set image if available
            if (adModel.getImage() != null) {
                // Only null is checked here, so an empty image name still loads the base URL on
                // its own, while onClickImage also requires a non-empty name.
                ImageLoader.loadImage(this,imgAds, LoginPrefs.getLoginPreferences(this).getString("BASE_URL_ADS","") + adModel.getImage());
            } else {
                AppUtils.setDefaultAdImage(this, imgAds);
            }


        } else {
            DialogUtils.showShortToast(this, getString(R.string.something_went_wrong));
        }
    }

    private void sendEmail() {
        try {
            // The address is put into a mailto URI with ACTION_SENDTO, so only email apps are
            // offered in the chooser; the subject is the app name.
            if(email!=null&&!email.equalsIgnoreCase("NA")&&!email.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", email, null));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "Type here...");
                startActivity(Intent.createChooser(intent, "Send email..."));
            }else{
                DialogUtils.showShortToast(this,"Invalid email");
            }
        }catch (Exception e){
            // An exception from starting the chooser is only printed; the user sees no message.
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume, so it runs only
        // while the activity is in the foreground.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Destroying the AdView before super.onDestroy releases it while the activity still
        // exists.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    private void openUrl(String url) {
        try {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            // CATEGORY_BROWSABLE limits handlers to ones that accept links opened from a browser.
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (Exception e) {
            // A malformed URL or a missing handler is logged and reported with a toast.
            DialogUtils.showShortToast(this, getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
