/*
 * Covers the guardian members tab, its view-all list with paging and refresh, and a member's
 * profile with its dial, link and photo actions or the toasts shown when data is missing. openTab
 * gives the tests a fresh seeded backend and the tab with its first row bound. Profiles open
 * either from a tab row through TestSupport.open or from a hand-built intent carrying MemberId and
 * MemberName. Changes to backend rows made before a screen loads show up in what that screen
 * fetches.
 */
package com.talnono.dhakad;

import static com.talnono.dhakad.TestSupport.click;
import static com.talnono.dhakad.TestSupport.tap;
import static com.talnono.dhakad.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talnono.dhakad.activities.GuardianMemberDetailsActivity;
import com.talnono.dhakad.activities.GuardianMembersListActivity;
import com.talnono.dhakad.activities.ImageViewerActivity;
import com.talnono.dhakad.fragments.GuardianMemberFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class GuardianMembersTest {

    @Test
    public void tabShowsTheFirstPageAndViewAllPagesThroughTheRest() {
        Activity tab = openTab();
        RecyclerView grid = tab.findViewById(R.id.recycler_view_guardian);
        // The tab shows only the first page, Backend.PER_PAGE members.
        assertEquals(Backend.PER_PAGE, grid.getAdapter().getItemCount());

        click(tab.findViewById(R.id.btn_view_all_guardians));
        GuardianMembersListActivity list = TestSupport.open(GuardianMembersListActivity.class, tab);
        assertEquals("Guardian Members", list.getSupportActionBar().getTitle());
        RecyclerView all = list.findViewById(R.id.recycler_view_matrimony);
        // The view-all list pages on its own until all 12 seeded members are shown.
        TestSupport.waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 12);
    }

    /** Later pages and a refresh add each member once, and a page leaves the grid where it was. */
    @Test
    public void viewAllAddsEachPageOnceWhereTheGridWas() throws Exception {
        TestSupport.backend();
        // Ten extra rows make 22 members, more than one page, so scrolling must fetch later pages.
        TestSupport.addRows("guardian_members", 10);
        GuardianMembersListActivity list = Robolectric.buildActivity(GuardianMembersListActivity.class).setup().get();
        RecyclerView all = list.findViewById(R.id.recycler_view_matrimony);
        TestSupport.waitFor(() -> all.getAdapter() != null);
        TestSupport.scrollUntil(all, 22);
        assertEquals(22, all.getAdapter().getItemCount());
        // A first visible position above 0 means that appending a page left the grid where it was
        // instead of jumping to the top.
        assertTrue(((GridLayoutManager) all.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        // Refresh reloads from the first page; scrolling to 22 again and finding exactly 22 shows
        // that no member was added twice.
        list.onRefresh();
        TestSupport.waitFor(() -> all.getAdapter().getItemCount() >= Backend.PER_PAGE);
        TestSupport.scrollUntil(all, 22);
        assertEquals(22, all.getAdapter().getItemCount());
    }

    @Test
    public void memberProfileDialsOpensLinksAndEnlargesThePhoto() {
        Activity tab = openTab();
        // Changed in the backend before the profile opens, so the details request returns this
        // channel URL.
        Backend.get().table("guardian_members").get(0).put("youtube_channel", "https://youtube.example/channel/UCGopalDhakad");
        RecyclerView grid = tab.findViewById(R.id.recycler_view_guardian);
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        GuardianMemberDetailsActivity member = TestSupport.open(GuardianMemberDetailsActivity.class, tab);
        TestSupport.waitFor(() -> "Gopal Dhakad".equals(text(member, R.id.tv_user_name_details)));
        assertEquals("Gopal Dhakad", member.getSupportActionBar().getTitle());
        assertEquals("President, Kota", text(member, R.id.tv_header_short_details));

        assertEquals("tel:9829000111", tap(member, R.id.iv_call_button).getDataString());
        // The WhatsApp text also dials rather than opening a chat.
        assertEquals(Intent.ACTION_DIAL, tap(member, R.id.text_guardian_watsapp_profile).getAction());
        assertEquals("tel:0744000037", tap(member, R.id.tv_business_contact).getDataString());
        Intent link = tap(member, R.id.iv_youtube_guardian);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://youtube.example/channel/UCGopalDhakad", link.getDataString());
        Intent photo = tap(member, R.id.iv_profile_pic_guardian_details);
        assertEquals(ImageViewerActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(Backend.get().imageUrl("profile") + "/guardian1.png", photo.getStringExtra("ImageUrl"));
    }

    @Test
    public void memberWithoutNumbersLinksOrPhotoGetsTheMessages() {
        Activity tab = openTab();
        // Member 2 has no numbers, links or photo; the intent carries the same extras that opening
        // from the list would supply.
        Intent open = new Intent(tab, GuardianMemberDetailsActivity.class).putExtra("MemberId", 2).putExtra("MemberName", "Shanti Nagar");
        GuardianMemberDetailsActivity member = Robolectric.buildActivity(GuardianMemberDetailsActivity.class, open).setup().get();
        TestSupport.waitFor(() -> "Shanti Nagar".equals(text(member, R.id.tv_user_name_details)));
        // A missing number is shown as Not Available.
        assertEquals("Not Available", text(member, R.id.text_guardian_values_profile));

        assertToast(member, R.id.text_guardian_values_profile, "Contact Number not found");
        assertToast(member, R.id.text_guardian_watsapp_profile, "Contact Number not found");
        assertToast(member, R.id.iv_call_button, "Contact Number not found");
        assertToast(member, R.id.iv_twitter_guardian, "No valid link available");
        assertToast(member, R.id.iv_facebook_button, "Facebook link not found");
        assertToast(member, R.id.iv_profile_pic_guardian_details, "Image not found");

        // Reuses the same intent with MemberId replaced; 99 has no row, so the screen shows a
        // toast instead of a profile.
        Robolectric.buildActivity(GuardianMemberDetailsActivity.class, open.putExtra("MemberId", 99)).setup();
        TestSupport.waitFor(() -> "Guardian member not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The guardian members' tab, once its first page shows. */
    private static Activity openTab() {
        TestSupport.backend();
        TestSupport.saveBaseUrls();
        Activity tab = TestSupport.host(GuardianMemberFragment.class);
        RecyclerView grid = tab.findViewById(R.id.recycler_view_guardian);
        // Waits for the first holder to be bound, not just the adapter, so callers can click
        // position 0 at once.
        TestSupport.waitFor(() -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Gopal Dhakad", text(grid.findViewHolderForAdapterPosition(0).itemView, R.id.tv_guardian_name));
        return tab;
    }

    private static void assertToast(Activity activity, int id, String message) {
        // tap returns null when the view started no activity, so each of these buttons must only
        // show a toast.
        assertNull(tap(activity, id));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }
}
