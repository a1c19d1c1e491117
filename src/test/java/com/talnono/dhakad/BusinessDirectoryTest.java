/*
 * Drives the business directory end to end under Robolectric against an in-process backend. It
 * covers the category grid hosted in BaseActivity, a category's business list, a business's
 * details with its call, mail, web and share actions, and the add-business form with its checks.
 * Most tests start from openDirectory and then build each next screen with TestSupport.open from
 * the intent the previous screen started. openDirectory sets the backend and directory fields
 * afresh, and the submit-check test sets backend itself because it never opens the grid.
 */
package com.talnono.dhakad;

import static com.talnono.dhakad.TestSupport.click;
import static com.talnono.dhakad.TestSupport.pickPhoto;
import static com.talnono.dhakad.TestSupport.row;
import static com.talnono.dhakad.TestSupport.select;
import static com.talnono.dhakad.TestSupport.tap;
import static com.talnono.dhakad.TestSupport.text;
import static com.talnono.dhakad.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.talnono.dhakad.activities.AddBusinessActivity;
import com.talnono.dhakad.activities.BaseActivity;
import com.talnono.dhakad.activities.BusinessDetailsActivity;
import com.talnono.dhakad.activities.BusinessListByCategoryActivity;
import com.talnono.dhakad.activities.ImageViewerActivity;
import com.talnono.dhakad.fragments.BusinessFragment;
import com.talnono.dhakad.storage.LoginPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

import backend.Backend;

/**
 * The business directory, its fragment hosted in BaseActivity, which shows a named fragment:
 * categories, a category's businesses, a business's details, and a member adding a business.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessDirectoryTest {

    /**
     * Set by openDirectory, or directly in the submit-check test; read later to build expected
     * image URLs and inspect stored rows.
     */
    private Backend backend;
    /**
     * The BaseActivity hosting BusinessFragment; openCategory and confirmAddBusiness click views
     * in it, so openDirectory must run first.
     */
    private BaseActivity directory;

    @Test
    public void categoryLeadsToABusinessToCallMailOpenAndShare() {
        RecyclerView grid = openDirectory();
        // Position 0 is the first category, the one the other tests in this class also drill into.
        assertEquals("Photo & Videography", text(row(grid, 0), R.id.tv_business_name));
        BusinessDetailsActivity details = openBusiness(openCategory(grid, 0), 0);

        assertEquals("Kota Photo Studio", text(details, R.id.tv_business_name_details));
        assertEquals("12 Station Road, Kota", text(details, R.id.tv_business_address));
        ImageView image = details.findViewById(R.id.iv_business_details);
        // The details image arrives asynchronously, so the test polls until a drawable is set
        // before tapping the image later.
        TestSupport.waitFor(() -> image.getDrawable() != null);

        // Each number button starts a tel: intent with the stored number; tap returns the intent
        // the view started.
        assertEquals("tel:9810101010", tap(details, R.id.iv_business_call1).getDataString());
        assertEquals("tel:9720101010", tap(details, R.id.iv_business_call2).getDataString());
        // The email button starts a chooser, so the mailto intent is taken from EXTRA_INTENT, and
        // its scheme-specific part is the bare address.
        Intent mail = tap(details, R.id.iv_business_email).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("kotaphoto@mail.example", mail.getData().getSchemeSpecificPart());
        assertEquals("http://kotaphoto.example", tap(details, R.id.tv_business_website).getDataString());
        assertEquals("http://kotaphoto.example/albums", tap(details, R.id.iv_business_link).getDataString());
        assertEquals("http://instagram.example/kotaphoto", tap(details, R.id.iv_business_insta).getDataString());
        assertEquals("http://youtube.example/kotaphoto", tap(details, R.id.iv_business_youtube).getDataString());
        // Tapping the picture opens ImageViewerActivity with the full URL, made of the backend's
        // business_detail image base plus the stored file name.
        click(details.findViewById(R.id.iv_business_details));
        Intent viewer = TestSupport.next(details, ImageViewerActivity.class);
        assertEquals(backend.imageUrl("business_detail") + "/business1.png", viewer.getStringExtra("ImageUrl"));

        shadowOf(details).clickMenuItem(R.id.action_share);
        // Share also goes through a chooser; its text starts with a header line, the name between
        // asterisks, the address and the first number, each on its own line.
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Business Details\n*Kota Photo Studio*\n12 Station Road, Kota\n9810101010"));
    }

    @Test
    public void businessWithoutEmailOrLinkSaysSo() {
        // Business 1 in the first category has no email or link, so both buttons only show a toast
        // and start nothing.
        BusinessDetailsActivity details = openBusiness(openCategory(openDirectory(), 0), 1);
        click(details.findViewById(R.id.iv_business_email));
        assertEquals("Invalid email", ShadowToast.getTextOfLatestToast());
        click(details.findViewById(R.id.iv_business_link));
        assertEquals("Opps! No valid link available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void offlineRefreshOfACategoryShowsNoRecords() {
        BusinessListByCategoryActivity list = openCategory(openDirectory(), 0);
        RecyclerView rows = list.findViewById(R.id.recycler_view_business_by_category);
        // Binding the first row makes sure the list has loaded before the network is cut.
        row(rows, 0);
        // With no active network the refresh finds no connection, which hides the list and shows
        // the no-records view.
        shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        list.onRefresh();
        assertEquals(View.GONE, rows.getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_records_business_by_category).getVisibility());
    }

    @Test
    public void memberAddsABusinessWithAnImageAndFindsItInItsCategory() throws Exception {
        RecyclerView grid = openDirectory();
        // As a guest, confirming shows the unlogged-user dialog instead of starting
        // AddBusinessActivity.
        confirmAddBusiness();
        assertEquals(directory.getString(R.string.unlogged_user_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(directory).getNextStartedActivity());

        TestSupport.login("suresh@mail.example", "suresh123");
        confirmAddBusiness();
        // After login the same confirmation starts the form; fill, category 2 and a picked photo
        // make a complete submission.
        AddBusinessActivity add = TestSupport.open(AddBusinessActivity.class, directory);
        fill(add);
        select(add, R.id.spinner_category, 2);
        File image = pickPhoto(add, add.findViewById(R.id.btn_upload_image));
        click(add.findViewById(R.id.btn_sumbit_business));
        // The confirmation was a framework AlertDialog, so waiting for a support-library
        // AlertDialog waits for the dialog shown after the upload, whose positive button closes
        // the form.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(add.isFinishing());

        List<Map<String, Object>> businesses = backend.table("businesses");
        // The new business is the last row; its image field holds the name the backend stored the
        // upload under, and assertServed checks that name against the picked file.
        Map<String, Object> added = businesses.get(businesses.size() - 1);
        TestSupport.assertServed(image, "business_detail", backend.imageUrl("business_detail") + "/" + added.get("image"));
        // Category 2 is the one chosen in the spinner; its list shows the address joined with the
        // city, so 4 Nehru Nagar and Kota give 4 Nehru Nagar, Kota.
        RecyclerView tents = openCategory(grid, 2).findViewById(R.id.recycler_view_business_by_category);
        assertEquals("Shubh Tent House", text(row(tents, 0), R.id.tv_business_name));
        assertEquals("4 Nehru Nagar, Kota", text(row(tents, 0), R.id.tv_business_address));
    }

    @Test
    public void submitChecksFieldsImageLoginAndNetwork() throws Exception {
        backend = TestSupport.backend();
        LoginPrefs.clearLoginData(TestSupport.context());
        // Built without openDirectory so the guards are checked in order: empty fields, then the
        // missing image, then login, then network.
        AddBusinessActivity add = Robolectric.buildActivity(AddBusinessActivity.class).setup().get();
        click(add.findViewById(R.id.btn_sumbit_business));
        // With every field empty, the heading field is the one that carries the error.
        assertEquals("Required field", ((EditText) add.findViewById(R.id.edt_business_heading)).getError().toString());

        fill(add);
        click(add.findViewById(R.id.btn_sumbit_business));
        assertEquals("Please attach Image", ShadowToast.getTextOfLatestToast());
        pickPhoto(add, add.findViewById(R.id.btn_upload_image));
        click(add.findViewById(R.id.btn_sumbit_business));
        assertEquals("You are not logged in.Please login and try", ShadowToast.getTextOfLatestToast());

        TestSupport.login("suresh@mail.example", "suresh123");
        ConnectivityManager connectivity = (ConnectivityManager) add.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Logged in but offline, the submit stops at the connectivity check.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(add.findViewById(R.id.btn_sumbit_business));
        assertEquals(add.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        // Six is the seeded row count, so none of the four rejected submits reached the backend.
        assertEquals(6, backend.table("businesses").size());
    }

    /** The category grid as the business tab shows it, once loaded. */
    private RecyclerView openDirectory() {
        // A fresh backend, saved base URLs and a cleared login give each test a guest on seeded
        // data.
        backend = TestSupport.backend();
        TestSupport.saveBaseUrls();
        LoginPrefs.clearLoginData(TestSupport.context());
        directory = Robolectric.buildActivity(BaseActivity.class, new Intent()
                .putExtra(BaseActivity.EXTRA_FRAGMENT, BusinessFragment.class.getName())
                .putExtra(BaseActivity.EXTRA_TITLE, "Business Directory")).setup().get();
        RecyclerView grid = directory.findViewById(R.id.recycler_view_business);
        // Waiting for 18 items means the whole seeded category list is bound, so rows can be
        // clicked.
        TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 18);
        return grid;
    }

    /** Taps the category in the grid and opens the list it starts. */
    private BusinessListByCategoryActivity openCategory(RecyclerView grid, int position) {
        // row binds the holder at that position; the click makes the directory start the category
        // list.
        click(row(grid, position));
        return TestSupport.open(BusinessListByCategoryActivity.class, directory);
    }

    /** Taps the business in the category's list and opens the details it starts. */
    private static BusinessDetailsActivity openBusiness(BusinessListByCategoryActivity list, int position) {
        RecyclerView rows = list.findViewById(R.id.recycler_view_business_by_category);
        // Same pattern one level down: the list starts BusinessDetailsActivity, which is built
        // from that intent.
        click(row(rows, position));
        return TestSupport.open(BusinessDetailsActivity.class, list);
    }

    /** Taps the fab and says yes to adding a business. */
    private void confirmAddBusiness() {
        // The fab asks for confirmation first; what follows the yes depends on whether someone is
        // logged in.
        click(directory.findViewById(R.id.fab_business_category));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Fills every text field the form checks and leaves the category spinner and the image to the
     * caller.
     */
    private static void fill(AddBusinessActivity add) {
        type(add, R.id.edt_business_heading, "Shubh Tent House");
        type(add, R.id.edt_business_details, "Tents and stage decoration");
        type(add, R.id.edt_business_city, "Kota");
        type(add, R.id.edt_mobile_business, "9811112222");
        type(add, R.id.edt_contact_person, "Hari Nagar");
        type(add, R.id.edt_business_address, "4 Nehru Nagar");
    }
}
