package com.talnono.dhakad;

import android.content.Context;

import com.talnono.dhakad.storage.LoginPrefs;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Starts the backend replacement, points the app at it, and waits for answers on the main looper.
 */
public class TestSupport {

    /** Starts the backend once per run, reloads its seed and stores its URL as the app's base URL. */
    public static Backend backend() {
        String url = Backend.start();
        Backend.get().reset();
        LoginPrefs.getLoginPreferences(context()).edit().putString("base_url", url).commit();
        return Backend.get();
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
}
