/*
 * Robolectric tests of the three news feeds, Social News, Greetings and Events, each hosted by
 * hostFeed and paged by scrolling. setUp resets the backend, clears the login and puts two ads in
 * DataCache, which the feeds place after every fifth post of each page of ten. The tests check row
 * counts across pages and refreshes, and which ad sits at which position. They also cover a post
 * that carries its own ad, an empty later page, a refresh while offline, and the add button for a
 * guest and for a member.
 */
package com.talnono.dhakad;

import static com.talnono.dhakad.TestSupport.click;
import static com.talnono.dhakad.TestSupport.hostFeed;
import static com.talnono.dhakad.TestSupport.scrollUntil;
import static com.talnono.dhakad.TestSupport.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.talnono.dhakad.activities.AdvertiseDetailsActivity;
import com.talnono.dhakad.activities.BaseActivity;
import com.talnono.dhakad.activities.CreateNewsActivity;
import com.talnono.dhakad.fragments.EventsMeetingsFragment;
import com.talnono.dhakad.fragments.GreetingsFragment;
import com.talnono.dhakad.fragments.SocialNewsFragment;
import com.talnono.dhakad.model.Business;
import com.talnono.dhakad.storage.DataCache;
import com.talnono.dhakad.storage.LoginPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.saveBaseUrls();
        LoginPrefs.clearLoginData(TestSupport.context());
        Gson gson = new Gson();
        // With two cached ads, the ad slots take these ads in turn.
        DataCache.setCachedAds(new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"id\": 1, \"name\": \"Sharma Sweets\", \"image\": \"ad1.png\"}", Business.class),
                gson.fromJson("{\"id\": 2, \"name\": \"City Hospital\", \"image\": \"ad2.png\"}", Business.class))));
    }

    /** All posts, ten a page: paging to the end after a refresh shows each post once, an ad after every five. */
    @Test
    public void socialNewsPagesThroughAllPostsWithAdsAndRefreshesWithoutRepeats() throws InterruptedException {
        BaseActivity activity = hostFeed(SocialNewsFragment.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view_latest);
        // The first row is a post (view type 0) and the sixth, after five posts, is an ad (view
        // type 1).
        assertEquals("Annual picnic by the lake", title(list, 0));
        assertEquals(0, list.getAdapter().getItemViewType(0));
        assertEquals(1, list.getAdapter().getItemViewType(5));

        // 36 posts and an ad after every five of each page of ten (page four holds six).
        scrollUntil(list, 36 + 7);
        // Pages of 10, 10, 10 and 6 posts get 2, 2, 2 and 1 ads, so 36 posts plus 7 ads make 43
        // rows, and the last post is at 42.
        assertEquals(36 + 7, list.getAdapter().getItemCount());
        assertEquals("Blood donation camp draws 120 donors", title(list, 42));

        ((SwipeRefreshLayout.OnRefreshListener) activity.getSupportFragmentManager().findFragmentById(R.id.container_base)).onRefresh();
        // The refresh empties and refills the list, so paging starts again from the first page.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        scrollUntil(list, 36 + 7);
        // Still 43 rows after the refresh, so no page was added twice.
        assertEquals(36 + 7, list.getAdapter().getItemCount());

        // Ads sit at 5, 11, 17, 23, 29, 35 and 41; position 35 is the sixth slot, the second
        // cached ad, City Hospital.
        click(list.findViewHolderForAdapterPosition(35).itemView);
        Intent ad = TestSupport.next(activity, AdvertiseDetailsActivity.class);
        assertEquals("City Hospital", new Gson().fromJson(ad.getStringExtra("ModelData"), Business.class).getName());
    }

    /** A post that carries an advertisement shows as that ad, first in the list too. */
    @Test
    public void aFirstPostCarryingAnAdShowsTheAd() {
        // Attaches the tenth advertisement row to the picnic post, the first row of the social
        // feed.
        Backend backend = Backend.get();
        backend.table("contents").stream().filter(row -> "Annual picnic by the lake".equals(row.get("title")))
                .findFirst().get().put("advertisements", backend.table("advertisements").get(9));
        BaseActivity activity = hostFeed(SocialNewsFragment.class);
        click(TestSupport.row(activity.findViewById(R.id.recycler_view_latest), 0));
        Intent opened = TestSupport.next(activity, AdvertiseDetailsActivity.class);
        assertEquals("Om Jewellers", new Gson().fromJson(opened.getStringExtra("ModelData"), Business.class).getName());
    }

    /** Greetings and Events show only their category's twelve posts, both pages. */
    @Test
    public void greetingsAndEventsShowTheirCategoryInTwoPages() throws InterruptedException {
        // Greetings' 12 posts come as pages of 10 and 2; only the first page is long enough for
        // ads (2), giving 14 rows with the last post at 13.
        RecyclerView greetings = hostFeed(GreetingsFragment.class).findViewById(R.id.recycler_view_latest);
        assertEquals("Happy Children's Day", title(greetings, 0));
        scrollUntil(greetings, 12 + 2);
        assertEquals(12 + 2, greetings.getAdapter().getItemCount());
        assertEquals("Happy Diwali to all members", title(greetings, 13));

        RecyclerView events = hostFeed(EventsMeetingsFragment.class).findViewById(R.id.recycler_view_latest);
        // Events also starts with the picnic post, which the social feed shows first.
        assertEquals("Annual picnic by the lake", title(events, 0));
        scrollUntil(events, 12 + 2);
        assertEquals("Matrimonial meet on 5 December", title(events, 13));
    }

    /** A later page that comes back empty, its posts gone meanwhile, leaves each feed's posts shown. */
    @Test
    public void anEmptyLaterPageKeepsThePostsShown() throws InterruptedException {
        // The feeds are hosted first, each showing its first page: 10 posts and 2 ads, 12 rows.
        BaseActivity[] feeds = feeds();
        List<Map<String, Object>> posts = Backend.get().table("contents");
        // Only the first ten posts are kept, so every request for a later page comes back empty.
        posts.subList(10, posts.size()).clear();
        for (BaseActivity feed : feeds) {
            RecyclerView list = feed.findViewById(R.id.recycler_view_latest);
            // Scrolling to the last row asks for the next page; the empty reply leaves the list
            // visible with its 12 rows.
            list.scrollToPosition(11);
            scrollUntil(list, 12);
            assertEquals(View.VISIBLE, list.getVisibility());
            assertEquals(12, list.getAdapter().getItemCount());
        }
    }

    /** A refresh while offline empties each feed's list, so a scroll finds no rows that are gone. */
    @Test
    public void refreshWhileOfflineEmptiesTheListBeforeAScroll() {
        BaseActivity[] feeds = feeds();
        // No active network, so the refresh cannot load.
        shadowOf((ConnectivityManager) TestSupport.context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (BaseActivity feed : feeds) {
            ((SwipeRefreshLayout.OnRefreshListener) feed.getSupportFragmentManager().findFragmentById(R.id.container_base)).onRefresh();
            RecyclerView list = feed.findViewById(R.id.recycler_view_latest);
            // A 3000-pixel scroll would lay out rows if the adapter still held any.
            list.scrollBy(0, 3000);
            assertEquals(0, list.getChildCount());
        }
    }

    /** The three feeds, each showing its first page. */
    private static BaseActivity[] feeds() {
        // Each call hosts a separate activity: social, then greetings, then events.
        return new BaseActivity[] {hostFeed(SocialNewsFragment.class), hostFeed(GreetingsFragment.class), hostFeed(EventsMeetingsFragment.class)};
    }

    /** The add button opens Send News for a member, and only tells a guest to log in. */
    @Test
    public void addButtonOpensSendNewsForAMemberOnly() {
        BaseActivity guest = hostFeed(GreetingsFragment.class);
        click(guest.findViewById(R.id.fab_news_list));
        // A guest gets the not-logged-in toast and no activity is started.
        assertEquals("You are not Logged in.\nPlease Login and try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(guest).getNextStartedActivity());

        TestSupport.login("suresh@mail.example", "suresh123");
        // After a login, the add button starts CreateNewsActivity.
        BaseActivity member = hostFeed(SocialNewsFragment.class);
        click(member.findViewById(R.id.fab_news_list));
        TestSupport.next(member, CreateNewsActivity.class);
    }
}
