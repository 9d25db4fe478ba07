/*
 * Keeps the user on an offline screen and checks connectivity every 3 seconds. As soon as a
 * connected network is found, it opens MainActivity and finishes itself. Each check reschedules
 * itself through a Handler, and onDestroy clears that queue so polling stops along with the
 * screen.
 */
package com.soltarix.tool;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class NoInternetActivity extends AppCompatActivity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_internet_layout);
        checkInternetAndRedirect();
    }

    private void checkInternetAndRedirect() {
        if (isInternetAvailable()) {
            Intent intent = new Intent(NoInternetActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            // If no internet, check again after 3 seconds
            handler.postDelayed(this::checkInternetAndRedirect, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen the user has left polls no more.
        handler.removeCallbacksAndMessages(null);
    }

    private boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = 
            (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, and that counts as
        // offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
