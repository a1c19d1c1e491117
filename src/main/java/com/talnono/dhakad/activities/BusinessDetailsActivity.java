/*
 * Shows one business's details passed in through intent extras, with a banner ad, tap targets for
 * calling, email, website, social links and a full-size image, and a share action in the menu.
 * onCreate binds the views, starts the ad load and then calls bindIntentExtras. bindIntentExtras
 * fills the text views and the contact fields that the click handlers later read. Each link
 * handler checks its field and either shows a toast or passes the value to openLink. The ad view
 * follows the activity lifecycle through onPause, onResume and onDestroy.
 */
package com.talnono.dhakad.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talnono.dhakad.R;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.LoginPrefs;

public class BusinessDetailsActivity extends AppCompatActivity {

    private String tag = BusinessDetailsActivity.class.getSimpleName();

    @BindView(R.id.tb_business_details)
    Toolbar mToolbar;
    @BindView(R.id.tv_business_name_details)
    TextView mTvBusinessName;
    @BindView(R.id.tv_business_details)
    TextView mTvBusinessDetails;
    @BindView(R.id.tv_business_owner)
    TextView mTvContactPerson;
    @BindView(R.id.tv_business_address)
    TextView mTvAddress;
    @BindView(R.id.tv_business_call)
    TextView mTvCall;
    @BindView(R.id.tv_business_website)
    TextView mTvWebsite;
    @BindView(R.id.iv_business_details)
    ImageView imgBusiness;
    @BindView(R.id.adView)
    AdView mAdView;

    /**
     * bindIntentExtras replaces the "NA" and empty defaults with getStringExtra, which gives null
     * for an absent extra. Each handler therefore treats null, empty and "NA" in any letter case
     * alike as no value.
     */
    String phoneNo, mobile, email = "NA", website = "", twitter = "NA",instagram = "NA",youtube = "NA", link = "NA",facebook = "NA";
    /**
     * Full image URL, or null when the IMAGE_URL extra was absent. onClickImage does nothing while
     * it is null or empty.
     */
    String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_details);

        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.business));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The request is built with no extra options, and the listener set just below handles the
        // result, which arrives asynchronously.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The ad view becomes visible only once loaded. A failed load or a closed ad hides it.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {

            }
        });

        // bindIntentExtras writes into the bound views, so it must follow ButterKnife.bind.
        bindIntentExtras();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflating menu_business_details supplies the action_share item that
        // onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_business_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_share:
                shareBusiness();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy and paused before super.onPause, while resume
        // runs after super.onResume, so the ad runs only inside the activity's own resumed span.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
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

    /**
     * The call text and the first call icon both dial mobile, while the second icon dials phoneNo.
     * Each number is passed on as received, including null when its extra was absent.
     */
    @OnClick(R.id.tv_business_call)
    public void onClickCall() {
        AppUtils.dialPhoneNumber(this, mobile);
    }
    @OnClick(R.id.iv_business_call1)
    public void onClickCall1() {
        AppUtils.dialPhoneNumber(this, mobile);
    }
    @OnClick(R.id.iv_business_call2)
    public void onClickCall2() {
        AppUtils.dialPhoneNumber(this, phoneNo);
    }
    @OnClick(R.id.tv_business_website)
    public void onClickWebsite() {
        // For example, a website of "na" or "" shows the no-link toast, while any other text, even
        // one without a scheme, goes to openLink.
        if (website == null || website.equalsIgnoreCase("NA") || website.isEmpty()) {
            showNoLinkMessage();
            return;
        }
        openLink(website);
    }

    @OnClick(R.id.iv_business_details)
    public void onClickImage() {
        if (imageUrl == null || imageUrl.isEmpty()) {
            return;
        }
        // ImageViewerActivity receives the full URL built in bindIntentExtras under the "ImageUrl"
        // key.
        Intent intent = new Intent(this, ImageViewerActivity.class);
        intent.putExtra("ImageUrl", imageUrl);
        startActivity(intent);
    }

    @OnClick(R.id.iv_business_email)
    public void onClickEmail() {
        sendEmail();
    }
    @OnClick(R.id.iv_business_link)
    public void onClickLink() {
        if (link == null || link.equalsIgnoreCase("NA") || link.isEmpty()) {
            showNoLinkMessage();
            return;
        }
        openLink(link);
    }
    @OnClick(R.id.iv_twitter)
    public void onClickTwitter() {
        if (twitter == null || twitter.equalsIgnoreCase("NA") || twitter.isEmpty()) {
            showNoLinkMessage();
            return;
        }
        openLink(twitter);
    }

    @OnClick(R.id.iv_business_insta)
    public void onClickInstagram() {
        if (instagram == null || instagram.equalsIgnoreCase("NA") || instagram.isEmpty()) {
            showNoLinkMessage();
            return;
        }
        openLink(instagram);
    }
    @OnClick(R.id.iv_business_youtube)
    public void onClickYoutube() {
        if (youtube == null || youtube.equalsIgnoreCase("NA") || youtube.isEmpty()) {
            showNoLinkMessage();
            return;
        }
        openLink(youtube);
    }

    @OnClick(R.id.iv_business_fb_link)
    public void onClickFacebookLink() {
        if (facebook == null || facebook.equalsIgnoreCase("NA") || facebook.isEmpty()) {
            showNoLinkMessage();
            return;
        }
        openLink(facebook);
    }

    private void bindIntentExtras() {
        Intent intent = getIntent();
        // Each extra is read by a fixed, case-sensitive key, so callers must use keys such as
        // "PhoneNo" and "IMAGE_URL" exactly as written. An absent text extra leaves its view
        // empty, because setText(null) shows nothing.
        mTvBusinessName.setText(intent.getStringExtra("NAME"));
        mTvAddress.setText(intent.getStringExtra("ADDRESS"));
        mTvContactPerson.setText(intent.getStringExtra("CONTACT_PERSON"));
        mTvBusinessDetails.setText(intent.getStringExtra("DETAILS"));
        mobile = intent.getStringExtra("MOBILE");
        phoneNo = intent.getStringExtra("PhoneNo");
        email = intent.getStringExtra("EMAIL");
        website = intent.getStringExtra("WEBSITE");
        twitter = intent.getStringExtra("TWITTER");
        instagram = intent.getStringExtra("INSTA");
        youtube = intent.getStringExtra("YOUTUBE");
        facebook = intent.getStringExtra("FACEBOOK");
        link = intent.getStringExtra("LINK");
        // Website and mobile are shown as received, so a value of "NA" appears as text even though
        // tapping it shows the no-link toast.
        mTvWebsite.setText(website);
        mTvCall.setText(mobile);
        // Joins the base prefix from login preferences with the IMAGE_URL extra, so "base/" +
        // "shop.png" gives "base/shop.png". A missing extra leaves no URL, so a tap opens nothing.
        imageUrl = intent.getStringExtra("IMAGE_URL") == null ? null
                : LoginPrefs.getLoginPreferences(this).getString("BASE_URL_BUSINESS_DETAILS", "")
                + intent.getStringExtra("IMAGE_URL");

        ImageLoader.loadImage(this, imgBusiness, imageUrl);
    }

    /**
     * Opens the value as a URI in an app that handles VIEW with the browsable category. When no
     * app can, startActivity throws, and a short something-went-wrong toast is shown instead.
     */
    private void openLink(String link) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(link));
            startActivity(intent);
        } catch (Exception e) {
            DialogUtils.showShortToast(this, getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }

    /**
     * Builds a plain-text message from the displayed name and address and the mobile field. For
     * name N, address A and mobile M it gives "Business Details", then "*N*", A and M on separate
     * lines, followed by a fixed escaped-Unicode text and a store address ending with this app's
     * package name. A chooser lets the user pick the target app.
     */
    private void shareBusiness() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String message = "Business Details\n*" + mTvBusinessName.getText().toString() + "*" + "\n"
                    + mTvAddress.getText().toString() + "\n" + mobile;
            sendIntent.putExtra(Intent.EXTRA_TEXT, message
                    + "\n\n\u0906\u092a \u092d\u0940 \u0905\u092a\u0928\u093e Business \u091c\u094b\u095c\u0947\n\u0905\u092d\u0940 Download \u0915\u0930\u0947 Dhakad's India App\n\u0927\u093e\u0915\u0921\u093c \u0938\u092e\u093e\u091c \u0915\u0940 \u0938\u092c\u0938\u0947 \u0932\u094b\u0915\u092a\u094d\u0930\u093f\u092f \u0938\u093e\u092e\u093e\u091c\u093f\u0915 App \u0935 \u0938\u092e\u093e\u091c \u0915\u093e \u0930\u093e\u0937\u094d\u091f\u094d\u0930\u0940\u092f \u0928\u094d\u092f\u0942\u091c\u093c \u091a\u0948\u0928\u0932\n http://play.google.com/store/apps/details?id="
                    + getPackageName());
            Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
            startActivity(shareIntent);
        } catch (Exception e) {
        }
    }

    private void sendEmail() {
        try {
            // Uses the same no-value test as the link handlers, but with its own toast text.
            if (email == null || email.equalsIgnoreCase("NA") || email.isEmpty()) {
                DialogUtils.showShortToast(this, "Invalid email");
                return;
            }
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto, with
            // the app name as subject and placeholder body text.
            Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            i.putExtra(Intent.EXTRA_TEXT, "Type here...");
            startActivity(Intent.createChooser(i, "Send email..."));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNoLinkMessage() {
        DialogUtils.showShortToast(this, "Opps! No valid link available");
    }
}
