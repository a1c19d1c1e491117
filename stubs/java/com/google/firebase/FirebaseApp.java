/*
 * Stand-in for Firebase's app object (FirebaseApp), whose served releases need AndroidX, which this
 * support-library app does not use. It answers the two questions that the analytics connector asks.
 */
package com.google.firebase;

public class FirebaseApp {

    private final boolean defaultApp;
    private final boolean dataCollectionDefaultEnabled;

    public FirebaseApp(boolean defaultApp, boolean dataCollectionDefaultEnabled) {
        this.defaultApp = defaultApp;
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    public boolean isDefaultApp() {
        return defaultApp;
    }

    public boolean isDataCollectionDefaultEnabled() {
        return dataCollectionDefaultEnabled;
    }
}
