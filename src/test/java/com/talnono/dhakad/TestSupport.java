package com.talnono.dhakad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnono.dhakad.activities.HomeActivity;
import com.talnono.dhakad.activities.BaseActivity;
import com.talnono.dhakad.activities.LoginActivity;
import com.talnono.dhakad.storage.LoginPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Starts the backend replacement, points the app at it, waits for answers on the main looper, and
 * does what a user does: taps, logs in, picks a photo.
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
     * Logs in as the user through LoginActivity, which stores the token and profile; the backend
     * must be running. Seeded users are in stubs/backend/seed/accounts.json.
     */
    public static void login(String email, String password) {
        LoginPrefs.clearLoginData(context());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_email_login)).setText(email);
        ((EditText) login.findViewById(R.id.edt_password_login)).setText(password);
        click(login.findViewById(R.id.btn_login));
        waitFor(() -> !LoginPrefs.getToken(context()).equals("NA"));
    }

    /** Taps the view and runs what the tap posted, which a bound click needs before the next tap. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the activity's view and returns the intent the tap started, or null. */
    public static Intent tap(Activity activity, int id) {
        click(activity.findViewById(id));
        return org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** The list's row at the position, scrolled to and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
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

    /** Taps the home screen's drawer row and opens the screen it starts, which must be the given. */
    public static <T extends Activity> T openFromDrawer(int row, Class<T> screen) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onItemClick(null, row);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The text of a view in a list's row that is laid out. */
    public static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Shows the fragment in BaseActivity, the program's host for a fragment that its intent names. */
    public static BaseActivity host(Class<?> fragment) {
        Intent intent = new Intent(context(), BaseActivity.class).putExtra(BaseActivity.EXTRA_FRAGMENT, fragment.getName());
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }
}
