/*
 * Tests the testimonials list, opened from drawer row 11, and the screen for writing a new
 * testimonial. The list loads in pages, shows the newest testimonial first, and opens a dialog
 * with the full comment when a row is tapped. The writing screen rejects a blank comment and does
 * nothing without a network connection. A guest who taps the add button is sent to log in first,
 * and the writing screen opens only after a successful login. Each test resets the backend, so
 * every test starts from the 12 seeded testimonials.
 */
package com.talnono.dhakad;

import static com.talnono.dhakad.TestSupport.click;
import static com.talnono.dhakad.TestSupport.next;
import static com.talnono.dhakad.TestSupport.rowText;
import static com.talnono.dhakad.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.talnono.dhakad.activities.CreateTestimonialActivity;
import com.talnono.dhakad.activities.LoginActivity;
import com.talnono.dhakad.activities.TestimonialActivity;
import com.talnono.dhakad.storage.LoginPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class TestimonialTest {

    @Test
    public void listPagesAndARowShowsTheFullComment() {
        TestSupport.backend();
        TestSupport.saveBaseUrls();
        // Clearing the login data makes this a guest visit.
        LoginPrefs.clearLoginData(TestSupport.context());
        TestimonialActivity list = openList();
        RecyclerView recycler = list.findViewById(R.id.recycler_view_testimonial);
        // The first page's rows come within reach of the end at once, so the second page follows.
        TestSupport.waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 12);
        recycler.scrollToPosition(11);
        TestSupport.waitFor(() -> recycler.findViewHolderForAdapterPosition(11) != null);
        // Row 11 is the end of the seeded list, and its date shows in the "dd MMM yyyy, hh:mm a"
        // form.
        assertEquals("Ramesh Nagar", rowText(recycler, 11, R.id.tv_testimonial_username));
        assertEquals("02 Oct 2026, 09:30 AM", rowText(recycler, 11, R.id.tv_testimonial_date));

        recycler.scrollToPosition(0);
        TestSupport.waitFor(() -> recycler.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Meena Malav", rowText(recycler, 0, R.id.tv_testimonial_username));
        click(recycler.findViewHolderForAdapterPosition(0).itemView);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Meena Malav", shadowOf(dialog).getTitle().toString());
        // Row 0's dialog shows the comment from backend row 11, the last seeded one, so the list
        // is ordered with the newest first.
        assertEquals(Backend.get().table("testimonials").get(11).get("comment"), shadowOf(dialog).getMessage().toString());

        // A row that showed Meena's photo, bound again to an anonymous testimonial, shows the default photo.
        RecyclerView.ViewHolder row = recycler.getAdapter().createViewHolder(recycler, 0);
        recycler.getAdapter().bindViewHolder(row, 0);
        ImageView photo = row.itemView.findViewById(R.id.iv_user_img_testimonial);
        // The photo loads asynchronously, so the wait ensures the row really shows a user photo
        // before it is bound again.
        TestSupport.waitFor(() -> photo.getDrawable() != null);
        recycler.getAdapter().bindViewHolder(row, 5);
        assertEquals("Anonymous User", text(row.itemView, R.id.tv_testimonial_username));
        assertEquals(R.drawable.placeholder_profile, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void laterPagesAddBelowTheRowsShown() throws Exception {
        TestSupport.backend();
        // Ten copies added to the 12 seeded rows give 22, and assertPagesAppend checks that each
        // new page is added below the rows already shown.
        TestSupport.addRows("testimonials", 10);
        TestSupport.assertPagesAppend(openList().findViewById(R.id.recycler_view_testimonial), 22);
    }

    @Test
    public void loggedInMemberWritesOneThatListsFirst() {
        Backend backend = TestSupport.backend();
        TestSupport.login("suresh@mail.example", "suresh123");
        TestimonialActivity list = openList();
        RecyclerView recycler = list.findViewById(R.id.recycler_view_testimonial);
        // The list's own first load (page 1, then page 2) ends before the new one is written.
        TestSupport.waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 12);
        click(list.findViewById(R.id.fab_testimonial));
        // A logged-in member's add button opens the writing screen directly, with no login step.
        CreateTestimonialActivity create = TestSupport.open(CreateTestimonialActivity.class, list);

        ((EditText) create.findViewById(R.id.edt_testimonial)).setText("Found a donor for my uncle in one evening.");
        click(create.findViewById(R.id.btn_send_testimonial));
        TestSupport.waitFor(create::isFinishing);
        assertEquals("Thank you! Your testimonial has been added.", ShadowToast.getTextOfLatestToast());
        // The new testimonial is stored as table row 12, under the logged-in user's id, 2.
        assertEquals(2, backend.table("testimonials").get(12).get("user_id"));

        // Back on the list, a swipe reloads it.
        list.onRefresh();
        // After reloading, the list holds 13 rows, with the new one at position 0.
        TestSupport.waitFor(() -> recycler.getAdapter().getItemCount() == 13 && recycler.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Suresh Nagar", rowText(recycler, 0, R.id.tv_testimonial_username));
        assertEquals("Found a donor for my uncle in one evening.", rowText(recycler, 0, R.id.tv_testimonial));
    }

    @Test
    public void emptyCommentOrNoNetworkSendsNothing() {
        Backend backend = TestSupport.backend();
        TestSupport.login("suresh@mail.example", "suresh123");
        CreateTestimonialActivity create = Robolectric.buildActivity(CreateTestimonialActivity.class).setup().get();
        EditText comment = create.findViewById(R.id.edt_testimonial);

        // A comment of only spaces counts as empty and gets the required-field error.
        comment.setText("   ");
        click(create.findViewById(R.id.btn_send_testimonial));
        assertEquals("Required field", comment.getError().toString());

        // With no active network, the second attempt must stop before sending anything.
        shadowOf((ConnectivityManager) create.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        comment.setText("A good app");
        click(create.findViewById(R.id.btn_send_testimonial));
        assertEquals(create.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        // The table still has its 12 seeded rows, so neither attempt reached the backend.
        assertEquals(12, backend.table("testimonials").size());
    }

    @Test
    public void guestsAddButtonAsksForALoginFirst() {
        TestSupport.backend();
        LoginPrefs.clearLoginData(TestSupport.context());
        TestimonialActivity list = openList();
        click(list.findViewById(R.id.fab_testimonial));
        // A guest's tap starts LoginActivity for a result with request code 1248.
        assertEquals(1248, shadowOf(list).getNextStartedActivityForResult().requestCode);
        Intent login = next(list, LoginActivity.class);

        // A cancelled login opens nothing, and only a successful one opens the writing screen.
        shadowOf(list).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(list).getNextStartedActivity());
        shadowOf(list).receiveResult(login, Activity.RESULT_OK, null);
        next(list, CreateTestimonialActivity.class);
    }

    private static TestimonialActivity openList() {
        // Drawer row 11 must start TestimonialActivity.
        return TestSupport.openFromDrawer(11, TestimonialActivity.class);
    }
}
