/*
 * Stand-in for the measurement service's start options, which are not served here. It reads the
 * data-collection default from the bundle that it is handed.
 */
package com.google.android.gms.measurement.b;

import android.os.Bundle;

public class o {

    /** Whether data is collected from the start; it is unless the bundle says otherwise. */
    final boolean dataCollectionDefaultEnabled;

    private o(boolean dataCollectionDefaultEnabled) {
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    public static o a(Bundle bundle) {
        return new o(bundle.getBoolean("dataCollectionDefaultEnabled", true));
    }
}
