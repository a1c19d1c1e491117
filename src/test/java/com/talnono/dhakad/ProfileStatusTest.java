/*
 * Checks that opening the home screen refreshes the stored profile status. The status is changed
 * in the backend record after login, and the test waits until the login preferences hold the
 * server's new value.
 */
package com.talnono.dhakad;

import com.talnono.dhakad.activities.HomeActivity;
import com.talnono.dhakad.storage.LoginPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileStatusTest {

    @Test
    public void homeStoresTheStatusTheServerHasNow() {
        TestSupport.backend();
        TestSupport.login("neha@mail.example", "neha123");
        // The team approves the pending profile after the login.
        TestSupport.user("neha@mail.example").put("profile_status", "Approved");

        // Only the built activity's own requests can bring the new status into the preferences,
        // since the login stored the status from before the change.
        Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.waitFor(() -> "Approved".equals(LoginPrefs.getLoginPreferences(TestSupport.context()).getString("ProfileStatus", "")));
    }
}
