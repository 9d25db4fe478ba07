/*
 * Tests the instant custom SMS screen, ScheduledSmsReceiver and the reset of the daily count when
 * the date changes. smsHostAnswers starts the base class's mock server with one fixed status. The
 * screen and the receiver post JSON with the phone, the message and user_id to that server. The
 * outcome is then read from a single notification on sms_channel. The reset test stores a count
 * for today, sends ACTION_DATE_CHANGED and expects the stored count to become zero.
 */
package com.soltarix.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Custom SMS, the SMS host's receiver and the daily count reset (jobs 7, 9 and 10). */
@RunWith(RobolectricTestRunner.class)
public class SmsSendingTest extends AppTest {
    /**
     * Every request gets the given status and an empty JSON body, so a test picks success or
     * failure by the status alone.
     */
    private void smsHostAnswers(int status) throws Exception {
        startServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return json(status, "{}");
            }
        });
    }

    private static String notificationTitle() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The notification is posted off the main thread, so the method polls for it. It waits for
        // exactly one, so an extra notification would keep the wait from passing.
        waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("sms_channel", notification.getChannelId());
        return notification.extras.getString(Notification.EXTRA_TITLE);
    }

    private customsms customSmsScreen(String phone, String message) throws Exception {
        signIn("Asha Rao", "asha@example.com");
        customsms activity = Robolectric.buildActivity(customsms.class).setup().get();
        ((EditText) activity.findViewById(R.id.phoneinp)).setText(phone);
        ((EditText) activity.findViewById(R.id.messageInp)).setText(message);
        return activity;
    }

    @Test
    public void customSmsGoesToTheHostAtOnceAfterTheAd() throws Exception {
        smsHostAnswers(200);
        customsms activity = customSmsScreen("98765 43210", "Hello there");
        // The clicks repeat until the ad lets the send through and the success toast appears.
        // After that both fields are cleared.
        waitFor(() -> {
            activity.findViewById(R.id.sendBtn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return "SMS sent off".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals("", ((EditText) activity.findViewById(R.id.phoneinp)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.messageInp)).getText().toString());

        // takeRequest returns the first recorded request, which here is the only one.
        JSONObject sent = new JSONObject(server.takeRequest().getBody().readUtf8());
        // The phone was typed as 98765 43210. It reaches the server with the space removed and 91
        // put in front.
        assertEquals("919876543210", sent.getString("phone"));
        assertEquals("Hello there", sent.getString("message"));
        // user_id carries the signed-in user's email.
        assertEquals("asha@example.com", sent.getString("user_id"));
        assertEquals("SMS Sent", notificationTitle());
    }

    @Test
    public void customSmsRefusesBadForms() throws Exception {
        customsms activity = customSmsScreen("", "Hello");
        // Each row holds a phone, a message and the expected toast. 12345 is too short, 5876543210
        // has ten digits but is still refused, the long message has 44 characters against a limit
        // of 40, and the surrogate pair encodes an emoji.
        String[][] cases = {
                {"", "Hello", "All fields are required"},
                {"12345", "Hello", "Invalid phone number"},
                {"5876543210", "Hello", "Invalid phone number"},
                {"9876543210", "This message is much longer than forty chars", "Message too long (max 40 chars)"},
                {"9876543210", "Hi \uD83D\uDE00", "Emojis are not allowed in the message"},
        };
        // The same screen is reused, and each row overwrites both fields. A single click gives
        // each toast, so no retry loop is needed here.
        for (String[] c : cases) {
            ((EditText) activity.findViewById(R.id.phoneinp)).setText(c[0]);
            ((EditText) activity.findViewById(R.id.messageInp)).setText(c[1]);
            activity.findViewById(R.id.sendBtn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The assertion message names the row that failed.
            assertEquals(c[0] + " / " + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    /** What the alarm that ScheduleSms sets delivers. */
    private static void alarmFires() {
        Context app = RuntimeEnvironment.getApplication();
        // The explicit intent goes straight to the receiver class, so no alarm has to fire. The
        // idle then runs its onReceive.
        app.sendBroadcast(new Intent(app, ScheduledSmsReceiver.class)
                .putExtra("phone", "919876543210").putExtra("message", "Hi").putExtra("user_id", "asha@example.com"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scheduledSmsIsPostedAndReportedSent() throws Exception {
        smsHostAnswers(200);
        alarmFires();
        assertEquals("SMS Sent", notificationTitle());
        // The receiver's post carries the alarm's phone and user_id unchanged.
        JSONObject sent = new JSONObject(server.takeRequest().getBody().readUtf8());
        assertEquals("919876543210", sent.getString("phone"));
        assertEquals("asha@example.com", sent.getString("user_id"));
    }

    @Test
    public void scheduledSmsRefusedByHostIsReportedFailed() throws Exception {
        // With a 500 answer from the host the receiver posts the failure title instead.
        smsHostAnswers(500);
        alarmFires();
        assertEquals("SMS Failed", notificationTitle());
    }

    @Test
    public void dateChangeResetsTodaysCount() {
        Context app = RuntimeEnvironment.getApplication();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // commit writes right away, so the count is stored before the broadcast arrives. Reading
        // back with -1 as the default tells a missing key apart from the expected reset to 0.
        app.getSharedPreferences("FuxToolPrefs", Context.MODE_PRIVATE).edit().putInt(today, 5).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, app.getSharedPreferences("FuxToolPrefs", Context.MODE_PRIVATE).getInt(today, -1));
    }
}
