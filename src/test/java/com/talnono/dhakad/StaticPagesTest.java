package com.talnono.dhakad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.talnono.dhakad.activities.HistoryOfCastActivity;
import com.talnono.dhakad.activities.HomeActivity;
import com.talnono.dhakad.activities.VisionOfAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaticPagesTest {

    @Test
    public void historyAndVisionRowsOpenTheirPagesWithAnAd() {
        TestSupport.backend();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertPage(home, 15, HistoryOfCastActivity.class, "History of Caste");
        assertPage(home, 16, VisionOfAppActivity.class, "Vision of App");
    }

    private static void assertPage(HomeActivity home, int row, Class<? extends AppCompatActivity> page, String title) {
        home.onItemClick(null, row);
        AppCompatActivity activity = Robolectric.buildActivity(page, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(title, activity.getSupportActionBar().getTitle());
        View ad = activity.findViewById(R.id.google_ad);
        assertTrue(ad instanceof AdView);
        assertEquals(View.VISIBLE, ad.getVisibility());
    }
}
