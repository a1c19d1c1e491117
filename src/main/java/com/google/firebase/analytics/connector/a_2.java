package com.google.firebase.analytics.connector;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The analytics connector: what an origin (the part of the program that calls it) logs and sets in
 * the one measurement instance. {@link b_2#a} hands out the instance.
 */
public interface a_2 {

  /** The most user properties that the measurement keeps. */
  int a(String appId);

  /** The origin's conditional user properties whose names start with the prefix. */
  List<a_3> a(String origin, String propertyNamePrefix);

  /** The user properties, by name. */
  Map<String, Object> a(boolean includeInternal);

  void a(a_3 conditionalUserProperty);

  /** Logs an event. */
  void a(String origin, String name, Bundle params);

  /** Sets a user property. */
  void a(String origin, String name, Object value);

  /** Clears the origin's conditional user property of that name; a null name clears them all. */
  void b(String origin, String name, Bundle params);

  /** A user property that an origin sets through the connector. */
  class a_3 {
    public String origin;
    public String name;
    public Object value;
  }
}
