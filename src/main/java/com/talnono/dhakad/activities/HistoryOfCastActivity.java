/*
 * Shows a static page made of a toolbar and a banner ad, using a layout and a title resource given
 * to its constructor. The public no-argument constructor supplies the History of Caste resources
 * so that Android can create the activity. The ad view is paused, resumed and destroyed along with
 * the activity.
 */
package com.talnono.dhakad.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.talnono.dhakad.R;
import com.talnono.dhakad.storage.AppUtils;

/**
 * The History of Caste page, opened from the drawer: its toolbar title above a banner ad.
 * VisionOfAppActivity is the same page with its own layout and title.
 */
public class HistoryOfCastActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_history)
    Toolbar mToolbar;
    @BindView(R.id.google_ad)
    AdView mAdView;
    private final int layout;
    private final int title;

    public HistoryOfCastActivity() {
        this(R.layout.activity_history_of_cast, R.string.nav_item_history_of_caste);
    }

    /**
     * Package-private, so a subclass in this package can pass its own layout and title resource
     * ids and keep all the behaviour below.
     */
    HistoryOfCastActivity(int layout, int title) {
        this.layout = layout;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        // Whatever layout was passed in must contain toolbar_history and google_ad, because
        // ButterKnife throws when a bound view is missing.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getString(title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppUtils.buildAndLoadAd(mAdView);
    }

    @Override
    public void onPause() {
        // The ad is paused before the superclass call and resumed after it, so it runs only while
        // the activity is in the foreground.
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
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
