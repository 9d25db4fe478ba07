/*
 * Sets the counter stored under today's date, formatted as yyyy-MM-dd, back to zero in the
 * FuxToolPrefs preferences whenever a broadcast arrives. Counters kept under other dates are not
 * changed.
 */
package com.soltarix.tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ResetScheduledCountReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = context.getSharedPreferences("FuxToolPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Get the current date in YYYY-MM-DD format
        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        // Reset the count for the current date
        editor.putInt(currentDate, 0);
        // apply updates memory at once and writes to disk asynchronously, so onReceive returns
        // without waiting.
        editor.apply();
    }
}
