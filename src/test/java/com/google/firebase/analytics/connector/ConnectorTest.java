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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConnectorTest {

  private final Context context = RuntimeEnvironment.getApplication();
  private final a_2 connector =
      b_2.a(new FirebaseApp(true, true), context, (type, executor, handler) -> { });
  private final AppMeasurement measurement = MeasurementService.getInstance(
      context, InitializationParams.fromBundle(new Bundle())).getAppMeasurement();

  private static a_2.a_3 property(String origin, String name, Object value) {
    a_2.a_3 property = new a_2.a_3();
    property.origin = origin;
    property.name = name;
    property.value = value;
    return property;
  }

  private AppMeasurement.LoggedEvent lastEvent() {
    return measurement.events.get(measurement.events.size() - 1);
  }

  @Test
  public void logsEventSetsReadsAndClearsProperties() {
    Bundle params = new Bundle();
    params.putString("item", "news");
    connector.a("app", "share", params);
    connector.a("app", "city", "Indore");
    connector.a(property("app", "member_type", "guardian"));

    assertEquals("share", lastEvent().name());
    assertEquals("news", lastEvent().params().getString("item"));
    assertEquals("Indore", connector.a(false).get("city"));
    List<a_2.a_3> found = connector.a("app", "member");
    assertEquals(1, found.size());
    assertEquals("guardian", found.get(0).value);

    connector.b("app", "member_type", new Bundle());
    assertTrue(connector.a("app", "member").isEmpty());
  }

  @Test
  public void refusedOriginOrNameIsDropped() {
    int logged = measurement.events.size();
    connector.a("", "share", new Bundle());
    connector.a("app", "", new Bundle());
    assertEquals(logged, measurement.events.size());

    connector.a("", "village", "Rampura");
    connector.a("app", "", "Rampura");
    assertFalse(connector.a(true).containsValue("Rampura"));

    connector.a(property(null, "committee_role", "x"));
    connector.a(property("app", null, "x"));
    assertTrue(measurement.conditionalUserProperties.stream()
        .noneMatch(property -> property.origin == null || property.name == null));
  }

  @Test
  public void nullParamsAreLoggedEmptyButRefuseANamedClear() {
    connector.a("app", "open_home", null);
    assertEquals("open_home", lastEvent().name());
    assertTrue(lastEvent().params().isEmpty());

    connector.a(property("app", "donor", "yes"));
    connector.b("app", "donor", null);
    assertEquals(1, connector.a("app", "donor").size());
  }
}
