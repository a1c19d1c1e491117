/*
 * Stand-in for the ads SDK's initialiser (MobileAds), which is not served here. It loads no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class h {

    /** MobileAds.initialize(context, appId). */
    public static void a(Context context, String appId) {
    }
}
