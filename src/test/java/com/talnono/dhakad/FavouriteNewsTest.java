/*
 * Checks that a guest's favourite is stored in the local NewsDatabaseHelper store, that Favourite
 * News lists it, and that it can be removed from its details page or by a long press on its row.
 * The flow goes from the Greetings feed to the details page, through drawer row 14 into
 * FavouriteNewsActivity, to the details page again, and back to the list. The list is paused and
 * resumed so that it rereads the store. Because the list's controller is kept, the later removals
 * can be checked against the same RecyclerView.
 */
package com.talnono.dhakad;

import static com.talnono.dhakad.TestSupport.click;
import static com.talnono.dhakad.TestSupport.row;
import static com.talnono.dhakad.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.talnono.dhakad.activities.BaseActivity;
import com.talnono.dhakad.activities.FavouriteNewsActivity;
import com.talnono.dhakad.activities.HomeActivity;
import com.talnono.dhakad.activities.NewsDetailsActivity;
import com.talnono.dhakad.database.NewsDatabaseHelper;
import com.talnono.dhakad.fragments.GreetingsFragment;
import com.talnono.dhakad.storage.DataCache;
import com.talnono.dhakad.storage.LoginPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FavouriteNewsTest {

    /**
     * A guest's heart saves the post (id 2 among them) on the device; Favourite News lists it, and
     * taking the heart back on its details page drops it from the list, as does a long press.
     */
    @Test
    public void heartSavesPostForFavouriteNewsAndTakingItBackOrALongPressDropsIt() throws InterruptedException {
        TestSupport.backend();
        TestSupport.saveBaseUrls();
        LoginPrefs.clearLoginData(TestSupport.context());
        // An empty ad cache keeps ads out of the feed, so adapter positions map straight to posts.
        DataCache.setCachedAds(new ArrayList<>());
        BaseActivity feed = TestSupport.hostFeed(GreetingsFragment.class);
        RecyclerView list = feed.findViewById(R.id.recycler_view_latest);
        // Loading until 12 items are present brings position 11, the Diwali post, into the list.
        TestSupport.scrollUntil(list, 12);
        assertEquals("Happy Diwali to all members", TestSupport.title(list, 11));
        click(list.findViewHolderForAdapterPosition(11).itemView);
        NewsDetailsActivity details = Robolectric.buildActivity(NewsDetailsActivity.class,
                shadowOf(feed).getNextStartedActivityForResult().intent).setup().get();
        click(TestSupport.page(details).findViewById(R.id.iv_fev));
        assertEquals("Added to Favorite news", ShadowToast.getTextOfLatestToast());
        // The store holds content ids, and this post's id is 2.
        assertEquals(Collections.singletonList(2), new NewsDatabaseHelper(details).getContentIds());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drawer row 14 starts FavouriteNewsActivity; the controller is kept so the screen can be
        // paused and resumed later.
        home.onItemClick(null, 14);
        ActivityController<FavouriteNewsActivity> favourites = Robolectric.buildActivity(FavouriteNewsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        RecyclerView saved = favourites.get().findViewById(R.id.recycler_view_favourite_news);
        assertEquals(1, saved.getAdapter().getItemCount());
        assertEquals("Happy Diwali to all members", TestSupport.title(saved, 0));

        click(saved.findViewHolderForAdapterPosition(0).itemView);
        Intent opened = shadowOf(favourites.get()).getNextStartedActivityForResult().intent;
        NewsDetailsActivity again = Robolectric.buildActivity(NewsDetailsActivity.class, opened).setup().get();
        View page = TestSupport.page(again);
        assertEquals("Happy Diwali to all members", text(page, R.id.tv_news_title_details));
        click(page.findViewById(R.id.iv_fev));
        assertEquals("Deleted from Favorite news", ShadowToast.getTextOfLatestToast());

        // The list reflects the store only after a resume, so pausing, resuming and idling pick up
        // the deletion made on the details page.
        favourites.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(0, saved.getAdapter().getItemCount());

        // Tapping the heart again re-adds the post, which gives the long press a row to act on.
        click(page.findViewById(R.id.iv_fev));
        favourites.pause().resume();
        ShadowLooper.idleMainLooper();
        // Cleared so that the check below sees only what the long press started.
        shadowOf(favourites.get()).clearNextStartedActivities();
        longPress(row(saved, 0));
        // A long press must open the confirm dialog rather than the details page.
        assertNull(shadowOf(favourites.get()).getNextStartedActivity());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete this news from favorite list ?", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Favorite News Deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved.getAdapter().getItemCount());
        assertEquals(0, new NewsDatabaseHelper(again).getNewsList().size());
    }

    /** Presses the view as a finger does, past the long-press time, and lifts it. */
    private static void longPress(View view) {
        // Touches down at (1,1), then runs the main looper 100 ms past the long-press timeout so
        // the pending long-press callback fires before the finger lifts.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // The up event keeps the same down time so it ends the same gesture; the final idle runs
        // anything the gesture posted.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }
}
