package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.analytics.connector.AnalyticsConnector;

/**
 * The checks that the connector runs before it hands a call on, and the conversions between its
 * conditional user property and the measurement's. A check that fails makes the connector drop the
 * call. The connector asks for an origin, names and a params bundle; it names no rule beyond their
 * presence, so an origin or a name must be a non-empty string, and params must not be null.
 */
public final class ConnectorUtils {

  private ConnectorUtils() {
  }

  public static boolean isValidOrigin(String origin) {
    return origin != null && !origin.isEmpty();
  }

  /** An event's or a clear's name and its params. */
  public static boolean isValidNameAndParams(String name, Bundle params) {
    return name != null && !name.isEmpty() && params != null;
  }

  /** An event as a whole: its origin, and its name and params. */
  public static boolean isValidEvent(String origin, String name, Bundle params) {
    return isValidOrigin(origin) && isValidNameAndParams(name, params);
  }

  /** A user property that the origin sets. */
  public static boolean isValidUserProperty(String origin, String name) {
    return isValidOrigin(origin) && name != null && !name.isEmpty();
  }

  /** A conditional user property: it must be there, with an origin and a name. */
  public static boolean isValidConditionalUserProperty(
      AnalyticsConnector.ConditionalUserProperty property) {
    return property != null && isValidUserProperty(property.origin, property.name);
  }

  public static AnalyticsConnector.ConditionalUserProperty toConnectorProperty(
      AppMeasurement.ConditionalUserProperty property) {
    AnalyticsConnector.ConditionalUserProperty converted =
        new AnalyticsConnector.ConditionalUserProperty();
    converted.origin = property.origin;
    converted.name = property.name;
    converted.value = property.value;
    return converted;
  }

  public static AppMeasurement.ConditionalUserProperty toMeasurementProperty(
      AnalyticsConnector.ConditionalUserProperty property) {
    AppMeasurement.ConditionalUserProperty converted = new AppMeasurement.ConditionalUserProperty();
    converted.origin = property.origin;
    converted.name = property.name;
    converted.value = property.value;
    return converted;
  }
}
