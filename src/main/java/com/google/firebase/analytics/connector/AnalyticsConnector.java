package com.google.firebase.analytics.connector;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The analytics connector: what an origin (the part of the program that calls it) logs and sets in
 * the one measurement instance. {@link AnalyticsConnectorImpl#getInstance} hands out the instance.
 */
public interface AnalyticsConnector {

  /** The most user properties that the measurement keeps. */
  int getMaxUserProperties(String appId);

  /** The origin's conditional user properties whose names start with the prefix. */
  List<ConditionalUserProperty> getConditionalUserProperties(
      String origin, String propertyNamePrefix);

  /** The user properties, by name. */
  Map<String, Object> getUserProperties(boolean includeInternal);

  void setConditionalUserProperty(ConditionalUserProperty conditionalUserProperty);

  void logEvent(String origin, String name, Bundle params);

  void setUserProperty(String origin, String name, Object value);

  /** Clears the origin's conditional user property of that name; a null name clears them all. */
  void clearConditionalUserProperty(String origin, String name, Bundle params);

  /** A user property that an origin sets through the connector. */
  class ConditionalUserProperty {
    public String origin;
    public String name;
    public Object value;
  }
}
