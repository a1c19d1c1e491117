/*
 * Stand-in for the measurement (analytics) service, which is not served here. It keeps in memory
 * what it is handed: the events logged while collection is on, the user properties and the
 * conditional user properties, and gives them back. Nothing is sent anywhere.
 */
package com.google.android.gms.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppMeasurement {

    /** An event that was logged. */
    public record LoggedEvent(String origin, String name, Bundle params) {
    }

    public static class ConditionalUserProperty {
        public String origin;
        public String name;
        public Object value;
    }

    public final List<LoggedEvent> events = new ArrayList<>();
    private final Map<String, Object> userProperties = new LinkedHashMap<>();
    public final List<ConditionalUserProperty> conditionalUserProperties = new ArrayList<>();
    private boolean collectionEnabled;

    public AppMeasurement(boolean collectionEnabled) {
        this.collectionEnabled = collectionEnabled;
    }

    /** Turns data collection on or off. */
    public synchronized void setMeasurementEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized void logEventInternal(String origin, String name, Bundle params) {
        if (collectionEnabled) {
            events.add(new LoggedEvent(origin, name, new Bundle(params)));
        }
    }

    /** Sets a user property; which origin set it is not kept. */
    public synchronized void setUserPropertyInternal(String origin, String name, Object value) {
        userProperties.put(name, value);
    }

    /** The most user properties kept, which the connector asks for: this stand-in keeps them all. */
    public int getMaxUserProperties(String appId) {
        return Integer.MAX_VALUE;
    }

    /** The user properties; none of those kept here is internal, so the flag changes nothing. */
    public synchronized Map<String, Object> getUserProperties(boolean includeInternal) {
        return new LinkedHashMap<>(userProperties);
    }

    /** Keeps the property, in place of one with the same origin and name. */
    public synchronized void setConditionalUserProperty(ConditionalUserProperty property) {
        clearConditionalUserProperty(property.origin, property.name, null);
        conditionalUserProperties.add(property);
    }

    /** The origin's conditional user properties whose names start with the prefix (any if null). */
    public synchronized List<ConditionalUserProperty> getConditionalUserProperties(
            String origin, String propertyNamePrefix) {
        List<ConditionalUserProperty> found = new ArrayList<>();
        for (ConditionalUserProperty property : conditionalUserProperties) {
            if (property.origin.equals(origin) && (propertyNamePrefix == null
                    || property.name.startsWith(propertyNamePrefix))) {
                found.add(property);
            }
        }
        return found;
    }

    /** Removes the origin's conditional user property of that name, or all of its own if null. */
    public synchronized void clearConditionalUserProperty(
            String origin, String name, Bundle params) {
        conditionalUserProperties.removeIf(property -> property.origin.equals(origin)
                && (name == null || property.name.equals(name)));
    }
}
