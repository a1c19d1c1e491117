/*
 * Checks the blood donors tab, hosted by TestSupport.host, for a guest and for a logged-in user:
 * the login prompt and its result, pages of donors, the row's group badge colour and call button,
 * the city and group filter, and offline refresh. Tests that need more rows add ten donors with
 * addDonors, which puts them after the six seeded donors, at positions 6 to 15. Logging in must
 * come before the tab is hosted, or in the guest test before the login result is delivered, and
 * waitForDonors waits until the list is visible with the expected count and a bound first row.
 */
package com.talnono.dhakad;

import static com.talnono.dhakad.TestSupport.click;
import static com.talnono.dhakad.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.talnono.dhakad.activities.BaseActivity;
import com.talnono.dhakad.activities.LoginActivity;
import com.talnono.dhakad.fragments.BloodDonorsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class BloodDonorsTest {

    /** The seeded users who give blood. */
    private static final int DONORS = 6;

    @Test
    public void guestIsAskedToLogInAndThenSeesTheDonors() {
        TestSupport.backend();
        BaseActivity tab = TestSupport.host(BloodDonorsFragment.class);
        // A guest sees a message in place of the list, whose RecyclerView is GONE.
        assertEquals("Please login to view blood donors", text(tab, R.id.no_records_blood_donor));
        assertEquals(View.GONE, tab.findViewById(R.id.recycler_view_blood_donor).getVisibility());

        click(tab.findViewById(R.id.btn_login_blood_donor));
        ShadowActivity.IntentForResult login = shadowOf(tab).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The default passed is true, so false here means the extra was put, and put as false.
        assertFalse(login.intent.getBooleanExtra("IsLogout", true));
        // Only the low 16 bits are compared, since a request started from a fragment reaches the
        // activity with the fragment's index in the higher bits.
        assertEquals(1241, login.requestCode & 0xffff);

        boolean[] toggled = {false};
        // The callback records the value it is given, so the test can check it was called with
        // true after login.
        BloodDonorsFragment.setCallback(isOn -> toggled[0] = isOn);
        // The login must happen before the result is delivered, so that the fragment finds a
        // logged-in user when it reacts.
        TestSupport.login("suresh@mail.example", "suresh123");
        shadowOf(tab).receiveResult(login.intent, Activity.RESULT_OK, null);
        waitForDonors(tab, DONORS);
        assertTrue(toggled[0]);
        assertEquals(View.GONE, tab.findViewById(R.id.btn_login_blood_donor).getVisibility());
    }

    @Test
    public void donorsComePageByPageAndTheCallDialsTheFullNumber() {
        addDonors(TestSupport.backend(), "B-", "Ujjain");
        // Donor8 is left with no number, for the rebind check below.
        TestSupport.user("donor8@mail.example").remove("mobile_no");
        BaseActivity tab = openLoggedIn();
        RecyclerView list = waitForDonors(tab, DONORS + 10);

        // A holder is created and bound by hand, so rows far below the screen can be checked
        // without scrolling.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        // Position DONORS + 9 = 15: the six seeded donors take 0 to 5 and Donor0 to Donor9 take 6
        // to 15, so this is Donor9.
        list.getAdapter().bindViewHolder(row, DONORS + 9);
        assertEquals("Mr Donor9 Test", text(row.itemView, R.id.tv_blood_donor_name));
        assertEquals("B-", text(row.itemView, R.id.tv_blood_group));
        assertEquals(tab.getResources().getColor(R.color.deep_purple), badgeColor(row.itemView));
        // The badge colour follows the group: B- rows are deep purple, while the first seeded
        // donor's badge is deep orange.
        assertEquals(tab.getResources().getColor(R.color.deep_orange), badgeColor(list.findViewHolderForAdapterPosition(0).itemView));
        // Donor9 is stored as "+919000000009"; the row is expected to show it without the country
        // code, while the dial below uses the full number.
        assertEquals("9000000009", text(row.itemView, R.id.tv_blood_group_mobile));
        click(row.itemView.findViewById(R.id.tv_call_now_label));
        Intent dial = shadowOf(tab).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+919000000009", dial.getDataString());

        // The same row bound to a donor without a number shows and dials none of Donor9's.
        list.getAdapter().bindViewHolder(row, DONORS + 8);
        assertEquals("Not Available", text(row.itemView, R.id.tv_blood_group_mobile));
        click(row.itemView.findViewById(R.id.iv_call_now_blood_donor));
        assertFalse(shadowOf(tab).getNextStartedActivity().getDataString().contains("9000000009"));
    }

    @Test
    public void filterByCityAndGroupThenClearIt() {
        TestSupport.backend();
        BaseActivity tab = openLoggedIn();
        waitForDonors(tab, DONORS);
        filter(tab, "Kota", "A+", R.id.btn_send);
        // Exactly one seeded donor matches both the city and the group.
        RecyclerView list = waitForDonors(tab, 1);
        assertEquals("Mr Amit Dhakad", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_blood_donor_name));

        // The clear button is expected to bring back all six, whatever the dialog holds when it is
        // tapped.
        filter(tab, "", "O+", R.id.btn_clear_filter);
        waitForDonors(tab, DONORS);
    }

    @Test
    public void groupFilterKeepsToTheGroupOnLaterPages() {
        addDonors(TestSupport.backend(), "A+", "Bhopal");
        BaseActivity tab = openLoggedIn();
        waitForDonors(tab, DONORS + 10);
        filter(tab, "", "A+", R.id.btn_send);
        // 12 is the 10 A+ donors added above plus the seeded A+ donors this count implies; the 16
        // donors before the filter span more than one page, so the filter must still hold for
        // those pages.
        waitForDonors(tab, 12);
    }

    @Test
    public void filterWithNoMatchSaysSoAndRefreshBringsAllBack() {
        TestSupport.backend();
        BaseActivity tab = openLoggedIn();
        waitForDonors(tab, DONORS);
        filter(tab, "Kota", "AB-", R.id.btn_send);
        TestSupport.waitFor(() -> tab.findViewById(R.id.recycler_view_blood_donor).getVisibility() == View.GONE);
        // When nothing matches, the list is hidden and the message points to refresh.
        assertEquals("No records found, swipe down to refresh", text(tab, R.id.no_records_blood_donor));

        ((BloodDonorsFragment) tab.getSupportFragmentManager().findFragmentById(R.id.container_base)).onRefresh();
        waitForDonors(tab, DONORS);
    }

    @Test
    public void refreshWhileOfflineEmptiesTheListBeforeAScroll() {
        addDonors(TestSupport.backend(), "B-", "Ujjain");
        BaseActivity tab = openLoggedIn();
        RecyclerView list = waitForDonors(tab, DONORS + 10);
        shadowOf((ConnectivityManager) tab.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((BloodDonorsFragment) tab.getSupportFragmentManager().findFragmentById(R.id.container_base)).onRefresh();
        // Once the offline refresh has emptied the list, a scroll that would otherwise reach the
        // end must not bring any rows back.
        list.scrollBy(0, 3000);
        assertEquals(0, list.getChildCount());
    }

    /** The tab of a logged-in user; the backend must be running. */
    private static BaseActivity openLoggedIn() {
        // The login is done before the tab is hosted, so the fragment starts with a logged-in
        // user.
        TestSupport.login("suresh@mail.example", "suresh123");
        return TestSupport.host(BloodDonorsFragment.class);
    }

    /** Ten more users who give blood, of the group and city; their numbers carry the country code. */
    private static void addDonors(Backend backend, String group, String city) {
        for (int i = 0; i < 10; i++) {
            Map<String, Object> user = new LinkedHashMap<>();
            // IDs come from the backend so the added users don't collide with seeded ones.
            user.put("id", backend.nextId("users"));
            user.put("title", "Mr");
            user.put("first_name", "Donor" + i);
            user.put("last_name", "Test");
            user.put("email", "donor" + i + "@mail.example");
            // With i from 0 to 9 the numbers run from "+919000000000" to "+919000000009".
            user.put("mobile_no", "+91900000000" + i);
            user.put("is_blood_donor", "1");
            user.put("blood_group", group);
            user.put("city", city);
            backend.table("users").add(user);
        }
    }

    /** Opens the filter dialog, fills it in and taps the button. */
    private static void filter(BaseActivity tab, String city, String group, int button) {
        // The filter button opens a dialog, which is then read as the latest dialog shown.
        click(tab.findViewById(R.id.fab_filter));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_city)).setText(city);
        AppCompatSpinner groups = dialog.findViewById(R.id.spinner_blood_group_basic);
        // Selects the spinner item equal to group; if none is equal, the selection is left as it
        // was.
        for (int i = 0; i < groups.getCount(); i++) {
            if (group.equals(groups.getItemAtPosition(i))) {
                groups.setSelection(i);
            }
        }
        // Lets the spinner's selection reach its listener before the button is tapped.
        ShadowLooper.idleMainLooper();
        click(dialog.findViewById(button));
        // Either button is expected to close the dialog.
        assertFalse(dialog.isShowing());
    }

    private static RecyclerView waitForDonors(BaseActivity tab, int count) {
        RecyclerView list = tab.findViewById(R.id.recycler_view_blood_donor);
        // The first row must also be bound, so that callers can read position 0 at once.
        TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null
                && list.getAdapter().getItemCount() == count && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    private static int badgeColor(View row) {
        // The group badge is a GradientDrawable background, and its colour is read from the
        // default state of its colour list.
        return ((GradientDrawable) row.findViewById(R.id.tv_blood_group).getBackground()).getColor().getDefaultColor();
    }
}
