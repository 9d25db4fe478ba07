/*
 * Lets a signed-in user schedule one SMS for a chosen time today, with a rewarded ad, a limit of
 * five per day and an expiring access key in the way. A send press validates the fields, stores
 * the formatted number and text in pendingPhone and pendingMessage, and asks AdManager to show a
 * rewarded ad. Only the onRewardEarned callback goes on to parse selectedTime, run the remaining
 * checks and call scheduleAlarm. scheduleAlarm sets an exact wake-up alarm whose broadcast carries
 * phone, message and the user's email to ScheduledSmsReceiver, then posts a confirmation and
 * clears the form. The daily count, its reset date and the access key all live in the FuxToolPrefs
 * preferences.
 */
package com.soltarix.tool;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.unity3d.ads.UnityAds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Implements AdManager.RewardedAdCallback so the ad flow reports back through onAdShown,
 * onAdFailed and onRewardEarned, which toggle the send button and start the actual scheduling.
 */
public class ScheduleSms extends AppCompatActivity implements AdManager.RewardedAdCallback {
    /**
     * Chosen time as text in the form "hh:mm AM" or "hh:mm PM", written by onTimeSet and read back
     * by parseSelectedTime. It is null until a time is picked and again after resetUI, and
     * validateInputs rejects null.
     */
    private String selectedTime;
    private AdManager adManager;
    private FirebaseAuth mAuth;
    private EditText phoneInput, messageInput, timeInput;
    private Button sendButton;
    /**
     * Validated number with the 91 prefix, plus the trimmed text, held from the send press until
     * onRewardEarned because the ad sits between them; scheduleAlarm puts both into the alarm
     * intent.
     */
    private String pendingPhone;
    private String pendingMessage;
    /**
     * Runs on each connectivity broadcast while the activity lives; when CheckInternet no longer
     * reports "connected" it opens NoInternetActivity and closes this screen.
     */
    private BroadcastReceiver internetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isInternetAvailable(context)) {
                startActivity(new Intent(ScheduleSms.this, NoInternetActivity.class));
                finish();
            }
        }
    };

    /**
     * Sets up edge-to-edge drawing, the connectivity receiver, the notification channel and the
     * views, then runs the access-key, exact-alarm and notification checks, any of which may open
     * a dialog or leave the screen at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);

        setContentView(R.layout.activity_schedule_sms);
        registerReceiver(
                internetReceiver,
                new android.content.IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        );

        // Requests dark status-bar icons, the style meant for a light status bar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );

        // Notification Channel
        NotificationChannel channel = new NotificationChannel("sms_channel",
                "SMS Notifications",
                NotificationManager.IMPORTANCE_DEFAULT);
        // scheduleAlarm posts to "sms_channel", which on Android 8 and later needs this channel;
        // creating it again with the same id does not add a second one.
        getSystemService(NotificationManager.class).createNotificationChannel(channel);
        View rootView  = findViewById(R.id.constraintLayout);
        // With setDecorFitsSystemWindows(false) content draws under the status bar, so the root
        // view is padded at the top by the status-bar inset each time insets arrive, e.g. a 24 px
        // bar gives 24 px top padding. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            v.setPadding(0, statusBar.top, 0, 0);
            return insets;
        });

        // UI Initialization
        phoneInput = findViewById(R.id.phoneinp);
        messageInput = findViewById(R.id.messageInp);
        timeInput = findViewById(R.id.timeInp);
        sendButton = findViewById(R.id.sendBtn);

        // Firebase initialization
        mAuth = FirebaseAuth.getInstance();
        adManager = AdManager.getInstance(this);

        // Time picker
        timeInput.setOnClickListener(v -> showTimePicker());

        // Send button click
        sendButton.setOnClickListener(v -> validateAndPrepareSMS());

        // These run on each creation; the boolean from the exact-alarm check is ignored here,
        // since it only prompts, and the check runs again before scheduling.
        checkAccessKey();
        checkAndRequestExactAlarmPermission();
        checkNotificationPermission();
    }


    /**
     * True only when CheckInternet's status string equals "connected" exactly.
     */
    private boolean isInternetAvailable(Context context) {
        String status = CheckInternet.getNetworkInfo(context);
        return status.equals("connected");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(internetReceiver);
    }
    /**
     * Runs in onCreate, in onResume and after a failed alarm. If the app's notifications are off
     * it shows a toast and leaves for MainActivity, so the screen cannot be used without them.
     */
    private void checkNotificationPermission() {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+
            NotificationManager nm = getSystemService(NotificationManager.class);
            if (!nm.areNotificationsEnabled()) {
                Toast.makeText(this, "Notification Permission Required", Toast.LENGTH_SHORT).show();
                redirectToMainActivity();
            }
        } else {
            // Android 12 and below
            if (!notificationManager.areNotificationsEnabled()) {
                Toast.makeText(this, "Notification Permission Required", Toast.LENGTH_SHORT).show();
                redirectToMainActivity();
            }
        }
    }

    private void redirectToMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Opens a 12-hour picker preset to the current local time; the chosen value arrives in
     * onTimeSet.
     */
    private void showTimePicker() {
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        TimePickerDialog tpd = new TimePickerDialog(this, this::onTimeSet, hour, minute, false);
        tpd.show();
    }

    private void onTimeSet(TimePicker view, int hour, int minute) {
        // Turns the picker's 24-hour values into the text parseSelectedTime expects: hour 0,
        // minute 5 gives "12:05 AM", hour 12, minute 30 gives "12:30 PM", hour 13, minute 0 gives
        // "01:00 PM".
        String am_pm = (hour < 12) ? "AM" : "PM";
        int hour12 = hour % 12;
        hour12 = (hour12 == 0) ? 12 : hour12;

        selectedTime = String.format(Locale.getDefault(),
                "%02d:%02d %s", hour12, minute, am_pm);
        timeInput.setText(selectedTime);
    }
    /**
     * Runs on the send button. Nothing is scheduled here: the inputs are only validated and
     * stored, and scheduling resumes in onRewardEarned once the ad rewards the user.
     */
    private void validateAndPrepareSMS() {
        String phone = phoneInput.getText().toString().trim();
        String message = messageInput.getText().toString().trim();

        if (!validateInputs(phone, message)) return;

        // Zeroes the count under today's date when the stored reset date is not today, before any
        // limit check reads it.
        resetDailyCountIfNeeded();

        // Format phone number
        pendingPhone = formatPhone(phone);

        pendingMessage = message;
        showRewardedAd();
    }

    /**
     * Normalises a number to the 12-digit form with the 91 prefix after removing whitespace. For
     * example, "98765 43210" becomes "919876543210", and a 12-digit value already starting with 91
     * is kept. Any other length gives null.
     */
    static String formatPhone(String phone) {
        String cleanPhone = phone.replaceAll("\\s+", "");
        if (cleanPhone.startsWith("91") && cleanPhone.length() == 12) {
            return cleanPhone;
        } else if (cleanPhone.length() == 10) {
            return "91" + cleanPhone;
        } else {
            return null;
        }
    }
    /**
     * Requires phone, message and a picked time before the shared number and text checks run; the
     * caller passes the inputs already trimmed.
     */
    private boolean validateInputs(String phone, String message) {
        if (phone.isEmpty() || message.isEmpty() || selectedTime == null) {
            Toast.makeText(this, "All fields are required", Toast.LENGTH_SHORT).show();
            return false;
        }
        return validatePhoneAndMessage(this, phone, message);
    }

    /** The checks on number and text that customsms shares. */
    static boolean validatePhoneAndMessage(Context context, String phone, String message) {
        // Only digits count here, so "98765-43210" passes as 9876543210, while "+91 98765 43210"
        // leaves 12 digits and fails. The first digit must be 6 to 9.
        String cleanPhone = phone.replaceAll("\\D+", "");
        if (cleanPhone.length() != 10 ||  !cleanPhone.matches("[6-9]\\d{9}")) {
            Toast.makeText(context, "Invalid phone number", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The limit counts UTF-16 chars, so a character outside the basic plane uses two of the
        // 40.
        if (message.length() > 40) {
            Toast.makeText(context, "Message too long (max 40 chars)", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Allows letters, digits, punctuation and space separators only, so besides emojis,
        // symbols such as + or $ and line breaks are rejected too.
        if (!message.matches("[\\p{L}\\p{N}\\p{P}\\p{Zs}]*")) {
            Toast.makeText(context, "Emojis are not allowed in the message", Toast.LENGTH_SHORT).show();
            return false;
        }


        return true;
    }
    /**
     * Hands the ad to AdManager, with this activity as the callback, when Unity Ads is
     * initialised. Otherwise it asks AdManager to load again and leaves the button usable for a
     * retry.
     */
    private void showRewardedAd() {
        if (UnityAds.isInitialized()) {
            adManager.showRewardedAd(this, this); // Start showing the ad
        } else {
            Toast.makeText(this, "Ads not ready yet. Please try again.", Toast.LENGTH_SHORT).show();
            adManager.loadRewardedAd(); // Try to load again
            sendButton.setEnabled(true);
        }
    }

    @Override
    public void onRewardEarned() {
        // The ad is over, so the button that onAdShown disabled comes back whatever the outcome.
        sendButton.setEnabled(true);
        // One try around all steps turns a time-parse failure or any other exception into an error
        // toast instead of a crash.
        try {
            // Checked again at reward time so a key that expired while the ad played still brings
            // up the dialog; the dialog does not stop the steps below.
            checkAccessKey();
            Calendar calendar = parseSelectedTime();
            // The picked time lies on today's date, so an hour earlier than now is refused here;
            // e.g. at 18:00 a pick of "09:00 AM" is rejected.
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                Toast.makeText(this, "Cannot schedule SMS for a past time!", Toast.LENGTH_SHORT).show();
                return;
            }

            if (calendar.before(Calendar.getInstance())) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            FirebaseUser user = mAuth.getCurrentUser();
            if (user == null) {
                Toast.makeText(this, "Authentication required", Toast.LENGTH_SHORT).show();
                return;
            }
            // Compares the stored count for today with the limit of five before anything is
            // scheduled; the count grows only after scheduleAlarm has been called.
            if (!canScheduleToday()) {
                Toast.makeText(
                        ScheduleSms.this,
                        "You can only schedule 5 messages per day!",
                        Toast.LENGTH_LONG
                ).show();
                return;

            }if (checkAndRequestExactAlarmPermission()) {
                // Scheduling happens only when exact alarms are allowed; otherwise the permission
                // dialog appears and the count stays unchanged.
                scheduleAlarm(calendar, user.getUid());
                increaseScheduledCount();
            }

        } catch (Exception e) {
            Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Reads the count stored under today's yyyy-MM-dd key, defaulting to 0, and allows scheduling
     * while it is below 5. Counts 0 to 4 pass, so the fifth message is the last of the day.
     */
    private boolean canScheduleToday() {
        SharedPreferences prefs = getSharedPreferences("FuxToolPrefs", MODE_PRIVATE);
        String currentDate = getCurrentDate();

        int scheduledToday = prefs.getInt(currentDate, 0); // Default = 0

        return scheduledToday < 5;
    }

    /**
     * Adds one to today's count; apply writes to disk in the background, but the next
     * canScheduleToday already sees the new value in memory.
     */
    private void increaseScheduledCount() {
        SharedPreferences prefs = getSharedPreferences("FuxToolPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String currentDate = getCurrentDate();
        int newCount = prefs.getInt(currentDate, 0) + 1;

        editor.putInt(currentDate, newCount);
        editor.apply();
    }

    /**
     * Today's date in the device's default time zone as yyyy-MM-dd; each day's count is stored
     * under this key, so a new date starts a new count.
     */
    private String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Writes 0 under today's key and records today as last_reset_date when no matching date is
     * stored; entries for earlier dates stay in the preferences.
     */
    private void resetDailyCountIfNeeded() {
        SharedPreferences prefs = getSharedPreferences("FuxToolPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String currentDate = getCurrentDate();
        String lastResetDate = prefs.getString("last_reset_date", "");

        if (!currentDate.equals(lastResetDate)) {
            // Reset count for new day
            editor.putInt(currentDate, 0);
            editor.putString("last_reset_date", currentDate);
            editor.apply();
        }
    }


    /**
     * Called as the ad appears; the button stays disabled until an ad callback or resetUI enables
     * it again.
     */
    @Override
    public void onAdShown() {
        sendButton.setEnabled(false); // Disable button while ad is showing
    }

    @Override
    public void onAdFailed() {
        Toast.makeText(this, "Ad failed to load. Please try again.", Toast.LENGTH_SHORT).show();
        sendButton.setEnabled(true); // Re-enable button
    }

    /**
     * Shows the access-key dialog when the key or its timestamp is missing, or when the timestamp
     * is older than the limit below. An expired key is removed first, so every later check also
     * finds it missing.
     */
    private void checkAccessKey() {
        SharedPreferences prefs = getSharedPreferences("FuxToolPrefs", MODE_PRIVATE);

        if (!prefs.contains("access_key") || !prefs.contains("access_key_timestamp")) {
            showAccessKeyDialog();
            return;
        }

        long timestamp = prefs.getLong("access_key_timestamp", 0);
        long currentTime = System.currentTimeMillis();

        // 25 hours = 90000 * 1000 milliseconds
        if (currentTime - timestamp > 90000000L) {
            prefs.edit()
                    .remove("access_key")
                    .remove("access_key_timestamp")
                    .apply();
            showAccessKeyDialog();
        }
    }

    /**
     * Blocks the screen with a dialog that cannot be cancelled; either button leaves this
     * activity, Generate for HomeActivity and Cancel for MainActivity.
     */
    private void showAccessKeyDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.access_key_required_title))
                .setMessage(getString(R.string.access_key_required_message))
                .setPositiveButton("Generate", (dialog, which) -> {
                    startActivity(new Intent(this, HomeActivity.class));
                    finish();
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Returns true below Android 12 and when exact alarms are allowed; otherwise it shows the
     * settings dialog and returns false.
     */
    private boolean checkAndRequestExactAlarmPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            if (!alarmManager.canScheduleExactAlarms()) {
                showPermissionDialog();
                return false;
            }
        }
        return true;
    }

    /**
     * Grant opens the system page for allowing exact alarms; the permission is not read again
     * until the next call to checkAndRequestExactAlarmPermission.
     */
    private void showPermissionDialog() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Permission Required")
                .setMessage("This app needs exact alarm permission to schedule messages")
                .setPositiveButton("Grant", (dialog, which) -> {
                    startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM));
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Reverses onTimeSet's format: "12:30 AM" gives hour 0, "01:05 PM" gives hour 13, and "12:15
     * PM" stays 12. The result is today's date at that time with seconds set to 0. Malformed text
     * throws, which onRewardEarned catches.
     */
    private Calendar parseSelectedTime() throws Exception {
        String[] parts = selectedTime.split(" ");
        String[] timeParts = parts[0].split(":");

        int hour = Integer.parseInt(timeParts[0]);
        int minute = Integer.parseInt(timeParts[1]);

        // Convert 12-hour format to 24-hour
        boolean isPM = parts[1].equalsIgnoreCase("PM");
        if (isPM && hour != 12) hour += 12;
        if (!isPM && hour == 12) hour = 0;

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);

        return calendar;
    }

    /**
     * Builds the broadcast for ScheduledSmsReceiver and sets an exact RTC_WAKEUP alarm allowed to
     * fire in Doze. It then confirms by toast and notification and clears the form. A
     * SecurityException from the alarm call leads to the settings prompt and a fresh notification
     * check.
     */
    private void scheduleAlarm(Calendar calendar, String userId) {
        try {
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

            // The user_id extra carries the signed-in user's email.
            Intent intent = new Intent(this, ScheduledSmsReceiver.class)
                    .putExtra("phone", pendingPhone)
                    .putExtra("message", pendingMessage)
                    .putExtra("user_id", FirebaseAuth.getInstance().getCurrentUser().getEmail());

            // The current time truncated to int is the request code, so each call gets its own
            // PendingIntent. With a repeated code, FLAG_UPDATE_CURRENT would overwrite the earlier
            // intent's extras, and setting the alarm would replace the earlier one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    this,
                    (int) System.currentTimeMillis(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(),
                        pendingIntent
                );
            }

            Toast.makeText(this, "SMS scheduled for " + selectedTime, Toast.LENGTH_LONG).show();

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "sms_channel")
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle("SMS Scheduled")
                    .setContentText("Scheduled for " + selectedTime)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);

            // Fixed id 1 means each new confirmation replaces the previous one instead of
            // stacking.
            NotificationManagerCompat.from(this).notify(1, builder.build());

            // Reset UI after successful scheduling
            resetUI();

        } catch (SecurityException e) {
            handleSecurityException();
            checkNotificationPermission();
        }
    }

    /**
     * Always shows a toast, and on Android 12 and later also a dialog that opens the exact-alarm
     * settings page.
     */
    private void handleSecurityException() {
        Toast.makeText(this, "Permission denied for exact alarms", Toast.LENGTH_SHORT).show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setMessage("Please enable exact alarms in system settings")
                    .setPositiveButton("Open Settings", (d, w) -> {
                        startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM));
                    })
                    .show();
        }
    }
    /**
     * Clears the form and selectedTime, so the next send needs a fresh time pick, and restores the
     * button's enabled state and label.
     */
    private void resetUI() {
        phoneInput.setText("");
        messageInput.setText("");
        timeInput.setText("");
        selectedTime = null;
        sendButton.setEnabled(true);
        sendButton.setText("SCHEDULE SMS");
    }

    /**
     * Each return to the screen checks notifications again, so turning them off in settings and
     * coming back closes this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkNotificationPermission();
        adManager.loadRewardedAd(); // Ensure ad is preloaded
    }
}
