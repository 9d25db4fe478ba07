/*
 * Posts a phone number, message and user id from the broadcast's extras as JSON to the host in the
 * cussmshost string, then shows a notification saying whether it went out. onReceive reads the
 * extras, holds the broadcast open with goAsync and does the request on a new thread. notifyResult
 * runs on that thread whatever happened, and only then is the pending result finished.
 */
package com.soltarix.tool;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import org.json.JSONObject;

import java.net.HttpURLConnection;

/**
 * The one class that talks to the SMS host: fired by ScheduleSms's alarm, or at once by customsms.
 */
public class ScheduledSmsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String phone = intent.getStringExtra("phone");
        String message = intent.getStringExtra("message");
        String userId = intent.getStringExtra("user_id");

        // The request runs off the main thread; goAsync keeps the broadcast alive until it ends.
        PendingResult pendingResult = goAsync();
        new Thread(() -> {
            // Stays false on any exception or non-200 status, so every failure is reported as SMS
            // Failed.
            boolean sent = false;
            try {
                JSONObject payload = new JSONObject();
                payload.put("phone", phone);
                payload.put("message", message);
                payload.put("user_id", userId);

                HttpURLConnection connection = downloadVid.postJson(context.getString(R.string.cussmshost), payload);
                sent = connection.getResponseCode() == 200;
                // The body is never read; the status alone decides success.
                connection.disconnect();
            } catch (Exception e) {
                Log.e("ScheduledSms", "Error: " + e);
            }
            notifyResult(context, sent, phone);
            // finish comes last, after the notification, so the broadcast is not released while
            // work is still running.
            pendingResult.finish();
        }).start();
    }

    private void notifyResult(Context context, boolean sent, String phone) {
        // The channel may not exist yet when the SMS went out from customsms.
        NotificationChannel channel = new NotificationChannel("sms_channel",
                "SMS Notifications",
                NotificationManager.IMPORTANCE_DEFAULT);
        // Creating a channel that already exists with this id makes no new one, so repeating this
        // for every result keeps a single channel.
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "sms_channel")
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(sent ? "SMS Sent" : "SMS Failed")
                .setContentText(sent ? "Message sent to " + phone : "Could not send the message to " + phone)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // The id is the current time cast to an int, so results even a millisecond apart get
        // separate notifications instead of replacing each other.
        NotificationManagerCompat.from(context).notify((int) System.currentTimeMillis(), builder.build());
    }
}
