/*
 * Tests ScheduleSms: the access-key dialog, the twelve-hour text shown after picking a time, and
 * the refusals for a missing time, a time already past and a sixth message in one day. Before each
 * test the default time zone is shifted so local time is about noon, exact alarms are allowed, a
 * user is signed in and the screen is built. @After puts the zone back, because
 * TimeZone.setDefault changes the whole JVM and would leak into later tests. Sending goes through
 * a rewarded ad first, so sendAfterAd keeps clicking until the expected toast appears.
 */
package com.soltarix.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ScheduleSmsTest extends AppTest {
    /**
     * Captured when the instance is built, before openScreen changes the zone, so restoreZone can
     * put the original back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private ScheduleSms activity;

    @Before
    public void openScreen() throws Exception {
        // Whatever the hour, the test's day stands at about noon, so 12:00 AM is past and 11:59 PM ahead.
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Worked examples: at 15:xx UTC the offset is 12 - 15 = -3, so GMT-3 has a local time of
        // 12:xx. At 02:xx UTC the zone is GMT+10, again 12:xx. %+d always writes the sign, which
        // the GMT zone form needs.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+d", 12 - hour)));
        // Allowing exact alarms means scheduling is never refused for lack of that permission.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        signIn("Asha Rao", "asha@example.com");
        activity = Robolectric.buildActivity(ScheduleSms.class).setup().get();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private void fill(String phone, String message) {
        ((EditText) activity.findViewById(R.id.phoneinp)).setText(phone);
        ((EditText) activity.findViewById(R.id.messageInp)).setText(message);
    }

    /**
     * Opens the picker from the time field, sets the time and confirms. The idle lets the picker's
     * listener write the chosen time into the field.
     */
    private void pickTime(int hour, int minute) {
        activity.findViewById(R.id.timeInp).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends the form once the rewarded ad is ready, and waits for the toast that answers it. */
    private String sendAfterAd(String expectedToast) throws Exception {
        // Each try clicks send and idles. Until the ad is ready the click does not give the wanted
        // toast, so waitFor repeats the whole block.
        waitFor(() -> {
            activity.findViewById(R.id.sendBtn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return expectedToast.equals(ShadowToast.getTextOfLatestToast());
        });
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void withoutAccessKeyTheKeyDialogSendsToTheSite() {
        // The signed-in user has no access key, so setup shows this dialog. It cannot be
        // cancelled, which leaves its button as the only way out.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Access key required", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedTimeShowsInTwelveHourForm() {
        // 13:05 is shown as 01:05 PM, and 00:30 as 12:30 AM, so hour 0 is written as 12.
        pickTime(13, 5);
        assertEquals("01:05 PM", ((EditText) activity.findViewById(R.id.timeInp)).getText().toString());
        pickTime(0, 30);
        assertEquals("12:30 AM", ((EditText) activity.findViewById(R.id.timeInp)).getText().toString());
    }

    @Test
    public void formWithoutTimeIsRefused() {
        fill("9876543210", "Hello");
        // Without a picked time the form is refused on the first click, with no ad in between.
        activity.findViewById(R.id.sendBtn).performClick();
        assertEquals("All fields are required", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timeAlreadyPastIsRefused() throws Exception {
        fill("9876543210", "Hello");
        // With local time near noon, 00:00 today is always behind the current time.
        pickTime(0, 0);
        sendAfterAd("Cannot schedule SMS for a past time!");
        // The refusal leaves no alarm scheduled with the AlarmManager.
        assertEquals(0, shadowOf(activity.getSystemService(android.app.AlarmManager.class)).getScheduledAlarms().size());
        // The ad disabled the button; the refusal gives it back for another time.
        assertTrue(activity.findViewById(R.id.sendBtn).isEnabled());
    }

    @Test
    public void sixthMessageOfTheDayIsRefused() throws Exception {
        // Today's date, formatted in the shifted default zone, keys the day's count in the app's
        // preferences. last_reset_date set to today keeps the count from being reset, and a stored
        // 5 makes this send the sixth.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        activity.getSharedPreferences("FuxToolPrefs", Context.MODE_PRIVATE).edit()
                .putString("last_reset_date", today).putInt(today, 5).apply();
        fill("9876543210", "Hello");
        // 23:59 lies ahead of local noon, so the time check passes and only the daily limit can
        // refuse the message.
        pickTime(23, 59);
        sendAfterAd("You can only schedule 5 messages per day!");
        assertEquals(0, shadowOf(activity.getSystemService(android.app.AlarmManager.class)).getScheduledAlarms().size());
    }
}
