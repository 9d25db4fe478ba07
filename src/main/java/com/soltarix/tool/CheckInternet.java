/*
 * Returns "connected" when ConnectivityManager reports an active network and "disconnected"
 * otherwise; it checks only that a network is active.
 */
package com.soltarix.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternet {

    public static String getNetworkInfo(Context context) {
        String status = "";
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null) {
            // An active network is available
            status = "connected";

        } else {
            // No active network
            status = "disconnected";
        }
        return status;
    }

}
