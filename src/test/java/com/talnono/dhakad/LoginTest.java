/*
 * Robolectric tests of LoginActivity against the in-process Backend, which each test resets with
 * TestSupport.backend(). A correct login finishes with RESULT_OK, fills LoginPrefs with the
 * member's profile and adds a token row on the backend. A wrong password only shows the server's
 * message, and forgot-password sends a new password only to a known address. The last test runs
 * the HomeActivity drawer through logout, guest mode and a new login. Each asynchronous step is
 * followed by a waitFor on its visible effect before anything is asserted.
 */
package com.talnono.dhakad;

import static com.talnono.dhakad.TestSupport.click;
import static com.talnono.dhakad.TestSupport.submitLogin;
import static com.talnono.dhakad.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.talnono.dhakad.activities.HomeActivity;
import com.talnono.dhakad.activities.LoginActivity;
import com.talnono.dhakad.activities.RegisterActivity;
import com.talnono.dhakad.storage.LoginPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginStoresTheProfileAndReturnsOk() {
        Backend backend = TestSupport.backend();
        LoginActivity login = open();
        // Tapping register first checks that it starts RegisterActivity, while the same login
        // screen stays open for the submit below.
        click(login.findViewById(R.id.btn_register_login));
        TestSupport.next(login, RegisterActivity.class);

        submitLogin(login, "rahul@mail.example", "rahul123");
        TestSupport.waitFor(login::isFinishing);

        // The activity finishes with RESULT_OK, which a screen that opened it for a result
        // receives.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        SharedPreferences prefs = LoginPrefs.getLoginPreferences(login);
        assertEquals("Rahul", prefs.getString("FirstName", ""));
        assertEquals("Approved", prefs.getString("ProfileStatus", ""));
        assertEquals("Never Married", prefs.getString("MaritalStatus", ""));
        assertEquals("9700002222", prefs.getString("FatherContactNo", ""));
        // The first token row on the backend is the one this login wrote: its value equals the
        // token LoginPrefs stored and it belongs to user 1.
        Map<String, Object> token = backend.table("tokens").get(0);
        assertEquals(LoginPrefs.getToken(login), token.get("token"));
        assertEquals(1, token.get("user_id"));
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        TestSupport.backend();
        LoginActivity login = open();
        submitLogin(login, "rahul@mail.example", "wrong-password");
        TestSupport.waitFor(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // "NA" is what LoginPrefs returns when no token is stored, so the failed login saved
        // nothing.
        assertEquals("NA", LoginPrefs.getToken(login));
    }

    @Test
    public void forgotPasswordMailsANewOneToAKnownEmailOnly() {
        Backend backend = TestSupport.backend();
        LoginActivity login = open();
        type(login, R.id.edt_email_login, "nobody@mail.example");
        click(login.findViewById(R.id.tv_forgot_password));
        TestSupport.waitFor(() -> "We can't find a user with that email address.".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.edt_email_login, "suresh@mail.example");
        click(login.findViewById(R.id.tv_forgot_password));
        TestSupport.waitFor(() -> "A new password has been sent to your email".equals(ShadowToast.getTextOfLatestToast()));
        // A login with the password the backend recorded in password_mails shows that the mailed
        // password is now the member's password.
        TestSupport.login("suresh@mail.example", (String) backend.table("password_mails").get(0).get("password"));
    }

    @Test
    public void drawerLogsOutThenOffersLogin() {
        Backend backend = TestSupport.backend();
        TestSupport.login("suresh@mail.example", "suresh123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // Drawer position 18 logs a member out, as the checks below show: login status and token
        // go back to "NA" and the backend drops the token row.
        home.onItemClick(null, 18);
        TestSupport.waitFor(() -> LoginPrefs.getLoginStatus(home).equals("NA"));
        assertEquals("NA", LoginPrefs.getToken(home));
        assertTrue(backend.table("tokens").isEmpty());

        // The home screen opens afresh, the blood donors tab asking a guest to log in.
        HomeActivity guest = TestSupport.open(HomeActivity.class, home);
        guest.onItemClick(null, 6);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, guest.findViewById(R.id.btn_login_blood_donor).getVisibility());

        // For a guest the drawer header starts LoginActivity with IsLogout set to true.
        click(guest.findViewById(R.id.nav_header_container));
        assertTrue(TestSupport.next(guest, LoginActivity.class).getBooleanExtra("IsLogout", false));
        // For a guest, position 18 leads to LoginActivity, and a login from there goes on to
        // HomeActivity.
        guest.onItemClick(null, 18);
        LoginActivity login = TestSupport.open(LoginActivity.class, guest);
        submitLogin(login, "suresh@mail.example", "suresh123");
        TestSupport.waitFor(login::isFinishing);
        TestSupport.next(login, HomeActivity.class);
    }

    /**
     * Builds the login screen with IsLogout false and runs it through setup() to the resumed
     * state.
     */
    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("IsLogout", false)).setup().get();
    }
}
