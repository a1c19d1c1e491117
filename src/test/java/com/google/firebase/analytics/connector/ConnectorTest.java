/*
 * Checks that events, user properties and conditional user properties sent through the analytics
 * connector land in the AppMeasurement instance, and that calls with an empty or null origin or
 * name are dropped. Each test acts through the connector and then reads the measurement's events
 * and conditionalUserProperties lists directly, so both fields must end up using the same
 * measurement state. One test covers a null params Bundle, which is logged as an empty one but
 * makes a clear call do nothing.
 */
package com.google.firebase.analytics.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.internal.InitializationParams;
import com.google.android.gms.measurement.internal.MeasurementService;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector.ConditionalUserProperty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConnectorTest {

  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * Built with a FirebaseApp from two true flags and a third argument that does nothing when
   * called.
   */
  private final AnalyticsConnector connector = AnalyticsConnectorImpl.getInstance(
      new FirebaseApp(true, true), context, (type, executor, handler) -> { });
  /**
   * Built with an empty Bundle of initialization parameters; the tests read its public events and
   * conditionalUserProperties lists.
   */
  private final AppMeasurement measurement = MeasurementService.getInstance(
      context, InitializationParams.fromBundle(new Bundle())).getAppMeasurement();

  /**
   * Sets only origin, name and value, and leaves every other field at its default; a test passes
   * null for origin or name on purpose.
   */
  private static ConditionalUserProperty property(String origin, String name, Object value) {
    ConditionalUserProperty property = new ConditionalUserProperty();
    property.origin = origin;
    property.name = name;
    property.value = value;
    return property;
  }

  /**
   * The newest recorded event; with no events this asks for index -1 and the list throws.
   */
  private AppMeasurement.LoggedEvent lastEvent() {
    return measurement.events.get(measurement.events.size() - 1);
  }

  @Test
  public void logsEventSetsReadsAndClearsProperties() {
    Bundle params = new Bundle();
    params.putString("item", "news");
    connector.logEvent("app", "share", params);
    connector.setUserProperty("app", "city", "Indore");
    connector.setConditionalUserProperty(property("app", "member_type", "guardian"));

    assertEquals("share", lastEvent().name());
    assertEquals("news", lastEvent().params().getString("item"));
    assertEquals("Indore", connector.getUserProperties(false).get("city"));
    // The query name "member" finds the property named "member_type", so the test expects the
    // second argument to match as a name prefix.
    List<ConditionalUserProperty> found = connector.getConditionalUserProperties("app", "member");
    assertEquals(1, found.size());
    assertEquals("guardian", found.get(0).value);

    // With an empty Bundle the clear goes through, unlike the null Bundle in the last test.
    connector.clearConditionalUserProperty("app", "member_type", new Bundle());
    assertTrue(connector.getConditionalUserProperties("app", "member").isEmpty());
  }

  @Test
  public void refusedOriginOrNameIsDropped() {
    // The count is taken first, so the assertion holds however many events earlier calls left in
    // the shared measurement.
    int logged = measurement.events.size();
    connector.logEvent("", "share", new Bundle());
    connector.logEvent("app", "", new Bundle());
    assertEquals(logged, measurement.events.size());

    connector.setUserProperty("", "village", "Rampura");
    connector.setUserProperty("app", "", "Rampura");
    // Both refused calls used the same value, so one containsValue check over the internal
    // properties covers both.
    assertFalse(connector.getUserProperties(true).containsValue("Rampura"));

    connector.setConditionalUserProperty(property(null, "committee_role", "x"));
    connector.setConditionalUserProperty(property("app", null, "x"));
    // Reads the measurement's own list, so a refused property must never be stored, not just
    // hidden from the connector's queries.
    assertTrue(measurement.conditionalUserProperties.stream()
        .noneMatch(property -> property.origin == null || property.name == null));
  }

  @Test
  public void nullParamsAreLoggedEmptyButRefuseANamedClear() {
    connector.logEvent("app", "open_home", null);
    assertEquals("open_home", lastEvent().name());
    assertTrue(lastEvent().params().isEmpty());

    connector.setConditionalUserProperty(property("app", "donor", "yes"));
    // A clear with a null Bundle is expected to be refused, so the property set just above is
    // still counted once.
    connector.clearConditionalUserProperty("app", "donor", null);
    assertEquals(1, connector.getConditionalUserProperties("app", "donor").size());
  }
}
