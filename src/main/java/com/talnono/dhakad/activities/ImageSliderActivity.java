/*
 * Receives a serialized list of gallery items and a start index through the intent, passes the
 * list to ImageSliderAdapter inside a ViewPager, and jumps to that index. A banner ad loads in
 * onCreate and is then paused, resumed and destroyed along with the activity.
 */
package com.talnono.dhakad.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talnono.dhakad.R;
import com.talnono.dhakad.adapters.ImageSliderAdapter;
import com.talnono.dhakad.model.GalleryResponse;

import java.util.List;

/**
 * Pages through the gallery images handed over in "ModelData", starting at "POSITION", above a
 * banner ad.
 */
public class ImageSliderActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_image_slider)
    Toolbar mToolbar;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.view_pager_gallery)
    ViewPager mViewPager;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_slider);
        // ButterKnife binds the toolbar, the ad view and the pager here, before any of them is
        // used.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.nav_item_gallery));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mAdView.loadAd(new AdRequest.Builder().build());

        // The cast is unchecked, which is why onCreate suppresses the warning; the sender must put
        // a serializable List of GalleryItem under ModelData.
        List<GalleryResponse.GalleryResult.GalleryItem> images =
                (List<GalleryResponse.GalleryResult.GalleryItem>) getIntent().getSerializableExtra("ModelData");
        mViewPager.setAdapter(new ImageSliderAdapter(this, images));
        // Without a POSITION extra the pager starts at the first image; the index counts from 0,
        // so a value of 4 opens the fifth image.
        mViewPager.setCurrentItem(getIntent().getIntExtra("POSITION", 0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up acts as back, and the call then goes on to the superclass.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        mAdView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAdView.resume();
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed before the superclass call, while the activity is still in
        // place.
        mAdView.destroy();
        super.onDestroy();
    }
}
