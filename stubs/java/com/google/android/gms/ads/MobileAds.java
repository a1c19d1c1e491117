/*
 * Stand-in for the ads SDK's initialiser (MobileAds), which is not served here. It loads no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
