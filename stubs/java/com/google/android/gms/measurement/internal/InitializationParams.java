/*
 * Stand-in for the measurement service's start options, which are not served here. It reads the
 * data-collection default from the bundle that it is handed.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public class InitializationParams {

    /** Whether data is collected from the start; it is unless the bundle says otherwise. */
    final boolean dataCollectionDefaultEnabled;

    private InitializationParams(boolean dataCollectionDefaultEnabled) {
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    public static InitializationParams fromBundle(Bundle bundle) {
        return new InitializationParams(bundle.getBoolean("dataCollectionDefaultEnabled", true));
    }
}
