/*
 * Stand-in for the measurement service's process-wide instance, which is not served here. It holds
 * one AppMeasurement, made with the options of the first call.
 */
package com.google.android.gms.measurement.b;

import android.content.Context;

import com.google.android.gms.measurement.AppMeasurement;

public class ay {

    private static ay instance;
    private final AppMeasurement measurement;

    private ay(AppMeasurement measurement) {
        this.measurement = measurement;
    }

    public static synchronized ay a(Context context, o options) {
        if (instance == null) {
            instance = new ay(new AppMeasurement(options.dataCollectionDefaultEnabled));
        }
        return instance;
    }

    public AppMeasurement i() {
        return measurement;
    }
}
