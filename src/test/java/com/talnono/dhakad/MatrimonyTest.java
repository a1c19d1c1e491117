/*
 * Robolectric tests of the matrimony tab (MatrimonyFragment hosted by TestSupport.host), the
 * all-profiles MatrimonyActivity and ProfileDetailsActivity against the Backend's seeded members.
 * start() resets the backend, stores the image base URLs and logs a member in, so each test first
 * picks who is looking. What the tab shows depends on that member: an approved member gets the
 * list, others get one of three explanation strings, and a guest gets a login prompt. List
 * contents are read through rows(), which binds every adapter position into its own view instead
 * of reading the RecyclerView's laid-out children.
 */
package com.talnono.dhakad;

import static com.talnono.dhakad.TestSupport.click;
import static com.talnono.dhakad.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;

import com.google.gson.Gson;
import com.talnono.dhakad.activities.AdvertiseDetailsActivity;
import com.talnono.dhakad.activities.BaseActivity;
import com.talnono.dhakad.activities.ImageViewerActivity;
import com.talnono.dhakad.activities.LoginActivity;
import com.talnono.dhakad.activities.MatrimonyActivity;
import com.talnono.dhakad.activities.ProfileDetailsActivity;
import com.talnono.dhakad.adapters.MatrimonyAdapter;
import com.talnono.dhakad.fragments.MatrimonyFragment;
import com.talnono.dhakad.model.Business;
import com.talnono.dhakad.model.MemberCard;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.LoginPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MatrimonyTest {

    @Test
    public void approvedUserSeesProfilesWithAgeAndCityAndOpensAll() {
        // Rahul's profile is approved, so the tab loads profiles instead of showing a message.
        start("rahul@mail.example", "rahul123");
        BaseActivity tab = TestSupport.host(MatrimonyFragment.class);
        RecyclerView list = tab.findViewById(R.id.recycler_view_matrimony);
        TestSupport.waitFor(() -> list.getAdapter() != null);

        // The tab's first load holds 10 profiles.
        assertEquals(10, list.getAdapter().getItemCount());
        View row = rowOf(list, "Ms Priya Malav");
        // The expected age comes from the same AppUtils.calculateAge the app uses, so the text
        // stays right whatever today's date is, with " Yrs" after it.
        assertEquals(AppUtils.calculateAge("1996-08-15") + " Yrs", text(row, R.id.tv_matrimony_age_height));
        assertEquals("Bhopal", text(row, R.id.tv_matrimony_city_state));
        // Once a member is logged in, the tab hides its login button.
        assertEquals(View.GONE, tab.findViewById(R.id.btn_login_matrimonial).getVisibility());

        click(tab.findViewById(R.id.btn_view_all_profile));
        TestSupport.next(tab, MatrimonyActivity.class);
    }

    @Test
    public void profilesFailingAfterTheTabIsLeftAreDropped() throws Exception {
        start("rahul@mail.example", "rahul123");
        // The tab, once left, shows no message for the failed load and does not crash.
        TestSupport.leaveBeforeRequestsFail(() -> TestSupport.host(MatrimonyFragment.class));
    }

    @Test
    public void guestLogsInFromTheTabAndThenSeesProfiles() {
        TestSupport.backend();
        TestSupport.saveBaseUrls();
        // With the login data cleared, the tab treats the user as a guest and shows the new-user
        // message.
        LoginPrefs.clearLoginData(TestSupport.context());
        List<Boolean> toggles = new ArrayList<>();
        // The listener collects every value the fragment reports, so the later check proves
        // exactly one true came after the login.
        MatrimonyFragment.setListener(toggles::add);
        BaseActivity tab = TestSupport.host(MatrimonyFragment.class);
        assertEquals(tab.getString(R.string.matrimony_msg_for_new_user), text(tab, R.id.no_records_matrimony));

        click(tab.findViewById(R.id.btn_login_matrimonial));
        // The tab starts LoginActivity for a result, so the test logs in directly and then
        // delivers the result itself.
        Intent login = shadowOf(tab).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(login.getBooleanExtra("IsLogout", true));
        TestSupport.login("rahul@mail.example", "rahul123");
        // RESULT_OK makes the tab reload: the listener gets true, the list fills to 10 rows and
        // the guest message is hidden.
        shadowOf(tab).receiveResult(login, Activity.RESULT_OK, null);

        assertEquals(List.of(true), toggles);
        RecyclerView list = tab.findViewById(R.id.recycler_view_matrimony);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, tab.findViewById(R.id.no_records_matrimony).getVisibility());
    }

    @Test
    public void defaultPendingAndMarriedUsersSeeWhyProfilesAreHidden() {
        // Each member gets a different reason: Suresh is asked to upgrade, Neha's profile is
        // pending and Amit is married; shownMessage hosts a new tab after each login.
        start("suresh@mail.example", "suresh123");
        assertEquals(R.string.upgrade_profile_message, shownMessage());
        TestSupport.login("neha@mail.example", "neha123");
        assertEquals(R.string.profile_pending_msg, shownMessage());
        TestSupport.login("amit@mail.example", "amit123");
        assertEquals(R.string.married_user_message, shownMessage());
    }

    @Test
    public void allProfilesPageOnScrollAndSearchByName() {
        start("rahul@mail.example", "rahul123");
        MatrimonyActivity all = Robolectric.buildActivity(MatrimonyActivity.class).setup().get();
        RecyclerView list = all.findViewById(R.id.recycler_view_matrimony);
        // The second page comes once the end of the first is in sight.
        list.scrollToPosition(9);
        // The logged-in member, Rahul, is not among the 12 rows of the two pages.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertTrue(names(list).stream().noneMatch(name -> name.contains("Rahul")));

        ((SearchView) all.findViewById(R.id.search_view_matrimony)).setQuery("anjali", true);
        // A submitted query of "anjali" narrows the list to the one matching profile.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Ms Anjali Dhakad"), names(list));

        click(rows(list).get(0));
        Intent details = TestSupport.next(all, ProfileDetailsActivity.class);
        // A tapped row passes that member's id to the details screen as MemberId.
        assertEquals("DM0004", details.getStringExtra("MemberId"));
    }

    /** A card that carries an advertisement shows as that ad, first in the list too. */
    @Test
    public void aFirstCardCarryingAnAdShowsTheAd() {
        start("rahul@mail.example", "rahul123");
        MatrimonyActivity all = Robolectric.buildActivity(MatrimonyActivity.class).setup().get();
        RecyclerView list = all.findViewById(R.id.recycler_view_matrimony);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The card holds only an advertisements object; handing it to the adapter as the whole
        // data set puts the ad at position 0.
        MemberCard card = new Gson().fromJson("{\"advertisements\": {\"name\": \"Om Jewellers\", \"image\": \"ad10.png\"}}", MemberCard.class);
        ((MatrimonyAdapter) list.getAdapter()).updateData(all, List.of(card));
        click(rows(list).get(0));
        Intent ad = TestSupport.next(all, AdvertiseDetailsActivity.class);
        // The ad's Business travels as JSON in the ModelData extra.
        assertEquals("Om Jewellers", new Gson().fromJson(ad.getStringExtra("ModelData"), Business.class).getName());
    }

    @Test
    public void profileDetailsFillEverySectionAndMaskHiddenContacts() {
        start("rahul@mail.example", "rahul123");
        // Without a physical disability value the rest of the profile still shows.
        TestSupport.user("vikas@mail.example").put("physical_disability", null);
        // Vikas's physical_disability was set to null on the backend's user record before his
        // details load.
        ProfileDetailsActivity vikas = TestSupport.profileDetails("DM0005");
        assertEquals("Vikas Nagar", text(vikas, R.id.tv_user_name_details));
        // The header joins age, height, city and country with ", ".
        assertEquals(AppUtils.calculateAge("1991-01-25") + " Yrs, 5 ft 10 in, Indore, India", text(vikas, R.id.tv_header_short_details));
        assertEquals("A manager at a bank in Indore.", text(vikas, R.id.tv_about_me));
        assertEquals("Divorced", text(vikas, R.id.tv_marital_status_details));
        assertEquals("Gautam", text(vikas, R.id.tv_gotra_details));
        assertEquals("Masters", text(vikas, R.id.tv_heighest_edu_details));
        assertEquals("Geeta Nagar", text(vikas, R.id.tv_mother_name_details));
        // Vikas has no value for owning a car, so the not_available string shows.
        assertEquals(vikas.getString(R.string.not_available), text(vikas, R.id.tv_own_a_car_details));
        assertEquals("9800005555", text(vikas, R.id.tv_mobile_details));
        assertEquals("vikas@mail.example", text(vikas, R.id.tv_email_details));
        // Vikas shows his own number and email, with the member_contact_available note.
        assertEquals(vikas.getString(R.string.member_contact_available), text(vikas, R.id.tv_parent_contact_available));

        click(vikas.findViewById(R.id.layout_call_now));
        // With his number visible, Call Now dials it.
        assertEquals("tel:9800005555", shadowOf(vikas).getNextStartedActivity().getDataString());
        click(vikas.findViewById(R.id.iv_profile_pic_details));
        Intent viewer = TestSupport.next(vikas, ImageViewerActivity.class);
        // Only the end of the URL is checked, since its start is the stored profile image base
        // URL.
        assertTrue(viewer.getStringExtra("ImageUrl").endsWith("/images/profile/vikas.png"));
        vikas.onOptionsItemSelected(new RoboMenuItem(R.id.action_support));
        // The support menu item opens a dialog whose message is the msg_help string.
        assertEquals(vikas.getString(R.string.msg_help), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        // Priya hides her number: only her father's is shown and dialled.
        ProfileDetailsActivity priya = TestSupport.profileDetails("DM0003");
        // A hidden contact shows as ten asterisks, for the number and the email alike.
        assertEquals("**********", text(priya, R.id.tv_mobile_details));
        assertEquals("**********", text(priya, R.id.tv_email_details));
        assertEquals(priya.getString(R.string.parent_contact_available), text(priya, R.id.tv_parent_contact_available));
        click(priya.findViewById(R.id.layout_call_now));
        // Call Now dials the father's number, 9700006666, since Priya's own is hidden.
        assertEquals("tel:9700006666", shadowOf(priya).getNextStartedActivity().getDataString());
    }

    /** Logs the member in, with the image folders stored as the splash stores them. */
    private static void start(String email, String password) {
        TestSupport.backend();
        TestSupport.saveBaseUrls();
        TestSupport.login(email, password);
    }

    /** The message the tab shows the logged-in member, checked against the strings it may show. */
    private static int shownMessage() {
        BaseActivity tab = TestSupport.host(MatrimonyFragment.class);
        // While a message shows, the list is hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.recycler_view_matrimony).getVisibility());
        String shown = text(tab, R.id.no_records_matrimony);
        for (int message : new int[]{R.string.upgrade_profile_message, R.string.profile_pending_msg, R.string.married_user_message}) {
            if (tab.getString(message).equals(shown)) {
                return message;
            }
        }
        // Fails the test when the shown text matches none of the three strings.
        throw new AssertionError("Unexpected message: " + shown);
    }

    /** The rows of the list as its adapter binds them, shown or not. */
    private static List<View> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a new holder of its own view type, so an ad row gets the ad
            // layout, and clicks on it go through the listeners the adapter sets while binding.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private static View rowOf(RecyclerView list, String name) {
        // Gives the first row whose name matches; on failure the message lists every name.
        return rows(list).stream().filter(row -> name.equals(text(row, R.id.tv_matrimony_name))).findFirst()
                .orElseThrow(() -> new AssertionError(name + " not among " + names(list)));
    }

    /**
     * Names in adapter order, read from the rows() views.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            names.add(text(row, R.id.tv_matrimony_name));
        }
        return names;
    }
}
