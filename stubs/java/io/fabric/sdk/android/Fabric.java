/*
 * Stand-in for the crash-reporting framework's entry point (Fabric), which is not served here.
 * Starting it does nothing; no report leaves the device.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /** Starts the given kits. */
    public static void with(Context context, Object... kits) {
    }
}
