/*
 * Stand-in for the push-notification SDK's entry point (OneSignal), which is not served here.
 * Its init builder takes the app's settings and starts nothing; no notification arrives from it.
 * The tags the app sets on the device are kept here.
 */
package com.onesignal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class af {

    /** The in-focus display options. */
    public enum h { Notification }

    /** The device's tags, by key. */
    public static final Map<String, String> tags = new HashMap<>();

    /** OneSignal.deleteTag(key). */
    public static void a(String key) {
        tags.remove(key);
    }

    /** OneSignal.sendTag(key, value). */
    public static void a(String key, String value) {
        tags.put(key, value);
    }

    /** OneSignal.startInit(context). */
    public static Builder a(Context context) {
        return new Builder();
    }

    public static class Builder {

        /** inFocusDisplaying(option). */
        public Builder a(h option) {
            return this;
        }

        /** unsubscribeWhenNotificationsAreDisabled(set). */
        public Builder a(boolean set) {
            return this;
        }

        /** init(). */
        public void a() {
        }
    }
}
