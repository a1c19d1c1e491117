/*
 * Robolectric tests for sign-up through RegisterActivity against the backend. They cover a default
 * member with and without a photo, a matrimonial member whose profile stays pending until
 * approved, each form check in turn, and an email that is already taken. open builds a fresh
 * backend and activity and clears the Firebase topics. The fill helpers set the form through
 * widgets and dialogs, and accept ticks the terms and taps register. registered waits for the
 * activity to finish, then checks that home was started, the email stored and the token known to
 * the backend.
 */
package com.talnono.dhakad;

import static com.talnono.dhakad.TestSupport.click;
import static com.talnono.dhakad.TestSupport.select;
import static com.talnono.dhakad.TestSupport.type;
import static com.talnono.dhakad.TestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.firebase.messaging.FirebaseMessaging;
import com.talnono.dhakad.activities.HomeActivity;
import com.talnono.dhakad.activities.ProfileDetailsActivity;
import com.talnono.dhakad.activities.RegisterActivity;
import com.talnono.dhakad.storage.LoginPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Kept from open so that registered can search the backend's tokens table.
     */
    private Backend backend;
    private RegisterActivity activity;

    @Test
    public void defaultUserWithoutPhotoIsStoredAndSeesHome() {
        open();
        fillDefaultUser("kiran@mail.example");
        accept();
        registered("kiran@mail.example");

        SharedPreferences prefs = LoginPrefs.getLoginPreferences(activity);
        assertEquals("Mr", prefs.getString("Title", ""));
        assertEquals("Kota", prefs.getString("City", ""));
        assertEquals("Approved", prefs.getString("ProfileStatus", ""));
        // Only the first ten characters are compared, so any part stored after the yyyy-MM-dd date
        // does not matter.
        assertEquals("1995-08-15", prefs.getString("DOB", "").substring(0, 10));
        assertEquals("Default", user("kiran@mail.example").get("user_type"));
        // open clears the topics after setup, so this entry comes from the registration itself.
        assertTrue(FirebaseMessaging.getInstance().topics.contains("DefaultUsers"));
    }

    @Test
    public void defaultUserWithPhotoHasItServed() throws Exception {
        open();
        fillDefaultUser("kiran@mail.example");
        File photo = pickPhoto();
        accept();
        registered("kiran@mail.example");

        TestSupport.assertServed(photo, "profile", LoginPrefs.getLoginPreferences(activity).getString("ProfileImage", ""));
    }

    @Test
    public void matrimonialUserWithPhotoIsPendingWithDetails() throws Exception {
        open();
        fillDefaultUser("kiran@mail.example");
        matrimonialDetails();
        File photo = pickPhoto();
        accept();
        registered("kiran@mail.example");

        SharedPreferences prefs = LoginPrefs.getLoginPreferences(activity);
        assertEquals("Pending", prefs.getString("ProfileStatus", ""));
        assertEquals("Matrimonial", prefs.getString("UserType", ""));
        assertEquals("Never Married", prefs.getString("MaritalStatus", ""));
        assertEquals("9876543210", prefs.getString("FatherContactNo", ""));
        assertEquals("Dhakad", user("kiran@mail.example").get("caste"));
        TestSupport.assertServed(photo, "profile", LoginPrefs.getLoginPreferences(activity).getString("ProfileImage", ""));

        // Once approved, another member sees every section of the profile and can call.
        user("kiran@mail.example").put("profile_status", "Approved");
        TestSupport.login("rahul@mail.example", "rahul123");
        ProfileDetailsActivity details = TestSupport.profileDetails((String) user("kiran@mail.example").get("member_id"));
        // No father name was ever entered, so that field shows the not-available text. The number
        // typed into the father-name field appears as the father contact instead.
        assertEquals(details.getString(R.string.not_available), TestSupport.text(details, R.id.tv_father_name_details));
        assertEquals("9876543210", TestSupport.text(details, R.id.tv_father_contact_number_details));
        click(details.findViewById(R.id.layout_call_now));
        // Call now dials the member's own mobile number, not the father contact.
        assertEquals("tel:9812345678", shadowOf(details).getNextStartedActivity().getDataString());
    }

    @Test
    public void formChecksShowTheirMessages() throws Exception {
        open();
        // Each step taps register with one more field set right, so every message proves that the
        // earlier checks now pass, and the sequence fixes the order in which the checks run.
        toastOnRegister("Please select title");
        select(activity, R.id.spinner_title, 1);
        errorOnRegister(R.id.tv_first_name_register, "Enter your first name");
        type(activity, R.id.tv_first_name_register, "Kiran");
        errorOnRegister(R.id.tv_last_register, "Enter your last name");
        type(activity, R.id.tv_last_register, "Dhakad");
        errorOnRegister(R.id.tv_email_register, "Enter your email");
        type(activity, R.id.tv_email_register, "kiran");
        errorOnRegister(R.id.tv_email_register, "Invalid Email");
        type(activity, R.id.tv_email_register, "kiran@mail.example");
        errorOnRegister(R.id.tv_mobile_register, "Enter 10 digit mobile number");
        type(activity, R.id.tv_mobile_register, "9812345678");
        errorOnRegister(R.id.edt_city_register, "Enter City");
        type(activity, R.id.edt_city_register, "Kota");
        // An empty password gets the length message too; "secret1" has seven characters and
        // passes.
        errorOnRegister(R.id.tv_password_register, "Minimum password length is 6");
        type(activity, R.id.tv_password_register, "secret1");
        // The confirm field is still empty, so it fails the length check before the two passwords
        // are compared.
        errorOnRegister(R.id.tv_confirm_password_register, "Minimum password length is 6");
        type(activity, R.id.tv_confirm_password_register, "secret2");
        errorOnRegister(R.id.tv_confirm_password_register, "Password mismatch");
        type(activity, R.id.tv_confirm_password_register, "secret1");
        toastOnRegister("Please select date of birth");
        pickDateOfBirth();
        // Ticking the donor box makes a blood group required.
        check(R.id.check_box_blood_donor);
        toastOnRegister("Please select Blood Group");
        select(activity, R.id.spinner_blood_group, 1);
        // Choosing matrimonial adds the father contact, caste, marital status and photo checks; a
        // default member may register without a photo.
        check(R.id.rb_matrimonial);
        errorOnRegister(R.id.edt_father_name, "Please enter valid mobile number");
        type(activity, R.id.edt_father_name, "9876543210");
        toastOnRegister("Please select cast");
        select(activity, R.id.spinner_caste, 1);
        toastOnRegister("Please select Marital Status");
        select(activity, R.id.spinner_marital_status, 1);
        toastOnRegister("Please set your profile image");
        pickPhoto();
        toastOnRegister("Please accept terms & conditions");
        check(R.id.cb_terms_conditions);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the last check fails on connectivity after every field has
        // passed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        toastOnRegister(activity.getString(R.string.no_internet_connection));
    }

    @Test
    public void takenEmailIsRefused() {
        open();
        fillDefaultUser("rahul@mail.example");
        accept();
        TestSupport.waitFor(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        // The stored token stays "NA", so the refused sign-up logged nobody in.
        assertEquals("NA", LoginPrefs.getToken(activity));
    }

    private void open() {
        backend = TestSupport.backend();
        TestSupport.saveBaseUrls();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Cleared after setup, so only topics added by the registration itself reach the asserts.
        FirebaseMessaging.getInstance().topics.clear();
    }

    private void fillDefaultUser(String email) {
        // Index 1 is picked in every spinner here; with no choice made, register stops with the
        // select-title toast.
        select(activity, R.id.spinner_title, 1);
        type(activity, R.id.tv_first_name_register, "Kiran");
        type(activity, R.id.tv_last_register, "Dhakad");
        type(activity, R.id.tv_email_register, email);
        type(activity, R.id.tv_mobile_register, "9812345678");
        type(activity, R.id.edt_city_register, "Kota");
        type(activity, R.id.tv_password_register, "secret1");
        type(activity, R.id.tv_confirm_password_register, "secret1");
        pickDateOfBirth();
    }

    private void matrimonialDetails() {
        check(R.id.rb_matrimonial);
        select(activity, R.id.spinner_caste, 1);
        select(activity, R.id.spinner_marital_status, 1);
        type(activity, R.id.edt_father_name, "9876543210");
    }

    private void accept() {
        check(R.id.cb_terms_conditions);
        click(activity.findViewById(R.id.btn_register_user));
    }

    /** The account is held by the backend, its token stored, and the home screen shown. */
    private void registered(String email) {
        // The started intent and stored data are read only after the activity is finishing.
        TestSupport.waitFor(() -> activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(email, LoginPrefs.getLoginPreferences(activity).getString("Email", ""));
        // The stored token must match a row of the backend's tokens table.
        assertTrue(backend.table("tokens").stream().anyMatch(row -> row.get("token").equals(LoginPrefs.getToken(activity))));
    }

    private File pickPhoto() throws Exception {
        File photo = TestSupport.imageFile();
        // The result is delivered by calling onActivityResult directly with request code 1068 and
        // the file's URI, so no picker is shown.
        activity.onActivityResult(1068, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return photo;
    }

    private void pickDateOfBirth() {
        click(activity.findViewById(R.id.edt_dob_register));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 7 is August, which gives the 1995-08-15 checked
        // above.
        dialog.updateDate(1995, 7, 15);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void check(int box) {
        ((CompoundButton) activity.findViewById(box)).setChecked(true);
    }

    private void toastOnRegister(String message) {
        click(activity.findViewById(R.id.btn_register_user));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private void errorOnRegister(int field, String message) {
        click(activity.findViewById(R.id.btn_register_user));
        // String.valueOf turns a missing error into the text "null", so a field with no error
        // fails the compare.
        assertEquals(message, String.valueOf(((EditText) activity.findViewById(field)).getError()));
    }
}
