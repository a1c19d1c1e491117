/*
 * Shows one zoomable image with a toolbar and a banner ad. An "ImageUrl" extra is loaded through
 * ImageLoader. Without it, a bundled drawable is chosen by the "FOUNDER_IMAGE" extra, and a
 * placeholder is shown when neither extra is present. The ad view is paused, resumed and destroyed
 * along with the activity.
 */
package com.talnono.dhakad.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talnono.dhakad.R;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.ResourceCompat;

public class ImageViewerActivity extends AppCompatActivity {

    private static final String TAG = "ImageViewerActivity";

    @BindView(R.id.photo_view)
    PhotoView photoView;

    @BindView(R.id.adView)
    AdView mAdView;

    @BindView(R.id.toolbar_image_viewer)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.app_name));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // A banner ad is requested as soon as the screen is created, whatever image is shown.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        String imageUrl = getIntent().getStringExtra("ImageUrl");
        Log.e(TAG, "" + imageUrl);

        // A URL extra takes priority and "FOUNDER_IMAGE" is then never read.
        if (imageUrl != null) {
            ImageLoader.loadImage(ImageViewerActivity.this, photoView, imageUrl);
        } else {

            try {
                if (getIntent().getStringExtra("FOUNDER_IMAGE") != null) {
                    // Keys are compared ignoring case, so "Founder_One" picks the same drawable as
                    // "founder_one".
                    if (getIntent().getStringExtra("FOUNDER_IMAGE").equalsIgnoreCase("founder_one")) {
                        photoView.setImageDrawable(ResourceCompat.getDrawableCompat(this, R.drawable.hari));
                    } else if (getIntent().getStringExtra("FOUNDER_IMAGE").equalsIgnoreCase("founder_two")) {
                        photoView.setImageDrawable(ResourceCompat.getDrawableCompat(this, R.drawable.pankaj));
                    } else if (getIntent().getStringExtra("FOUNDER_IMAGE").equalsIgnoreCase("founder_three")) {
                        photoView.setImageDrawable(ResourceCompat.getDrawableCompat(this, R.drawable.ramkishan));
                    } else if (getIntent().getStringExtra("FOUNDER_IMAGE").equalsIgnoreCase("founder_four")) {
                        photoView.setImageDrawable(ResourceCompat.getDrawableCompat(this, R.drawable.sattu));
                    } else {
                        // An unrecognised key returns without setting any drawable.
                        return;
                    }
                } else {
                    // No extra at all gives the placeholder image.
                    photoView.setImageDrawable(ResourceCompat.getDrawableCompat(this, R.drawable.ic_place_holder));
                }
            }catch (Exception e) {
                e.printStackTrace();
                photoView.setImageDrawable(ResourceCompat.getDrawableCompat(this, R.drawable.ic_place_holder));
            }

        }


    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy; the null check covers the case where binding
        // never set it.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Every item is reported as handled, so the superclass never receives a menu selection.
        return true;
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity pauses and resumed only after super.onResume.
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

}
