/*
 * Checks the money donors screen opened from drawer position 12: its rows with user, message, date
 * and image, later pages added below the rows already shown, and a refresh with no network that
 * empties the list. The backend is built, and in the first test the base URLs are saved, before
 * the screen opens; the tests then wait on the adapter's count and on view holders before reading
 * row text through TestSupport.rowText.
 */
package com.talnono.dhakad;

import static com.talnono.dhakad.TestSupport.rowText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.talnono.dhakad.activities.BhamashahActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BhamashahTest {

    @Test
    public void moneyDonorsPageWithImageMessageAndDate() {
        TestSupport.backend();
        // Saved before the screen opens, so its first request already has the base URLs.
        TestSupport.saveBaseUrls();
        BhamashahActivity donors = TestSupport.openFromDrawer(12, BhamashahActivity.class);
        RecyclerView recycler = donors.findViewById(R.id.recycler_view_money_donors);

        // The first page's rows come within reach of the end at once, so the second page follows.
        TestSupport.waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 12);
        // Scrolling makes the RecyclerView bind row 7; until then
        // findViewHolderForAdapterPosition(7) gives null.
        recycler.scrollToPosition(7);
        TestSupport.waitFor(() -> recycler.findViewHolderForAdapterPosition(7) != null
                && ((ImageView) recycler.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.iv_user_img_testimonial)).getDrawable() != null);
        assertEquals("Anonymous User", rowText(recycler, 7, R.id.tv_testimonial_username));
        assertEquals("Donated Rs 5,100 for the annual meet", rowText(recycler, 7, R.id.tv_testimonial));
        // The server's timestamp shown in the "dd MMM yyyy, hh:mm a" form.
        assertEquals("06 Sep 2026, 11:00 AM", rowText(recycler, 7, R.id.tv_testimonial_date));

        // Back to the top, so that row 0 is bound again before its name is read.
        recycler.scrollToPosition(0);
        TestSupport.waitFor(() -> recycler.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Smt Radha Malav", rowText(recycler, 0, R.id.tv_testimonial_username));
    }

    @Test
    public void laterPagesAddBelowTheRowsShownAndAnOfflineRefreshEmptiesTheList() throws Exception {
        TestSupport.backend();
        TestSupport.addRows("money_donors", 10);
        BhamashahActivity donors = TestSupport.openFromDrawer(12, BhamashahActivity.class);
        RecyclerView recycler = donors.findViewById(R.id.recycler_view_money_donors);
        // 22 is the 12 rows of the first test plus the 10 added above.
        TestSupport.assertPagesAppend(recycler, 22);

        // With a null active network, NetworkUtils.getConnectivityStatus returns 0.
        shadowOf((ConnectivityManager) donors.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        donors.onRefresh();
        // Runs the work the refresh posted before the rows are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(0, recycler.getChildCount());
    }
}
