/*
 * Stand-in for the crash-reporting framework's entry point (Fabric), which is not served here.
 * Starting it does nothing; no report leaves the device.
 */
package a.a.a.a;

import android.content.Context;

public class c_2 {

    /** Fabric.with(context, kits...): starts the given kits. */
    public static void a(Context context, Object... kits) {
    }
}
