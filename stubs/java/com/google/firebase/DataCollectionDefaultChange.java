/*
 * Stand-in for Firebase's event that the app's data-collection default changed, which is not served
 * here for this support-library app. It carries the new flag.
 */
package com.google.firebase;

public class DataCollectionDefaultChange {

    /** Whether data collection is now enabled. */
    public final boolean enabled;

    public DataCollectionDefaultChange(boolean enabled) {
        this.enabled = enabled;
    }
}
