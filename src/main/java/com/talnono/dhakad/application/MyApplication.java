/*
 * Sets up app-wide services once when the process starts: multidex, crash reporting through
 * Fabric, the Mobile Ads SDK with the app id from resources, and OneSignal push, which shows
 * pushes as notifications while the app is in focus.
 */
package com.talnono.dhakad.application;

import io.fabric.sdk.android.Fabric;

import android.app.Application;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;
import com.talnono.dhakad.R;

public class MyApplication
        extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        MultiDex.install(this);
        Fabric.with(this, new Crashlytics());
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));

        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }
}
