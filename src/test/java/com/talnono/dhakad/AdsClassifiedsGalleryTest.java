/*
 * Drives the Advertisement, Free Classified and Gallery screens from the app's start, with a
 * Backend fixture that the tests seed and change. Each test first calls start, which builds the
 * backend before the splash runs, then opens a screen through HomeActivity.onItemClick with a
 * drawer position (8 gallery, 9 advertisements, 10 classifieds). It waits for the RecyclerView
 * adapter to reach a row count, then taps rows and icons and checks the intents they start or the
 * screens they open. Paging is checked by adding ten rows to a table before the screen opens.
 */
package com.talnono.dhakad;

import static com.talnono.dhakad.TestSupport.click;
import static com.talnono.dhakad.TestSupport.open;
import static com.talnono.dhakad.TestSupport.row;
import static com.talnono.dhakad.TestSupport.tap;
import static com.talnono.dhakad.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.talnono.dhakad.activities.AdsListActivity;
import com.talnono.dhakad.activities.AdvertiseDetailsActivity;
import com.talnono.dhakad.activities.FreeClassifiedActivity;
import com.talnono.dhakad.activities.GalleryActivity;
import com.talnono.dhakad.activities.HomeActivity;
import com.talnono.dhakad.activities.ImageSliderActivity;
import com.talnono.dhakad.activities.ImageViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The drawer's Gallery, Advertisement and Free Classified rows, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AdsClassifiedsGalleryTest {

    /**
     * Set by start; the tests read its tables and image URL, and one changes a row before a screen
     * fetches it.
     */
    private Backend backend;

    @Test
    public void advertisementsPageOnAndAnAdOpensItsContacts() {
        HomeActivity home = start();
        home.onItemClick(null, 9);
        AdsListActivity ads = open(AdsListActivity.class, home);
        RecyclerView list = ads.findViewById(R.id.recycler_view_ads_list);
        // Waits until the seeded advertisements are all listed: 12 rows.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);

        click(row(list, 0));
        AdvertiseDetailsActivity details = open(AdvertiseDetailsActivity.class, ads);
        assertEquals("Sharma Sweets", text(details, R.id.tv_contact_person));
        // tap returns the intent the icon started; each call icon dials its own number as a tel:
        // URI.
        assertEquals("tel:9810001111", tap(details, R.id.iv_ad_call1).getDataString());
        assertEquals("tel:9720001111", tap(details, R.id.iv_ad_call2).getDataString());
        // The email icon's intent carries the mail intent under EXTRA_INTENT, as a chooser does,
        // so the address is read from that inner intent.
        Intent mail = tap(details, R.id.iv_ad_email).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("sharmasweets@mail.example", mail.getData().getSchemeSpecificPart());
        assertEquals("http://sharmasweets.example", tap(details, R.id.tv_website).getDataString());
        assertEquals("http://sharmasweets.example/offer", tap(details, R.id.tv_link).getDataString());
        click(details.findViewById(R.id.iv_ad_details));
        Intent viewer = TestSupport.next(details, ImageViewerActivity.class);
        // The viewer gets the full URL, the backend's ads image base plus the file name, under the
        // "ImageUrl" extra.
        assertEquals(backend.imageUrl("ads") + "/ad1.png", viewer.getStringExtra("ImageUrl"));

        // Started with no intent extras, the details screen has no ad: it shows the
        // something_went_wrong toast, and a tap on its image starts nothing.
        AdvertiseDetailsActivity none = Robolectric.buildActivity(AdvertiseDetailsActivity.class).setup().get();
        assertEquals(none.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        click(none.findViewById(R.id.iv_ad_details));
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    @Test
    public void adsAndGalleryAddLaterPagesBelowTheRowsShown() throws Exception {
        HomeActivity home = start();
        TestSupport.addRows("advertisements", 10);
        TestSupport.addRows("gallery", 10);
        home.onItemClick(null, 9);
        // 22 is the 12 seeded advertisements plus the 10 added above.
        TestSupport.assertPagesAppend(open(AdsListActivity.class, home).findViewById(R.id.recycler_view_ads_list), 22);
        home.onItemClick(null, 8);
        // 23 is the 13 seeded gallery rows plus the 10 added above.
        TestSupport.assertPagesAppend(open(GalleryActivity.class, home).findViewById(R.id.recycler_view_gallery), 23);
    }

    @Test
    public void freeClassifiedsMixInAnAdAndDial() {
        HomeActivity home = start();
        home.onItemClick(null, 10);
        FreeClassifiedActivity classifieds = open(FreeClassifiedActivity.class, home);
        RecyclerView list = classifieds.findViewById(R.id.recycler_view_free_classified);
        // Eight rows in all: the seeded classifieds plus one advertisement row.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8);

        assertEquals("Room for rent near Kota station", text(row(list, 0), R.id.tv_title_free_classified));
        click(row(list, 0).findViewById(R.id.tv_call_now));
        assertEquals("tel:9820000001", shadowOf(classifieds).getNextStartedActivity().getDataString());
        assertEquals(0, list.getAdapter().getItemViewType(0));
        // View type 0 is a classified and 1 an advertisement; the ad row is expected right after
        // the first five classifieds, at position 5, and never at position 0.
        assertEquals(1, list.getAdapter().getItemViewType(5));
        click(row(list, 5));
        AdvertiseDetailsActivity ad = open(AdvertiseDetailsActivity.class, classifieds);
        assertEquals("Sharma Sweets", text(ad, R.id.tv_contact_person));
    }

    /** A classified that carries an advertisement shows as that ad, first in the list too. */
    @Test
    public void aFirstClassifiedCarryingAnAdShowsTheAd() {
        HomeActivity home = start();
        // The change has to come before the drawer tap, so that the screen's fetch sees the first
        // classified carrying the second advertisement.
        backend.table("free_classifieds").get(0).put("advertisements", backend.table("advertisements").get(1));
        home.onItemClick(null, 10);
        FreeClassifiedActivity classifieds = open(FreeClassifiedActivity.class, home);
        RecyclerView list = classifieds.findViewById(R.id.recycler_view_free_classified);
        // Only the adapter is awaited, since the count no longer matters; row 0 must open the
        // carried ad, not a classified.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        click(row(list, 0));
        assertEquals("City Hospital", text(open(AdvertiseDetailsActivity.class, classifieds), R.id.tv_contact_person));
    }

    @Test
    public void galleryPagesOnAndSlidesThroughItsImages() {
        HomeActivity home = start();
        home.onItemClick(null, 8);
        GalleryActivity gallery = open(GalleryActivity.class, home);
        RecyclerView list = gallery.findViewById(R.id.recycler_view_gallery);
        // 13 rows, the seeded gallery.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 13);
        assertEquals("Youth sports day", text(row(list, 1), R.id.tv_image_title));

        click(row(list, 1));
        ImageSliderActivity slider = open(ImageSliderActivity.class, gallery);
        ViewPager pager = slider.findViewById(R.id.view_pager_gallery);
        assertEquals(13, pager.getAdapter().getCount());
        // The slider holds every gallery image and starts at the row that was tapped.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // After moving to page 2 and idling the main looper, the ViewPager keeps three pages: the
        // current one and one on each side, as its default offscreen limit of one gives.
        assertEquals(3, pager.getChildCount());
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView image = pager.getChildAt(i).findViewById(R.id.img_slide);
            // Each kept page's image must finish loading, not just the current page's.
            TestSupport.waitFor(() -> image.getDrawable() != null);
        }
    }

    /** The app from its launcher: the splash, then the home screen. */
    private HomeActivity start() {
        // The backend must exist before the splash starts, because the splash is the first screen
        // to make requests.
        backend = TestSupport.backend();
        return TestSupport.startFromSplash();
    }
}
