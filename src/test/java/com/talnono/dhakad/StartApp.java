/*
 * Runs the app from the launcher activity declared in the manifest, against the local backend
 * replacement, and records what the user would first see. The test asserts nothing; it prints and
 * saves the screen for a person to inspect. The launcher's next started intent is built as a
 * second activity, because Robolectric records a start without performing it. The display size
 * comes from the w400dp-h1100dp qualifier, which is what sizes the saved image.
 */
package com.talnono.dhakad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): launches the manifest's launcher activity with the backend replacement
 * running, waits out the splash, prints the activity then shown and its visible texts (the
 * drawer opened), and writes the screen to target/start.png. Run it with
 * {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1100dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.backend();
        // The launch intent comes from the package manager, so whichever activity the manifest
        // marks as launcher is started, with no class named here.
        Intent launch = TestSupport.context().getPackageManager().getLaunchIntentForPackage(TestSupport.context().getPackageName());
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The splash stores BASE_URL_IMAGE once its URL request has been answered; waiting for it
        // ensures the next step finds the intent to the following screen.
        TestSupport.waitFor(() -> TestSupport.context().getSharedPreferences("login", Context.MODE_PRIVATE).contains("BASE_URL_IMAGE"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        DrawerLayout drawer = shown.findViewById(R.id.drawer_layout);
        if (drawer != null) {
            // The drawer is opened without animation so it is fully open when the screen is
            // printed and drawn; screens without drawer_layout are left as they are.
            drawer.openDrawer(GravityCompat.START, false);
        }
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Shown: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        printTexts(root);

        // The decor view already has its laid-out size, so the bitmap matches the configured
        // screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
        System.out.println("Stored base_url: " + TestSupport.context().getSharedPreferences("login", Context.MODE_PRIVATE).getString("base_url", ""));
    }

    private static void printTexts(View view) {
        // A text is printed only if its view is shown, has part of itself on screen and is not
        // empty, so hidden and scrolled-off labels are skipped.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // The walk is depth-first in child order, so texts print roughly from top to bottom.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
