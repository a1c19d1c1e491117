/*
 * Robolectric tests for editing a logged-in member's profile. Tapping the drawer header lists the
 * forms, and each choice launches BaseActivity hosting one form fragment. Every saved value is
 * checked both in the login preferences and in the backend's user record. The helpers need an
 * order: start logs in and fills the home field, openForm reads that field, and save waits for the
 * success toast before anything is asserted. Other tests cover a photo upload that fails after the
 * form is left, and two validation failures that must send nothing.
 */
package com.talnono.dhakad;

import static com.talnono.dhakad.TestSupport.click;
import static com.talnono.dhakad.TestSupport.select;
import static com.talnono.dhakad.TestSupport.type;
import static com.talnono.dhakad.TestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.talnono.dhakad.activities.BaseActivity;
import com.talnono.dhakad.activities.HomeActivity;
import com.talnono.dhakad.fragments.BasicDetailsFragment;
import com.talnono.dhakad.fragments.ContactAddressFragment;
import com.talnono.dhakad.fragments.EducationWorkFragment;
import com.talnono.dhakad.fragments.FamilyDetailsFragment;
import com.talnono.dhakad.fragments.ImageSliderFragment;
import com.talnono.dhakad.fragments.LifeStyleFragment;
import com.talnono.dhakad.fragments.PersonalInfoFragment;
import com.talnono.dhakad.fragments.PhotoFragment;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.LoginPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditorTest {

    /**
     * save waits for this toast text; once it shows, the server's answer has been handled.
     */
    private static final String SAVED = "Profile updated successfully";

    /**
     * Set by start and read by openForm, so start must run first in each test.
     */
    private HomeActivity home;

    @Test
    public void matrimonialMemberChangesThePhotoAndEachFormFromTheNavHeader() throws Exception {
        start("anjali@mail.example", "anjali123");
        SharedPreferences prefs = LoginPrefs.getLoginPreferences(TestSupport.context());
        // This map is the backend's record for the member. Changes the app sends show up in it
        // later, which is why the waits below poll it.
        Map<String, Object> anjali = user("anjali@mail.example");

        BaseActivity photo = openForm(0, PhotoFragment.class);
        File picked = TestSupport.pickPhoto(photo, photo.findViewById(R.id.btn_upload_photo));
        // The first wait ends when the backend replaces the image file name. The second ends when
        // the stored preference URL ends with that new name, so the app has stored the server's
        // answer.
        TestSupport.waitFor(() -> !"anjali.png".equals(anjali.get("profile_image")));
        TestSupport.waitFor(() -> prefs.getString("ProfileImage", "").endsWith("/" + anjali.get("profile_image")));
        TestSupport.assertServed(picked, "profile", prefs.getString("ProfileImage", ""));
        // The slider shows the photo now stored.
        ImageView slide = TestSupport.host(ImageSliderFragment.class).findViewById(R.id.image_gallery);
        TestSupport.waitFor(() -> slide.getDrawable() != null);
        // Comparing one pixel of the decoded file with one pixel of the shown bitmap checks that
        // the slider shows the new picture, not just any drawable.
        assertEquals(BitmapFactory.decodeFile(picked.getPath()).getPixel(0, 0), ((BitmapDrawable) slide.getDrawable()).getBitmap().getPixel(0, 0));

        // Each change edits one field. The asserts after it check that the fields the form did not
        // touch keep their values in the backend.
        change(1, BasicDetailsFragment.class, R.id.edt_city_edit_profile, "Baran", R.id.btn_edit_basic_details, "City", "city");
        assertEquals("Ms", anjali.get("title"));
        // She stays a donor of her own blood group.
        assertEquals("1", anjali.get("is_blood_donor"));
        assertEquals("B+", anjali.get("blood_group"));

        change(2, PersonalInfoFragment.class, R.id.edt_gotra, "Bharadwaj", R.id.btn_save_personal_info, "Gotra", "gotra");
        assertEquals("Never Married", anjali.get("marital_status"));
        assertEquals("5 ft 3 in", anjali.get("height"));
        assertEquals("Dhakad", anjali.get("caste"));

        change(3, ContactAddressFragment.class, R.id.edt_whatsapp, "9811112222", R.id.btn_save_contact, "WhatsAppNo", "whatsapp_number");
        assertEquals("Rajasthan", anjali.get("state"));

        change(4, EducationWorkFragment.class, R.id.edt_work_city, "Kota", R.id.btn_save_education, "WorkLocation", "work_location");
        assertEquals("Doctor", anjali.get("occupation"));

        change(5, FamilyDetailsFragment.class, R.id.edt_mother_name, "Meena Devi Dhakad", R.id.btn_save_family_details, "MotherName", "mother_name");
        assertEquals("Gopal Dhakad", anjali.get("father_name"));

        // This form is saved through a spinner choice rather than typed text, so it does not go
        // through change.
        BaseActivity lifeStyle = openForm(6, LifeStyleFragment.class);
        select(lifeStyle, R.id.spinner_own_a_car, 1);
        save(lifeStyle, R.id.btn_save_life_style);
        assertEquals("Yes", prefs.getString("OwnCar", ""));
        assertEquals("Yes", anjali.get("own_a_car"));
        // The saved record also carries the app's version name, read here through the same
        // activity.
        assertEquals(AppUtils.getAppVersionName(lifeStyle), anjali.get("app_version"));
    }

    @Test
    public void photoUploadFailingAfterTheFormIsLeftIsReported() throws Exception {
        start("anjali@mail.example", "anjali123");
        BaseActivity photo = openForm(0, PhotoFragment.class);
        // The pick runs inside leaveBeforeRequestsFail with the photo form as the activity
        // returned, matching the case where the upload fails after the form is left.
        TestSupport.leaveBeforeRequestsFail(() -> {
            TestSupport.pickPhoto(photo, photo.findViewById(R.id.btn_upload_photo));
            return photo;
        });
        // The failure still reaches the user as a toast, and the progress dialog is not left
        // showing.
        assertEquals(photo.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void invalidEmailInBasicDetailsIsNotSent() {
        start("suresh@mail.example", "suresh123");
        BaseActivity basic = openForm(1, BasicDetailsFragment.class);
        // A default member gets the photo and the basic details only.
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
        type(basic, R.id.edt_email_basic_details, "suresh@mail");
        type(basic, R.id.edt_city_edit_profile, "Bundi");
        click(basic.findViewById(R.id.btn_edit_basic_details));
        // getError returns a CharSequence that may be null; String.valueOf turns it into text that
        // can be compared.
        assertEquals("Invalid Email", String.valueOf(((EditText) basic.findViewById(R.id.edt_email_basic_details)).getError()));
        assertNotSent();
    }

    @Test
    public void familyDetailsNeedTheFatherName() {
        start("anjali@mail.example", "anjali123");
        BaseActivity family = openForm(5, FamilyDetailsFragment.class);
        // The father field is emptied while the mother field holds a valid name, so only the
        // father check can stop the save.
        type(family, R.id.edt_father_name, "");
        type(family, R.id.edt_mother_name, "Meena Devi Dhakad");
        click(family.findViewById(R.id.btn_save_family_details));
        assertEquals("Enter father name", ShadowToast.getTextOfLatestToast());
        assertNotSent();
    }

    /** Logs the member in and opens the home screen. */
    private void start(String email, String password) {
        TestSupport.backend();
        TestSupport.saveBaseUrls();
        TestSupport.login(email, password);
        // setup runs the create, start and resume steps, so the drawer header exists when openForm
        // clicks it.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Taps the drawer's header, picks the form at the position and opens it as the app does. */
    private BaseActivity openForm(int position, Class<?> form) {
        click(home.findViewById(R.id.nav_header_container));
        ListView forms = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // No row view is passed, and the position doubles as the row id.
        forms.performItemClick(null, position, position);
        // The click only records the started intent. The test builds BaseActivity from that intent
        // itself and checks the fragment class and title extras first.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(form.getName(), next.getStringExtra(BaseActivity.EXTRA_FRAGMENT));
        // The title extra must equal the text of the list entry that was clicked.
        assertEquals(forms.getItemAtPosition(position), next.getStringExtra(BaseActivity.EXTRA_TITLE));
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, next).setup().get();
        TestSupport.waitFor(() -> true);
        return activity;
    }

    /**
     * Opens the form, types the value into the field and saves; the value is then stored in the
     * app under the preference key and in the backend under the column.
     */
    private void change(int position, Class<?> form, int field, String value, int button, String key, String column) {
        BaseActivity activity = openForm(position, form);
        type(activity, field, value);
        save(activity, button);
        // Both checks use the one typed value; for example "Baran" must appear under the City
        // preference and in the city column.
        assertEquals(value, LoginPrefs.getLoginPreferences(activity).getString(key, ""));
        assertEquals(value, user("anjali@mail.example").get(column));
    }

    /** Saves the form and waits for the server's answer to be stored. */
    private static void save(Activity activity, int button) {
        // Resetting first keeps a success toast from an earlier save from ending this wait early.
        ShadowToast.reset();
        click(activity.findViewById(button));
        TestSupport.waitFor(() -> SAVED.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** No request went out: none shows its progress dialog. */
    private static void assertNotSent() {
        // Only the latest dialog is checked: if it is not a ProgressDialog, the click started no
        // request.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }
}
