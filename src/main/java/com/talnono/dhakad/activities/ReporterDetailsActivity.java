/*
 * Shows one member's details, received as JSON in the "ModelData" intent extra, and offers dial
 * and email actions. onCreate binds the views, sets up the toolbar with an up arrow, parses the
 * extra with Gson and passes the result to showReporter. showReporter fills the text views and the
 * profile picture. Tapping either number or its call icon reads the number back from the text view
 * and opens the dialer, and both email views open an email chooser.
 */
package com.talnono.dhakad.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talnono.dhakad.R;
import com.talnono.dhakad.customs.CircleImageView;
import com.talnono.dhakad.model.MemberListResponse2;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.LoginPrefs;

public class ReporterDetailsActivity extends AppCompatActivity {

    @BindView(R.id.tb_reporter_details)
    Toolbar mToolbar;
    @BindView(R.id.tv_reporter_mobile1)
    TextView tvMobile1;
    @BindView(R.id.tv_reporter_mobile2)
    TextView tvMobile2;
    @BindView(R.id.tv_reporter_name)
    TextView tvReporterName;
    @BindView(R.id.tv_reporter_role)
    TextView tvReporterRole;
    @BindView(R.id.tv_reporter_village)
    TextView tvReporterVillage;
    @BindView(R.id.tv_reporter_city)
    TextView tvReporterCity;
    @BindView(R.id.iv_profile_pic_reporter)
    CircleImageView ivProfilePic;

    /**
     * With a null member, for example when parsing yields nothing, only a toast appears and every
     * view keeps its layout default.
     */
    private void showReporter(final MemberListResponse2.Page.Member reporter) {
        if (reporter != null) {

            // Joins first and last name with one space, so "A" and "B" give "A B".
            tvReporterName.setText(reporter.getFirstName() + " " + reporter.getLastName());
            tvMobile1.setText(reporter.getContactFirst());
            tvMobile2.setText(reporter.getContactSecond());
            tvReporterVillage.setText(reporter.getVillage());
            tvReporterCity.setText(reporter.getCity());
            tvReporterRole.setText(reporter.getDesignation());
            // The image URL is the stored profile base path followed by the member's relative
            // path. With no stored base, the default empty string leaves just the relative path;
            // for example, base "P/" and "x.jpg" give "P/x.jpg".
            if (reporter.getProfileImage() != null) {
                ImageLoader.loadImage(this, ivProfilePic, LoginPrefs.getLoginPreferences(this).getString("BASE_URL_PROFILE", "") + reporter.getProfileImage());
            }

            // The listener is set even when there is no image, so a tap then shows a toast instead
            // of opening the viewer. The viewer receives the same joined URL in the "ImageUrl"
            // extra.
            ivProfilePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reporter.getProfileImage() != null) {
                        Intent intent = new Intent(ReporterDetailsActivity.this, ImageViewerActivity.class);
                        intent.putExtra("ImageUrl", LoginPrefs.getLoginPreferences(ReporterDetailsActivity.this).getString("BASE_URL_PROFILE", "") + reporter.getProfileImage());
                        startActivity(intent);
                    } else {
                        DialogUtils.showShortToast(ReporterDetailsActivity.this, "Image not found");
                    }
                }
            });
        } else {
            DialogUtils.showShortToast(ReporterDetailsActivity.this, getString(R.string.something_went_wrong));
        }
    }

    /**
     * Skips empty text. ACTION_DIAL only opens the dialer with the number filled in; the user
     * still places the call.
     */
    private void dialNumber(String number) {
        if (!number.isEmpty()) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            startActivity(callIntent);
        }
    }

    private void sendEmail() {
        // ACTION_SENDTO with a mailto URI limits the handlers to email apps; the address comes
        // from the app_email string and the subject is the app name.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.app_email), null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Type here...");
        startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }

    /**
     * The icon handlers and the text handlers for the same number both go through dialNumber, so
     * they behave identically.
     */
    @OnClick(R.id.iv_call_mob1)
    public void onClickCall1() {
        dialNumber(tvMobile1.getText().toString());
    }

    @OnClick(R.id.iv_call_mob2)
    public void onClickCall2() {
        dialNumber(tvMobile2.getText().toString());
    }

    @OnClick(R.id.tv_reporter_mobile1)
    public void onClickCallReporter1() {
        dialNumber(tvMobile1.getText().toString());
    }

    @OnClick(R.id.tv_reporter_mobile2)
    public void onClickCallReporter2() {
        dialNumber(tvMobile2.getText().toString());
    }

    @OnClick(R.id.iv_email)
    public void onClickEmail() {
        sendEmail();
    }

    @OnClick(R.id.tv_ad_email)
    public void onClickEmailText() {
        sendEmail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporter_details);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.title_reporter_details));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        // Must run after ButterKnife.bind, because showReporter writes to the bound views.
        showReporter(new Gson().fromJson(getIntent().getStringExtra("ModelData"), MemberListResponse2.Page.Member.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

}
