/*
 * Stand-in for the push service's receiving service (Firebase Messaging), which is not served here.
 * No push service calls it: a message or a new token reaches the app only when a caller hands it
 * to onMessageReceived(message) or onNewToken(token).
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
