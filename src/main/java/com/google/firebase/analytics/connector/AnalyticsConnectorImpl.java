/*
 * Wraps one AppMeasurement object behind the AnalyticsConnector interface and hands out a single
 * shared instance for the process. getInstance builds that instance lazily, using double-checked
 * locking on the class. It checks its arguments and, for the default app, subscribes to
 * data-collection default changes and puts the app's default flag into the start-up bundle. It
 * then creates the measurement service from that bundle. Each other method checks its input
 * through ConnectorUtils and forwards to the wrapped AppMeasurement, converting conditional user
 * properties between the connector and measurement types in both directions.
 */
package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.internal.InitializationParams;
import com.google.android.gms.measurement.internal.MeasurementService;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.internal.ConnectorUtils;
import com.google.firebase.events.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsConnectorImpl implements AnalyticsConnector {

  /**
   * Volatile so that a thread reading it non-null outside the lock also sees a fully built object;
   * it is written only inside the class lock in getInstance.
   */
  private static volatile AnalyticsConnector instance;
  private final AppMeasurement appMeasurement;
  final Map<String, Object> a;

  /**
   * Private, so instances come only from getInstance; a null AppMeasurement throws here instead of
   * failing on a later call.
   */
  private AnalyticsConnectorImpl(AppMeasurement appMeasurement) {
    Preconditions.checkNotNull(appMeasurement);
    this.appMeasurement = appMeasurement;
    this.a = new ConcurrentHashMap<>();
  }

  /**
   * The first successful call fixes the instance for the process. Later calls return it after the
   * null checks, so their FirebaseApp, context and subscriber are otherwise not used.
   */
  public static AnalyticsConnector getInstance(
      FirebaseApp firebaseApp, Context context,
      Subscriber subscriber) {
    Preconditions.checkNotNull(firebaseApp);
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(subscriber);
    Preconditions.checkNotNull(context.getApplicationContext());
    // The unlocked read is the fast path once the instance exists; the second check under the lock
    // stops two racing callers from each building one.
    if (instance == null) {
      synchronized (AnalyticsConnectorImpl.class) {
        if (instance == null) {
          Bundle bundle = new Bundle(1);
          if (firebaseApp.isDefaultApp()) {
            // Events run on the publishing thread through Runnable::run. The handler takes the
            // same class lock, so a change published from another thread while the instance is
            // being built waits until instance has been assigned.
            subscriber.subscribe(DataCollectionDefaultChange.class, Runnable::run,
                (event) -> {
                  boolean dataCollectionEnabled =
                      ((DataCollectionDefaultChange) event.getPayload()).enabled;
                  synchronized (AnalyticsConnectorImpl.class) {
                    ((AnalyticsConnectorImpl) instance).appMeasurement
                        .setMeasurementEnabled(dataCollectionEnabled);
                  }
                });
            // The default flag goes into the bundle only for the default app. Otherwise
            // an empty bundle is passed on.
            bundle.putBoolean("dataCollectionDefaultEnabled",
                firebaseApp.isDataCollectionDefaultEnabled());
          }
          instance = new AnalyticsConnectorImpl(MeasurementService.getInstance(
              context, InitializationParams.fromBundle(bundle)).getAppMeasurement());
        }
      }
    }
    return instance;
  }

  @Override
  public int getMaxUserProperties(String appId) {
    return appMeasurement.getMaxUserProperties(appId);
  }

  @Override
  public List<ConditionalUserProperty> getConditionalUserProperties(
      String origin, String propertyNamePrefix) {
    // Each measurement property is converted into the connector type; if the measurement returns
    // none, the result is an empty list.
    List<ConditionalUserProperty> userProperties = new ArrayList<>();
    for (AppMeasurement.ConditionalUserProperty conditionalUserProperty :
        appMeasurement.getConditionalUserProperties(origin, propertyNamePrefix)) {
      userProperties.add(
          ConnectorUtils.toConnectorProperty(conditionalUserProperty));
    }
    return userProperties;
  }

  @Override
  public Map<String, Object> getUserProperties(boolean includeInternal) {
    return appMeasurement.getUserProperties(includeInternal);
  }

  @Override
  public void setConditionalUserProperty(ConditionalUserProperty conditionalUserProperty) {
    // An invalid property is dropped without any signal to the caller.
    if (!ConnectorUtils.isValidConditionalUserProperty(conditionalUserProperty)) {
      return;
    }
    appMeasurement.setConditionalUserProperty(
        ConnectorUtils.toMeasurementProperty(conditionalUserProperty));
  }

  @Override
  public void logEvent(
      String origin, String name, Bundle params) {
    // A null bundle becomes an empty one, so the checks below and the measurement call never
    // receive null.
    if (params == null) {
      params = new Bundle();
    }
    // The checks run in order (origin, then name and params, then the whole event), and the first
    // failure drops the event silently.
    if (!ConnectorUtils.isValidOrigin(origin)) {
      return;
    }
    if (!ConnectorUtils.isValidNameAndParams(name, params)) {
      return;
    }
    if (!ConnectorUtils.isValidEvent(origin, name, params)) {
      return;
    }
    appMeasurement.logEventInternal(origin, name, params);
  }

  @Override
  public void setUserProperty(
      String origin, String name, Object value) {
    if (!ConnectorUtils.isValidOrigin(origin)) {
      return;
    }
    // Only origin and name are checked here; the value is passed on as given.
    if (!ConnectorUtils.isValidUserProperty(origin, name)) {
      return;
    }
    appMeasurement.setUserPropertyInternal(origin, name, value);
  }

  @Override
  public void clearConditionalUserProperty(
      String origin,
      String name,
      Bundle params) {

    // A null name skips validation, and the clear goes through with a null name; a named clear
    // must pass the name-and-params check.
    if (name != null && !ConnectorUtils.isValidNameAndParams(name, params)) {
      return;
    }
    appMeasurement.clearConditionalUserProperty(origin, name, params);
  }
}
