package com.talnono.dhakad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnono.dhakad.activities.HomeActivity;
import com.talnono.dhakad.activities.BaseActivity;
import com.talnono.dhakad.activities.LoginActivity;
import com.talnono.dhakad.activities.NewsDetailsActivity;
import com.talnono.dhakad.activities.ProfileDetailsActivity;
import com.talnono.dhakad.activities.SplashActivity;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.storage.DataCache;
import com.talnono.dhakad.storage.LoginPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.OkHttpClient;

/**
 * Starts the backend replacement, points the app at it, waits for answers on the main looper, and
 * does what a user does: taps, types, logs in, picks a photo.
 */
public class TestSupport {

    /** Starts the backend once per run, reloads its seed and stores its URL as the app's base URL. */
    public static Backend backend() {
        String url = Backend.start();
        Backend.get().reset();
        LoginPrefs.getLoginPreferences(context()).edit().putString("base_url", url).commit();
        return Backend.get();
    }

    /** Stores the backend's image folders as the splash does, for screens that show images. */
    public static void saveBaseUrls() {
        Backend backend = Backend.get();
        LoginPrefs.saveBaseUrls(context(), backend.apiUrl().replaceAll("/$", ""), backend.imageUrl("content"),
                backend.imageUrl("profile"), backend.imageUrl("category"), backend.imageUrl("ads"), backend.imageUrl("gallery"),
                backend.imageUrl("business_category"), backend.imageUrl("business_detail"), backend.apiUrl() + "terms_conditions",
                backend.imageUrl("donate_money"));
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The backend's row of the user with the email. */
    public static Map<String, Object> user(String email) {
        return Backend.get().table("users").stream().filter(row -> email.equals(row.get("email"))).findFirst().get();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("Timed out waiting");
    }

    /**
     * The app from its launcher, the backend running: the splash stores the URLs and caches the
     * news categories and the ads, then opens the home screen.
     */
    public static HomeActivity startFromSplash() {
        DataCache.setCachedNewsCategories(new ArrayList<>());
        DataCache.setCachedAds(new ArrayList<>());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> !DataCache.getCachedNewsCategories().isEmpty() && !DataCache.getCachedAds().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return open(HomeActivity.class, splash);
    }

    /**
     * Logs in as the user through LoginActivity, which stores the token and profile; the backend
     * must be running. Seeded users are in stubs/backend/seed/accounts.json.
     */
    public static void login(String email, String password) {
        LoginPrefs.clearLoginData(context());
        submitLogin(Robolectric.buildActivity(LoginActivity.class).setup().get(), email, password);
        waitFor(() -> !LoginPrefs.getToken(context()).equals("NA"));
    }

    /** Types the email and password into the login screen and taps its button. */
    public static void submitLogin(LoginActivity login, String email, String password) {
        type(login, R.id.edt_email_login, email);
        type(login, R.id.edt_password_login, password);
        click(login.findViewById(R.id.btn_login));
    }

    /** Taps the view and runs what the tap posted, which a bound click needs before the next tap. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the activity's view and returns the intent the tap started, or null. */
    public static Intent tap(Activity activity, int id) {
        click(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** Selects the spinner's item and runs what the selection posted. */
    public static void select(Activity activity, int spinner, int position) {
        ((AppCompatSpinner) activity.findViewById(spinner)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    /** The text of the activity's text view. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the text view within the view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The list's row at the position, scrolled to and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a view in a list's row that is laid out, or null while that row is not. */
    public static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : text(row.itemView, id);
    }

    /** A small PNG file, as a gallery or camera would hand one over. */
    public static File imageFile() throws IOException {
        File file = File.createTempFile("picked", ".png", context().getCacheDir());
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the button, chooses the gallery, the permissions granted, and hands over a photo; returns its file. */
    public static File pickPhoto(Activity activity, View button) throws IOException {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(button);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File photo = imageFile();
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return photo;
    }

    /** The URL is in the backend's image folder and serves the uploaded file back. */
    public static void assertServed(File file, String folder, String url) throws IOException {
        assertTrue(url, url.startsWith(Backend.get().imageUrl(folder) + "/"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    /** The intent that the activity started last, which must open the given screen. */
    public static Intent next(Activity from, Class<? extends Activity> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the screen that the activity started last, which must be the given one. */
    public static <T extends Activity> T open(Class<T> screen, Activity from) {
        return Robolectric.buildActivity(screen, next(from, screen)).setup().get();
    }

    /** Taps the home screen's drawer row and opens the screen it starts, which must be the given. */
    public static <T extends Activity> T openFromDrawer(int row, Class<T> screen) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onItemClick(null, row);
        return open(screen, home);
    }

    /** Opens the member's profile details and waits for the profile to show. */
    public static ProfileDetailsActivity profileDetails(String memberId) {
        Intent intent = new Intent(context(), ProfileDetailsActivity.class).putExtra("MemberId", memberId);
        ProfileDetailsActivity activity = Robolectric.buildActivity(ProfileDetailsActivity.class, intent).setup().get();
        waitFor(() -> !text(activity, R.id.tv_header_short_details).isEmpty());
        return activity;
    }

    /** Shows the fragment in BaseActivity, the program's host for a fragment that its intent names. */
    public static BaseActivity host(Class<?> fragment) {
        Intent intent = new Intent(context(), BaseActivity.class).putExtra(BaseActivity.EXTRA_FRAGMENT, fragment.getName());
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    /** Shows the news feed fragment in BaseActivity and waits for its first page. */
    public static BaseActivity hostFeed(Class<?> feed) {
        BaseActivity activity = host(feed);
        RecyclerView list = activity.findViewById(R.id.recycler_view_latest);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** Scrolls to the last row until the list holds that many rows, then lets any late page come. */
    public static void scrollUntil(RecyclerView list, int rows) throws InterruptedException {
        while (list.getAdapter().getItemCount() < rows) {
            int shown = list.getAdapter().getItemCount();
            list.scrollToPosition(shown - 1);
            waitFor(() -> list.getAdapter().getItemCount() > shown);
        }
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Adds copies of the backend table's first row under new ids, so its paged list gets more pages. */
    public static void addRows(String table, int count) {
        List<Map<String, Object>> rows = Backend.get().table(table);
        for (int i = 0; i < count; i++) {
            Map<String, Object> row = new LinkedHashMap<>(rows.get(0));
            row.put("id", Backend.get().nextId(table));
            rows.add(row);
        }
    }

    /** Scrolls the paged list to its end until it holds the rows: each once, and no page sent it to the top. */
    public static void assertPagesAppend(RecyclerView list, int rows) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null);
        scrollUntil(list, rows);
        assertEquals(rows, list.getAdapter().getItemCount());
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }

    /** The title of the news list's row at the position, scrolled to. */
    public static String title(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return rowText(list, position, R.id.tv_news_title);
    }

    /** The view of the news details' page being shown. */
    public static View page(NewsDetailsActivity details) {
        ViewPager pager = details.findViewById(R.id.view_pager_news_details);
        Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        pager.getAdapter().finishUpdate(pager);
        waitFor(() -> shown.getView() != null);
        assertNotNull(shown.getView());
        return shown.getView();
    }

    /**
     * Runs the steps, which open or use a screen showing a fragment, while the backend answers
     * nothing; then the user leaves that fragment, the requests sent fail as on a lost connection,
     * and the app's callbacks run.
     */
    public static void leaveBeforeRequestsFail(Callable<BaseActivity> steps) throws Exception {
        OkHttpClient client = (OkHttpClient) ApiClient.getClient(context()).callFactory();
        synchronized (Backend.get()) {
            FragmentManager fragments = steps.call().getSupportFragmentManager();
            fragments.beginTransaction().remove(fragments.findFragmentById(R.id.container_base)).commitNow();
            client.dispatcher().cancelAll();
        }
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }
}
