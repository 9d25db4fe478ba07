/*
 * Acts as the hub screen for a signed-in user. onCreate sends the user to NoInternetActivity when
 * offline and to LoginActivity when nobody is signed in. Otherwise it fills the header from the
 * Firebase user, wires each card to another screen or an outside link, loads a Unity banner and
 * subscribes to messaging. A connectivity receiver registered in onCreate keeps redirecting to the
 * offline screen until onDestroy unregisters it and cancels pending banner retries. A background
 * task fetches a version JSON and, when that version differs from the bundled one, shows an update
 * dialog that cannot be dismissed.
 */
package com.soltarix.tool;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Picasso;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements AdManager.InterstitialAdCallback {
    /**
     * Placement id given to BannerView when the single banner is built in onCreate.
     */
    String Banner_id = "Banner_Android";
    private FirebaseAuth mAuth;
    private CardView  logoutButton, goToHomeButton, customSms, scheduleSms, telegramBtn, downloadBtn, instaDownload;
    private CardView encDecBtn, share;
    private TextView nameTextView;
    private ImageView profileImageView;
    private AdManager adManager;
    BannerView bannerView;
    FrameLayout banner_ad_container;
    /**
     * Set only after registerReceiver succeeds, so onDestroy unregisters only when registration
     * happened. An activity that finished early in onCreate never registered, and
     * unregisterReceiver would then throw IllegalArgumentException.
     */
    private boolean receiverRegistered = false;
    /**
     * Bound to the main looper when the activity is constructed. It carries the delayed banner
     * reloads, so onDestroy can drop all of them at once with removeCallbacksAndMessages(null).
     */
    private final Handler bannerRetryHandler = new Handler();
    /**
     * Keeps the last notification prompt built, so a later check can see whether it is still on
     * screen.
     */
    private AlertDialog notificationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so an offline launch never inflates the layout or touches
        // Firebase.
        if (!isInternetAvailable(this)) {
            Intent intent = new Intent(this, NoInternetActivity.class);
            startActivity(intent);
            finish(); // Close the current activity to prevent navigation back
            return;
        }

        // Lets content draw under the system bars. The insets listener below adds back only the
        // status-bar height, as top padding.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_main);
        
        // Register internet connectivity receiver
        registerReceiver(internetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        receiverRegistered = true;

        // Requests dark status-bar icons. setSystemUiVisibility replaces the whole flag set on the
        // decor view, so any other system UI flags are cleared.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.constraintLayout), (v, insets) -> {
            Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            // Only the top gets padding; left, right and bottom are set to zero. Returning the
            // insets unconsumed lets child views still receive them.
            v.setPadding(0, statusBarInsets.top, 0, 0);
            return insets;
        });

        nameTextView = findViewById(R.id.name);
        profileImageView = findViewById(R.id.profileImageView);
        logoutButton = findViewById(R.id.logout_button);
        goToHomeButton = findViewById(R.id.goToHomeButton);
        customSms = findViewById(R.id.CustomSms);
        scheduleSms = findViewById(R.id.ScheduleSms);
        telegramBtn = findViewById(R.id.telegramBtn);
        downloadBtn = findViewById(R.id.Downloadbtn);
        instaDownload = findViewById(R.id.instaDownload);
        encDecBtn = findViewById(R.id.EncDecBtn);
        share = findViewById(R.id.share);

        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();

        mAuth = FirebaseAuth.getInstance();
        FirebaseUser user = mAuth.getCurrentUser();

        // Check for a newer app version
        checkForUpdate();
        
        // Initialize AdManager
        adManager = AdManager.getInstance(this);
        
        // getIdToken(true) forces a server round trip. A user deleted or disabled on the server
        // therefore fails here, even though a cached FirebaseUser is still present locally.
        if (user != null) {
            // Verify the user still exists in Firebase
            user.getIdToken(true).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // User exists and is valid
                    String fullName = user.getDisplayName();
                    // Keeps only the first whitespace-separated word, so "Jane Q Doe" shows
                    // "Jane", and a null name shows "User". An empty display name splits to a
                    // single empty string, so the label comes out blank.
                    String firstName = fullName != null ? fullName.split("\\s+")[0] : "User";
                    nameTextView.setText(firstName);

                    // Load profile picture if available
                    if (user.getPhotoUrl() != null) {
                        // Picasso fetches the photo off the main thread and sets it into the view
                        // when the download finishes.
                        Picasso.get().load(user.getPhotoUrl()).into(profileImageView);
                    } else {
                        profileImageView.setImageResource(R.drawable.logo);
                    }
                } else {
                    // User doesn't exist anymore
                    if (task.getException() instanceof FirebaseAuthInvalidUserException) {
                        // User was deleted or disabled
                        FirebaseAuth.getInstance().signOut();
                        // Only the deleted-or-disabled case signs out locally. Any other failure,
                        // such as a network error, just shows a toast and leaves the user on this
                        // screen.
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Some other error occurred
                        Toast.makeText(MainActivity.this,
                            "Error: " + task.getException().getMessage(),
                            Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // If no user logged in, go to LoginActivity
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            // finish() does not end onCreate, so return keeps the banner, listeners and battery
            // prompt below from being set up behind the login screen.
            startActivity(intent);
            finish();
            return;
        }
        checkNotificationPermission();
        banner_ad_container = findViewById(R.id.banner_ad_container);
        // Builds a 320 by 50 banner. onBannerLoaded sets the container visible, and each failed
        // load is retried from bannerListener.
        bannerView = new BannerView(this, Banner_id,
                new UnityBannerSize(320, 50));
        bannerView.setListener(bannerListener);
        bannerView.load();
        // The view is attached before loading finishes; the listener callbacks handle visibility
        // and retries afterwards.
        banner_ad_container.addView(bannerView);



        // Logout button - sign out and go to the login screen
        logoutButton.setOnClickListener(v -> {
            mAuth.signOut();
            Toast.makeText(MainActivity.this, "Logged out successfully", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(intent);
            // finish removes this screen, so pressing Back on the login screen does not return
            // here.
            finish();
        });
        // Unlike logout, these navigation cards leave this activity on the back stack underneath
        // the opened screen.
        goToHomeButton.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, HomeActivity.class);
            startActivity(intent);
        });
        customSms.setOnClickListener(v -> {
             Intent intent = new Intent(MainActivity.this, customsms.class);
             startActivity(intent);
        });
        scheduleSms.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, ScheduleSms.class);
            startActivity(intent);
        });
        telegramBtn.setOnClickListener(v -> {
            try{
                Intent telegram = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=sample_tools_channel"));
                startActivity(telegram);
            }catch (Exception e){
                Intent telegram = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/sample_tools_channel"));
                startActivity(telegram);
            }
        });
        downloadBtn.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, downloadVid.class);
            startActivity(intent);
        });
        instaDownload.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, InstaDownload.class);
            startActivity(intent);
        });
        encDecBtn.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, EncDec.class);
            startActivity(intent);
        });
        share.setOnClickListener(v -> {
            try {
                // Use string resources for the share message
                String shareMessage = getString(R.string.share_message, 
                    getString(R.string.app_name),
                    getString(R.string.app_version));
                // The subject and the chooser title are format strings filled with the app name;
                // share_message takes both the app name and the version.
                String subject = getString(R.string.share_subject, getString(R.string.app_name));
                String chooserTitle = getString(R.string.share_chooser_title, getString(R.string.app_name));
                
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                
                // createChooser shows the app picker every time, even when a default app for
                // text/plain is set. Any exception from building or launching the intent lands in
                // the catch and shows share_error.
                startActivity(Intent.createChooser(shareIntent, chooserTitle));
            } catch (Exception e) {
                Toast.makeText(MainActivity.this, R.string.share_error, Toast.LENGTH_SHORT).show();
            }
        });
        
        // Request battery optimization exemption
        Intent intent = new Intent();
        String packageName = getPackageName();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

        // Asks only when the app is not already exempt. The system request therefore reappears
        // each time this screen is created, until the user grants the exemption.
        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + packageName));
            startActivity(intent);
        }

        // Topic subscription and token fetch both run asynchronously. Their outcomes are only
        // logged, and nothing on screen waits for them.
        firebaseMessaging.subscribeToTopic("allUsers")
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.d("FCM", "Successfully subscribed to topic: allUsers");
                    } else {
                        Log.w("FCM", "Topic subscription failed", task.getException());
                    }
                });

        // Get FCM token
        firebaseMessaging.getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w("FCM", "Fetching FCM registration token failed", task.getException());
                        return;
                    }

                    // The token value itself is neither logged nor stored here; only the fact that
                    // it arrived is recorded.
                    Log.d("FCM", "FCM Token received");
                });
    }

    /**
     * Shows an interstitial only once Unity Ads reports it is initialized; otherwise it just
     * starts a load. This activity is passed as the InterstitialAdCallback, so results arrive at
     * onAdShown and onAdFailed.
     */
    private void showInterstitialAd() {
        // Fetches the shared instance again if the field was never set.
        if (adManager == null) {
            adManager = AdManager.getInstance(this);
        }
        // Check if Unity Ads is initialized before showing
        if (UnityAds.isInitialized()) {
            adManager.showInterstitialAd(this, this);
        } else {
            adManager.loadInterstitialAd();
        }
    }

    
    @Override
    protected void onResume() {
        // Rechecks notifications on every return to the screen, for example after the Enable
        // button's settings page is closed, and asks AdManager for a new interstitial load.
        super.onResume();
        checkNotificationPermission();
        adManager.loadInterstitialAd();
    }
    
    @Override
    public void onAdShown() {
        Log.d("MainActivity", "Interstitial ad shown");
    }
    
    @Override
    public void onAdFailed() {
        // A failure is only logged; nothing here retries.
        Log.e("MainActivity", "Interstitial ad failed to load/show");
    }
    
    private void checkNotificationPermission() {
        boolean notificationsEnabled;
        
        // For Android 13 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 the platform NotificationManager answers directly, and below that
            // the compat wrapper does. Both report false when this app's notifications are turned
            // off.
            NotificationManager notificationManager = 
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationsEnabled = notificationManager.areNotificationsEnabled();
        } else {
            // For earlier versions
            notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        }
        
        // onCreate and onResume both ask; one prompt at a time is shown.
        if (!notificationsEnabled && (notificationDialog == null || !notificationDialog.isShowing())) {
            // Use AlertDialog to strongly prompt for notifications
            notificationDialog = new AlertDialog.Builder(this)
                    .setTitle("Notifications Required")
                    .setMessage("This app needs notification permission to show SMS delivery status. Without it, the app cannot function properly.")
                    .setPositiveButton("Enable", (dialog, which) -> {
                        // Opens this app's notification settings page. The dialog closes on the
                        // click, and onResume checks again when the user comes back.
                        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                        startActivity(intent);
                    })
                    .setNegativeButton("Restart", (dialog, which) -> {
                        // Relaunch the app and close this screen
                        Intent intent = getBaseContext().getPackageManager()
                                .getLaunchIntentForPackage(getBaseContext().getPackageName());
                        // getLaunchIntentForPackage returns null when the package has no launcher
                        // activity. In that case the screen just finishes without a relaunch.
                        if (intent != null) {
                            // NEW_TASK together with CLEAR_TOP starts the launcher activity and
                            // removes any activities above an existing instance of it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        finish();
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Receives each connectivity broadcast from registration in onCreate until onDestroy.
     * CONNECTIVITY_ACTION is sticky, so one broadcast also arrives right after registering. When
     * the network is down, it opens the offline screen and finishes this one, and onDestroy then
     * unregisters the receiver.
     */
    private BroadcastReceiver internetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isInternetAvailable(context)) {
                Intent noInternetIntent = new Intent(MainActivity.this, NoInternetActivity.class);
                startActivity(noInternetIntent);
                finish();
            }
        }
    };

    private boolean isInternetAvailable(Context context) {
        // Counts the device as online only when CheckInternet returns exactly "connected"; any
        // other string counts as offline.
        return CheckInternet.getNetworkInfo(context).equals("connected");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            unregisterReceiver(internetReceiver);
            receiverRegistered = false;
        }
        // Drops any queued banner reload, so no retry runs after the banner is destroyed.
        bannerRetryHandler.removeCallbacksAndMessages(null);
        if (bannerView != null) {
            // bannerView is still null when onCreate returned before building the banner.
            bannerView.destroy();
        }
    }

    /**
     * Listener for the single banner built in onCreate. Only the loaded and failed callbacks do
     * any work.
     */
    private BannerView.IListener bannerListener = new BannerView.IListener() {

        @Override
        // Occurs when the banner ad has been successfully loaded
        public void onBannerLoaded(BannerView bannerView) {
            Log.d("UnityAds", "Banner loaded");
            // Show the banner container
            banner_ad_container.setVisibility(View.VISIBLE);
        }

        @Override
        // Occurs when the banner ad has been clicked
        public void onBannerClick(BannerView bannerView) {
        }

        @Override
        // Occurs when the banner ad fails to load
        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
            Log.e("UnityAds", "Banner failed to load: " + errorInfo.errorMessage);
            // Each failed load schedules one retry 30000 ms (30 s) later on this thread's looper.
            // Retries repeat for as long as loads keep failing, until onDestroy drops them.
            bannerRetryHandler.postDelayed(() -> {
                // Try to load the banner again after 30 seconds
                MainActivity.this.bannerView.load();
            }, 30000);
        }

        @Override
        // Occurs when the banner ad has been shown to the user
        public void onBannerShown(BannerView bannerView) {
        }

        @Override
        // Occurs when the user has left the application (after clicking the ad)
        public void onBannerLeftApplication(BannerView bannerView) {
        }
    };

    private void checkForUpdate() {
        // Runs the fetch of the version URL resource on a background thread. onPostExecute runs
        // back on the main thread to compare versions and possibly show the dialog.
        new FetchVersionTask().execute(getString(R.string.versionUrl));
    }

    /**
     * The dialog cannot be cancelled. Its only button opens the fuxTelegram link, and
     * finishAffinity closes every activity in this task.
     */
    private void showUpdateDialog(String latestVersion) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.update_title, latestVersion))
                .setMessage(getString(R.string.update_message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.update_btn), (dialog, which) -> {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.fuxTelegram)));
                    startActivity(browserIntent);
                    finishAffinity(); // Close all activities
                })
                .show();
    }

    /**
     * doInBackground returns the whole response body, or null on any exception. onPostExecute, on
     * the main thread, parses that body as JSON.
     */
    private class FetchVersionTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            try {
                URL url = new URL(urls[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                // A status of 400 or more makes getInputStream throw, so the task then returns
                // null. Lines are joined with no separator, which does not change the meaning of
                // JSON.
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder result = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                connection.disconnect();
                return result.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // A null result, from any fetch failure, skips the check without telling the user.
            if (result != null) {
                try {
                    JSONObject json = new JSONObject(result);
                    // getString throws when the "version" key is missing, and the catch below
                    // swallows that. The check is plain string inequality, not an ordering:
                    // bundled "1.2" against fetched "1.3" prompts, and fetched "1.1" would prompt
                    // too.
                    String latestVersion = json.getString("version");
                    String currentVersion = getString(R.string.app_version);

                    // The screen may have closed meanwhile, and a dialog needs a live window.
                    if (!currentVersion.equals(latestVersion) && !isFinishing() && !isDestroyed()) {
                        showUpdateDialog(latestVersion);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
