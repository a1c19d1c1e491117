package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.internal.InitializationParams;
import com.google.android.gms.measurement.internal.MeasurementService;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton connector over one AppMeasurement instance. Calls that fail their checks are dropped
 * without any error.
 */
public class b_2 implements a_2 {

  private static volatile a_2 b;
  private final AppMeasurement c;
  final Map<String, Object> a;

  private b_2(AppMeasurement appMeasurement) {
    Preconditions.checkNotNull(appMeasurement);
    this.c = appMeasurement;
    this.a = new ConcurrentHashMap<>();
  }

  public static a_2 a(
      FirebaseApp firebaseApp, Context context,
      Subscriber subscriber) {
    Preconditions.checkNotNull(firebaseApp);
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(subscriber);
    Preconditions.checkNotNull(context.getApplicationContext());
    // Double-checked locking. The field is volatile so a thread that skips the lock still sees a
    // fully built instance.
    if (b == null) {
      synchronized (b_2.class) {
        if (b == null) {
          Bundle bundle = new Bundle(1);
          if (firebaseApp.isDefaultApp()) {
            // Events run inline on the publishing thread. The handler takes the same class lock
            // before it reads the shared instance.
            subscriber.subscribe(DataCollectionDefaultChange.class, Runnable::run,
                (event) -> {
                  boolean dataCollectionEnabled = ((DataCollectionDefaultChange) event.getPayload()).enabled;
                  synchronized (b_2.class) {
                    ((b_2) b).c.setMeasurementEnabled(dataCollectionEnabled);
                  }
                });
            // The default flag goes into the bundle only for the default app. Otherwise
            // an empty bundle is passed on.
            bundle.putBoolean("dataCollectionDefaultEnabled",
                firebaseApp.isDataCollectionDefaultEnabled());
          }
          b = new b_2(MeasurementService.getInstance(context, InitializationParams.fromBundle(bundle)).getAppMeasurement());
        }
      }
    }
    return b;
  }

  @Override
  public int a(String appId) {
    return c.getMaxUserProperties(appId);
  }

  @Override
  public List<a_2.a_3> a(
      String origin, String propertyNamePrefix) {
    List<a_2.a_3> userProperties = new ArrayList<>();
    for (AppMeasurement.ConditionalUserProperty conditionalUserProperty :
        c.getConditionalUserProperties(origin, propertyNamePrefix)) {
      userProperties.add(
          com.google.firebase.analytics.connector.internal.b_2.a(conditionalUserProperty));
    }
    return userProperties;
  }

  @Override
  public Map<String, Object> a(boolean includeInternal) {
    return c.getUserProperties(includeInternal);
  }

  @Override
  public void a(a_2.a_3 conditionalUserProperty) {
    // A property that fails validation is ignored without notice.
    if (!com.google.firebase.analytics.connector.internal.b_2.a(conditionalUserProperty)) {
      return;
    }
    c.setConditionalUserProperty(
        com.google.firebase.analytics.connector.internal.b_2.b(conditionalUserProperty));
  }

  @Override
  public void a(
      String origin, String name, Bundle params) {
    // A null params is replaced by an empty bundle, so the checks and logEventInternal never
    // receive null.
    if (params == null) {
      params = new Bundle();
    }
    // Origin, then name and params, then the combination are checked in turn. The first failure
    // ends the call silently.
    if (!com.google.firebase.analytics.connector.internal.b_2.a(origin)) {
      return;
    }
    if (!com.google.firebase.analytics.connector.internal.b_2.a(name, params)) {
      return;
    }
    if (!com.google.firebase.analytics.connector.internal.b_2.a(origin, name, params)) {
      return;
    }
    c.logEventInternal(origin, name, params);
  }

  @Override
  public void a(
      String origin, String name, Object value) {
    if (!com.google.firebase.analytics.connector.internal.b_2.a(origin)) {
      return;
    }
    if (!com.google.firebase.analytics.connector.internal.b_2.a(origin, name)) {
      return;
    }
    c.setUserPropertyInternal(origin, name, value);
  }

  @Override
  public void b(
      String origin,
      String name,
      Bundle params) {

    // A null name skips the name and params check and goes straight to clearing.
    if (name != null && !com.google.firebase.analytics.connector.internal.b_2.a(name, params)) {
      return;
    }
    c.clearConditionalUserProperty(origin, name, params);
  }
}
