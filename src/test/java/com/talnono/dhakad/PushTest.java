/*
 * Robolectric tests for the Firebase messaging service. A new token is stored on the device,
 * tagged in OneSignal and sent to the backend for the logged-in member. An incoming message posts
 * a notification only when it has a notification part. The second test runs without a login or
 * backend and reads the posted notification, its channel and the intent its tap opens.
 */
package com.talnono.dhakad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.onesignal.OneSignal;
import com.talnono.dhakad.activities.HomeActivity;
import com.talnono.dhakad.notifications.MyFirebaseMessagingService;
import com.talnono.dhakad.storage.LoginPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void newTokenIsStoredAndReachesTheBackend() {
        TestSupport.backend();
        TestSupport.login("suresh@mail.example", "suresh123");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        // onNewToken is called directly. The preference write is checked at once, while the
        // backend's copy is polled because it arrives later.
        service.onNewToken("token-of-this-device");
        assertEquals("token-of-this-device", LoginPrefs.getDeviceId(service));
        assertEquals("Users Not Logged In", OneSignal.tags.get("UserType"));
        Map<String, Object> suresh = TestSupport.user("suresh@mail.example");
        TestSupport.waitFor(() -> "token-of-this-device".equals(suresh.get("device_id")));
    }

    @Test
    public void notificationShowsAndOpensHomeWhileDataOnlyIsLogged() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        // A message with only a data map must post no notification.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("news_id", "7"), null));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        service.onMessageReceived(new RemoteMessage(Collections.emptyMap(), new RemoteMessage.Notification("Annual meet", "The meet is on Sunday in Kota.")));
        // The notification is looked up by id 1.
        Notification shown = shadowOf(manager).getNotification(1);
        assertEquals("Dhakads India Channel", shown.getChannelId());
        // The channel must exist under the same id the notification names, because Android 8 and
        // later drop notifications posted to an unknown channel.
        assertEquals("Dhakads India Channel", manager.getNotificationChannel("Dhakads India Channel").getId());
        assertEquals("Annual meet", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("The meet is on Sunday in Kota.", shown.extras.getString(Notification.EXTRA_TEXT));
        // The sound the builder is handed by number is the raw resource kept at that id.
        assertEquals("notification_sound", service.getResources().getResourceEntryName(2131689473));

        // The content intent is a PendingIntent; its saved intent shows that a tap opens
        // HomeActivity.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
    }
}
