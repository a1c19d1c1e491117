/*
 * Stand-in for the push service's receiving service (Firebase Messaging), which is not served here.
 * No push service calls it: a message or a new token reaches the app only when a caller hands it
 * to a(message) or b(token).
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

    /** onMessageReceived(message). */
    public void a(d_2 message) {
    }

    /** onNewToken(token). */
    public void b(String token) {
    }
}
