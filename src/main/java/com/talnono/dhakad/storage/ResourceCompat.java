package com.talnono.dhakad.storage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;

/**
 * Resource lookups and the platform check that work alike on every supported Android version.
 */
public class ResourceCompat {

    public static Drawable getDrawableCompat(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static int getColorCompat(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /** True before Android 6, where permissions are granted at install and never asked for. */
    public static boolean isLollipopOrBelow() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
    }
}
