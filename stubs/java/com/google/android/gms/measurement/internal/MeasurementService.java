/*
 * Stand-in for the measurement service's process-wide instance, which is not served here. It holds
 * one AppMeasurement, made with the options of the first call.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;

import com.google.android.gms.measurement.AppMeasurement;

public class MeasurementService {

    private static MeasurementService instance;
    private final AppMeasurement measurement;

    private MeasurementService(AppMeasurement measurement) {
        this.measurement = measurement;
    }

    public static synchronized MeasurementService getInstance(
            Context context, InitializationParams options) {
        if (instance == null) {
            instance = new MeasurementService(new AppMeasurement(options.dataCollectionDefaultEnabled));
        }
        return instance;
    }

    public AppMeasurement getAppMeasurement() {
        return measurement;
    }
}
