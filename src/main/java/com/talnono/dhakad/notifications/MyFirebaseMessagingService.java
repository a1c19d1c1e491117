/*
 * Handles Firebase Cloud Messaging callbacks: a message with a notification part becomes a local
 * notification that opens HomeActivity, and each new token is saved, sent to the server and
 * followed by a OneSignal tag. showNotification builds the notification with a custom sound and,
 * on Android O and later, first creates the high-importance channel that the builder then names.
 * registerDevice sends the token through the Retrofit ApiService and only logs the reply.
 */
package com.talnono.dhakad.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.onesignal.OneSignal;
import com.talnono.dhakad.R;
import com.talnono.dhakad.activities.HomeActivity;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.LoginPrefs;
import com.talnono.dhakad.storage.NetworkUtils;
import com.talnono.dhakad.storage.ResourceCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

  String logTag = MyFirebaseMessagingService.class.getSimpleName();
  private void showNotification(String title, String msg) {
    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // Points to the raw notification sound inside this package, used by setSound below.
    Uri sound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification_sound);
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

      // The builder below repeats this channel ID as a literal; the two must stay equal for the
      // notification to be posted to this channel.
      String channelId = "Dhakads India Channel";
      String NOTIFICATION_CHANNEL_NAME="My Notifications";
      int importance = NotificationManager.IMPORTANCE_HIGH;
      NotificationChannel notificationChannel = new NotificationChannel(channelId, NOTIFICATION_CHANNEL_NAME, importance);
      notificationChannel.setDescription("Channel description");
      notificationChannel.enableLights(true);
      notificationChannel.setLightColor(Color.RED);
      notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
      notificationChannel.enableVibration(true);
      // This runs on every notification; creating a channel whose ID already exists keeps the
      // existing channel's user settings.
      notificationManager.createNotificationChannel(notificationChannel);
    }

    Intent notificationIntent = new Intent(this, HomeActivity.class);
    notificationIntent.setAction(Intent.ACTION_VIEW);

    // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent,
    // updated each time.
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Dhakads India Channel");
    notificationBuilder.setAutoCancel(true)
        .setDefaults(NotificationCompat.DEFAULT_ALL)
          .setVibrate(new long[]{0, 1000, 500, 1000})
            .setWhen(System.currentTimeMillis())
        .setTicker(getString(R.string.app_name))
            .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher))
            .setContentTitle(title)
            .setContentText(msg)
            .setContentInfo("Info")
            .setSound(sound)
            .setStyle(new NotificationCompat.BigTextStyle())
        .setContentIntent(pendingIntent);

    // From Lollipop on, a white small icon tinted with the app color is used; older versions fall
    // back to the launcher mipmap.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      notificationBuilder.setSmallIcon(R.drawable.ic_launcher_white); // notification small icon
      int color = ResourceCompat.getColorCompat(getApplicationContext(), R.color.appColor);
      notificationBuilder.setColor(color);
    } else {
      notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
    }

    // The fixed ID 1 means each new notification replaces the one still shown, so only the latest
    // message stays visible.
    notificationManager.notify(1, notificationBuilder.build());

  }

  private void registerDevice(String fcmToken) {
    try {
      // A connectivity status of 0 skips registration and shows a toast; a failed call is ignored,
      // and nothing here retries it.
      if (NetworkUtils.getConnectivityStatus(getApplicationContext()) != 0) {
        ApiService api = ApiClient.getClient(getApplicationContext()).create(ApiService.class);
        Call<JsonObject> call = api.storeDeviceId(fcmToken);
        call.enqueue(new Callback<JsonObject>() {
          @Override
          public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            try {
              Log.e(logTag, "DeviceId resp " + response.body());
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onFailure(Call<JsonObject> call, Throwable t) {

          }
        });
      }
      else {
        DialogUtils.showShortToast(getApplicationContext(), getString(R.string.no_internet_connection));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    super.onMessageReceived(remoteMessage);
    Log.e(logTag, "onMessageReceived " + remoteMessage);
    Log.e(logTag, "Notification Received Data " + remoteMessage.getData());
    // When remoteMessage.getNotification() is null, nothing is shown and the message is only logged.
    if(remoteMessage.getNotification() != null) {
      showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
    }
  }

  @Override
  public void onNewToken(String token) {
    super.onNewToken(token);
    //Displaying token on logcat
    Log.e(logTag, "NEW_TOKEN--> " + token);
    // Saved before registration, so the token is stored even when registerDevice sends nothing.
    LoginPrefs.saveDeviceId(getApplicationContext(), token);
    registerDevice(token);
    // OneSignal.sendTag is wrapped so that an exception from it does not escape token handling.
    try {
      // Every new token tags the device as not logged in, whatever the current login state.
      OneSignal.sendTag("UserType", "Users Not Logged In");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
