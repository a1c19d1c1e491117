/*
 * Checks the splash screen's startup work against the backend replacement: it stores the API and
 * image base URLs, caches the ads and news categories, and after its delay starts HomeActivity.
 * The first test then builds that home screen and checks its drawer and action bar. The second
 * test shows that the URLs are stored even when the backend has no news categories.
 */
package com.talnono.dhakad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.talnono.dhakad.activities.HomeActivity;
import com.talnono.dhakad.activities.SplashActivity;
import com.talnono.dhakad.storage.DataCache;
import com.talnono.dhakad.storage.LoginPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashStoresUrlsCachesAdsAndOpensHomeWithDrawer() {
        Backend backend = TestSupport.backend();
        // The ad cache is emptied first, so the wait below can only pass once the splash has
        // refilled it.
        DataCache.setCachedAds(new ArrayList<>());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SharedPreferences prefs = LoginPrefs.getLoginPreferences(splash);
        TestSupport.waitFor(() -> prefs.contains("BASE_URL_IMAGE") && !DataCache.getCachedAds().isEmpty());

        assertEquals(backend.apiUrl(), prefs.getString("base_url", ""));
        // Image folder URLs are stored with a trailing slash added to the backend's folder URL.
        assertEquals(backend.imageUrl("content") + "/", prefs.getString("BASE_URL_IMAGE", ""));
        assertEquals(backend.imageUrl("donate_money") + "/", prefs.getString("BASE_URL_MONEY_DONORS", ""));
        // The cache holds exactly one page of ads.
        assertEquals(Backend.PER_PAGE, DataCache.getCachedAds().size());
        assertEquals("Greetings", DataCache.getCachedNewsCategories().get(1).getTitle());

        // Advancing the main looper three seconds lets the splash's delayed start of the next
        // screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        RecyclerView drawer = home.findViewById(R.id.drawerList);
        // The drawer has 19 rows, and row 0 is titled "Social News".
        assertEquals(19, drawer.getAdapter().getItemCount());
        assertEquals("Social News", TestSupport.text(drawer.getChildAt(0), R.id.title));
        assertTrue(home.getSupportActionBar() != null);
    }

    /** With no news categories the splash still stores the URLs. */
    @Test
    public void splashStoresUrlsWithoutCategories() {
        Backend backend = TestSupport.backend();
        // With the categories table emptied, the wait below depends only on the URLs.
        backend.table("news_categories").clear();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SharedPreferences prefs = LoginPrefs.getLoginPreferences(splash);
        TestSupport.waitFor(() -> prefs.contains("BASE_URL_IMAGE"));
        assertEquals(backend.imageUrl("content") + "/", prefs.getString("BASE_URL_IMAGE", ""));
    }
}
