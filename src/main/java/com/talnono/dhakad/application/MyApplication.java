package com.talnono.dhakad.application;

import a.a.a.a.c_2;

import android.app.Application;
import android.support.multidex.MultiDex;

import com.google.android.gms.ads.h;
import com.onesignal.af;
import com.talnono.dhakad.R;

public class MyApplication
        extends Application {

    /**
     * Runs once per process before any activity. It sets up the app-wide libraries, and the ads
     * SDK takes its app ID from string resources.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        MultiDex.install(this);
        c_2.a(this, new com.crashlytics.android.a_2());
        h.a(getApplicationContext(), getString(R.string.admob_app_id));

        af.a(this)
                .a(af.h.Notification)
                .a(true)
                .a();
    }
}
