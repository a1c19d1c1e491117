/*
 * Stand-in for the push-notification SDK's entry point (OneSignal), which is not served here.
 * Its init builder takes the app's settings and starts nothing; no notification arrives from it.
 * The tags the app sets on the device are kept here.
 */
package com.onesignal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class OneSignal {

    /** The in-focus display options. */
    public enum OSInFocusDisplayOption { Notification }

    /** The device's tags, by key. */
    public static final Map<String, String> tags = new HashMap<>();

    public static void deleteTag(String key) {
        tags.remove(key);
    }

    public static void sendTag(String key, String value) {
        tags.put(key, value);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        public void init() {
        }
    }
}
