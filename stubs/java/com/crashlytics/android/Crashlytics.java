/*
 * Stand-in for the crash-reporting kit (Crashlytics), which is not served here: a kit object
 * handed to the framework stand-in, with no behaviour of its own.
 */
package com.crashlytics.android;

public class Crashlytics {
}
