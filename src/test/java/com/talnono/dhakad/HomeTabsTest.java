/*
 * Exercises the home screen's tabbed pager, its add button and its navigation drawer. Each test
 * starts as a guest on seeded data with HomeActivity built. The tab helper switches pages and
 * returns the fragment, and logInFrom carries a tab's login round trip back into the home screen.
 * Login state set through TestSupport.login or cleared through LoginPrefs decides what the add
 * button and the login-gated tabs show.
 */
package com.talnono.dhakad;

import static com.talnono.dhakad.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talnono.dhakad.activities.AddBusinessActivity;
import com.talnono.dhakad.activities.CreateNewsActivity;
import com.talnono.dhakad.activities.HomeActivity;
import com.talnono.dhakad.activities.LoginActivity;
import com.talnono.dhakad.storage.LoginPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private HomeActivity home;

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.saveBaseUrls();
        LoginPrefs.clearLoginData(TestSupport.context());
        // Every test starts as a guest with the home screen built on seeded data.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The home screen's seven tabs, each loading its content as its own screen does. */
    @Test
    public void homeShowsTheSevenTabsWithTheirContent() {
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        String[] titles = {"Social News", "Greetings", "Events", "Matrimony", "Business Directory", "Guardian Members", "Blood Donors"};
        assertEquals(titles.length, tabs.getTabCount());
        // Tabs 3 and 6 show a guest a login button rather than a list, so for them only visibility
        // is checked.
        int[] contents = {R.id.recycler_view_latest, R.id.recycler_view_latest, R.id.recycler_view_latest, R.id.btn_login_matrimonial,
                R.id.recycler_view_business, R.id.recycler_view_guardian, R.id.btn_login_blood_donor};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], String.valueOf(tabs.getTabAt(i).getText()));
            // tab(i) shows the page first, so its fragment has a view to search.
            View content = tab(i).getView().findViewById(contents[i]);
            if (content instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) content;
                TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            } else {
                assertEquals(View.VISIBLE, content.getVisibility());
            }
        }
    }

    /** The add button: a guest logs in first; then news tabs open Send News, and the business tab asks first. */
    @Test
    public void addButtonSendsAGuestToLogInThenOpensSendNewsOrAddBusiness() {
        View fab = home.findViewById(R.id.fab_home);
        click(fab);
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Only the low 16 bits are compared because, when a support fragment starts an activity
        // for result, the library packs the fragment's index into the upper bits.
        assertEquals(1246, login.requestCode & 0xffff);

        TestSupport.login("suresh@mail.example", "suresh123");
        click(fab);
        // Once logged in, the fab on the first tab opens Send News directly.
        assertEquals(CreateNewsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // On the business tab the fab asks first, and the yes starts AddBusinessActivity.
        tab(4);
        click(fab);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(AddBusinessActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        for (int hidden : new int[] {3, 5, 6}) {
            tab(hidden);
            // The fab hides on tabs 3, 5 and 6; a second of idling lets any delayed hide or show
            // run before visibility is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.GONE, fab.getVisibility());
        }
        tab(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, fab.getVisibility());
    }

    /** The drawer's first seven rows switch to their tab. */
    @Test
    public void drawerRowsSwitchTheTabs() {
        ViewPager pager = home.findViewById(R.id.view_pager_home);
        // Counting down from 6 makes every row change the page, since the pager starts on 0, so a
        // row that did nothing would fail.
        for (int row = 6; row >= 0; row--) {
            home.onItemClick(null, row);
            assertEquals(row, pager.getCurrentItem());
        }
        // None of these drawer rows starts an activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Logging in from the blood donors and matrimony tabs returns to them with their lists. */
    @Test
    public void loginFromTheBloodDonorsAndMatrimonyTabsShowsTheirLists() {
        Fragment donors = tab(6);
        logInFrom(donors.getView().findViewById(R.id.btn_login_blood_donor), "suresh@mail.example", "suresh123");
        RecyclerView donorList = donors.getView().findViewById(R.id.recycler_view_blood_donor);
        TestSupport.waitFor(() -> donorList.getAdapter() != null && donorList.getAdapter().getItemCount() > 0);

        // Logging out again lets the matrimony tab show its login button.
        LoginPrefs.clearLoginData(home);
        Fragment matrimony = tab(3);
        logInFrom(matrimony.getView().findViewById(R.id.btn_login_matrimonial), "rahul@mail.example", "rahul123");
        RecyclerView profiles = matrimony.getView().findViewById(R.id.recycler_view_matrimony);
        TestSupport.waitFor(() -> profiles.getAdapter() != null && profiles.getAdapter().getItemCount() > 0);
    }

    /** Shows the tab and returns its fragment. */
    private Fragment tab(int position) {
        ViewPager pager = home.findViewById(R.id.view_pager_home);
        // Switching without smooth scrolling and then idling the main looper leaves the page
        // attached by the time its fragment is returned.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment comes from the adapter's getItem, so callers that use getView() need that
        // call to hand back the instance the pager attached.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** Taps the tab's login button, logs in, and hands LoginActivity's result back to the home screen. */
    private void logInFrom(View loginButton, String email, String password) {
        click(loginButton);
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        TestSupport.login(email, password);
        // Hands LoginActivity's RESULT_OK to the home screen; the following idle lets the tab
        // react and load its list.
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
