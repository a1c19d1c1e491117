/*
 * Exercises the Settings screen for the seeded default user: changing the password, a wrong old
 * password, and upgrading the account to matrimonial with a camera photo. Each test starts from
 * openSettings, which resets the backend, stores the image URLs, logs in and opens Settings from
 * the home drawer. changePassword fills the three password fields, taps the button and returns the
 * error shown on one field, so the tests can check which field reported the failure. Results are
 * checked in three places: toasts on screen, the login preferences, and the backend's own user
 * row.
 */
package com.talnono.dhakad;

import static com.talnono.dhakad.TestSupport.click;
import static com.talnono.dhakad.TestSupport.select;
import static com.talnono.dhakad.TestSupport.type;
import static com.talnono.dhakad.TestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.firebase.messaging.FirebaseMessaging;
import com.talnono.dhakad.activities.BaseActivity;
import com.talnono.dhakad.activities.HomeActivity;
import com.talnono.dhakad.activities.UpgradeUserActivity;
import com.talnono.dhakad.fragments.SettingsFragment;
import com.talnono.dhakad.storage.LoginPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void changedPasswordIsTheOneThatLogsIn() {
        BaseActivity settings = openSettings();
        String tooShort = "Minimum password length is 6";
        // The old password "sure" has only 4 characters, so the length error appears on the
        // old-password field.
        assertEquals(tooShort, changePassword(settings, "sure", "newpass1", "newpass1", R.id.edt_old_password_settings));
        // Here the new password "new" is the short one (3 characters), and the same length message
        // appears on the new-password field instead.
        assertEquals(tooShort, changePassword(settings, "suresh123", "new", "newpass1", R.id.edt_new_password_settings));
        assertEquals("Password mismatch", changePassword(settings, "suresh123", "newpass1", "newpass2", R.id.edt_confirm_password_settings));

        // The return value is ignored, because success shows up as the activity finishing and a
        // toast rather than as a field error.
        changePassword(settings, "suresh123", "newpass1", "newpass1", R.id.edt_confirm_password_settings);
        TestSupport.waitFor(settings::isFinishing);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        // TestSupport.login waits for a token other than "NA" and fails after ten seconds, so this
        // login succeeds only if the backend really stored "newpass1".
        TestSupport.login("suresh@mail.example", "newpass1");
    }

    @Test
    public void wrongOldPasswordShowsTheServerMessage() {
        BaseActivity settings = openSettings();
        changePassword(settings, "not-my-password", "newpass1", "newpass1", R.id.edt_confirm_password_settings);
        // The server's rejection arrives asynchronously, so the test waits for its toast rather
        // than reading a field error.
        TestSupport.waitFor(() -> "Old password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(settings.isFinishing());
        // The backend row still holds the original password, so a rejected change writes nothing.
        assertEquals("suresh123", user("suresh@mail.example").get("password"));
    }

    @Test
    public void defaultUserUpgradesToMatrimonialWithAPhoto() throws Exception {
        BaseActivity settings = openSettings();
        View upgrade = settings.findViewById(R.id.btn_upgrade_user);
        // Only a default user is offered the upgrade, so the button must be visible before it is
        // tapped.
        assertEquals(View.VISIBLE, upgrade.getVisibility());
        click(upgrade);
        // Tapping upgrade first asks for confirmation, and only the dialog's positive button
        // starts UpgradeUserActivity.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        UpgradeUserActivity activity = TestSupport.open(UpgradeUserActivity.class, settings);
        // Caste position 2 is the choice the backend later records as "Malav".
        select(activity, R.id.spinner_caste_upgrade, 2);
        select(activity, R.id.spinner_marital_status_upgrade, 1);
        type(activity, R.id.edt_father_contact_upgrade, "9876543210");
        ((CheckBox) activity.findViewById(R.id.cb_terms_conditions_upgrade)).setChecked(true);
        click(activity.findViewById(R.id.btn_upgrade));
        // Every other field is valid, so the missing profile image is the only reason the first
        // submit is refused.
        assertEquals("Please upload your profile image", ShadowToast.getTextOfLatestToast());

        takePhoto(activity);
        click(activity.findViewById(R.id.btn_upgrade));
        // After the photo is taken the same submit succeeds, and the screen finishes once the
        // backend has answered.
        TestSupport.waitFor(activity::isFinishing);

        TestSupport.next(activity, HomeActivity.class);
        // The stored preferences must show the new type and a pending profile, so the app treats
        // the user as matrimonial without logging in again.
        SharedPreferences prefs = LoginPrefs.getLoginPreferences(activity);
        assertEquals("Matrimonial", prefs.getString("UserType", ""));
        assertEquals("Pending", prefs.getString("ProfileStatus", ""));
        assertEquals("9876543210", prefs.getString("FatherContactNo", ""));
        Map<String, Object> user = user("suresh@mail.example");
        assertEquals("Matrimonial", user.get("user_type"));
        assertEquals("Malav", user.get("caste"));
        assertNotEquals("", user.get("profile_image"));
        // The upgrade also moves the push subscription from the default-user topic to the
        // matrimonial one.
        assertTrue(FirebaseMessaging.getInstance().topics.contains("AllMatrimonial"));
        assertFalse(FirebaseMessaging.getInstance().topics.contains("DefaultUsers"));
    }

    /** Takes the photo with the camera, which writes it where the activity asked. */
    private static void takePhoto(Activity activity) throws Exception {
        // Granting the permissions up front lets the chooser go straight to its intent instead of
        // asking for them.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.iv_upload_file_upgrade));
        // Chooser item 1 is the camera; pickPhoto uses item 0 for the gallery.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A camera writes its photo to the URI passed as EXTRA_OUTPUT, so the test writes the PNG
        // bytes there itself.
        try (OutputStream out = activity.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(Files.readAllBytes(TestSupport.imageFile().toPath()));
        }
        // No result data is passed, because the activity must read the photo from the output URI
        // it chose.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** The default user, logged in, opens Settings from the drawer. */
    private static BaseActivity openSettings() {
        // Resetting the backend reloads its seed, so a password changed by one test does not leak
        // into the next.
        TestSupport.backend();
        // The splash never runs here, so the image URLs it would store are saved directly.
        TestSupport.saveBaseUrls();
        TestSupport.login("suresh@mail.example", "suresh123");
        // Drawer row 17 must start BaseActivity hosting SettingsFragment, which the next line
        // asserts.
        BaseActivity settings = TestSupport.openFromDrawer(17, BaseActivity.class);
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.container_base) instanceof SettingsFragment);
        return settings;
    }

    /** Fills and sends the form; returns the error then shown on the given field. */
    private static String changePassword(Activity settings, String old, String password, String confirm, int field) {
        type(settings, R.id.edt_old_password_settings, old);
        type(settings, R.id.edt_new_password_settings, password);
        type(settings, R.id.edt_confirm_password_settings, confirm);
        click(settings.findViewById(R.id.btn_change_password));
        // String.valueOf turns a field with no error into "null", so a wrong field fails the
        // assertEquals instead of throwing.
        return String.valueOf(((EditText) settings.findViewById(field)).getError());
    }
}
