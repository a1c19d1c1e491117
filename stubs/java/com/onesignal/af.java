/*
 * Stand-in for the push-notification SDK's entry point (OneSignal), which is not served here.
 * Its init builder takes the app's settings and starts nothing; no notification arrives from it.
 */
package com.onesignal;

import android.content.Context;

public class af {

    /** The in-focus display options. */
    public enum h { None, InAppAlert, Notification }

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
