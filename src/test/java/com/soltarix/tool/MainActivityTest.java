/*
 * Tests the dashboard for a signed-in user: the greeting, profile image, banner ad, tool cards,
 * sharing, logout, the update check and the reaction to losing connectivity. @Before signs a user
 * in through the base class before each test. dashboard() waits for the greeting and empties the
 * queue of started activities, so each test sees only what it triggers itself. updateCheckedOn
 * serves a version document from the base class's mock server and steps both the looper and real
 * time so the background check can answer. The offline tests follow the hand-off to
 * NoInternetActivity and back again.
 */
package com.soltarix.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.unity3d.services.banners.BannerView;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {
    @Before
    public void signedIn() throws Exception {
        signIn("Asha Rao", "asha@example.com");
    }

    private MainActivity dashboard() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.name);
        // The greeting arrives asynchronously and shows only the first word of the display name
        // that signedIn set, so the test polls until the text matches.
        waitFor(() -> name.getText().toString().equals("Asha"));
        // At start the only screen opened is the battery-optimisation request. Reading the list
        // also empties the queue, so later getNextStartedActivity calls see only intents a test
        // triggers.
        assertEquals(List.of(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS), startedScreens(activity));
        return activity;
    }

    /** Every activity the screen started, as Android would be asked to open them. */
    private static List<String> startedScreens(MainActivity activity) {
        List<String> screens = new ArrayList<>();
        // Each call pops one intent until the shadow returns null, so this method uses up the
        // queue. Implicit intents have no component and are listed by their action, which is how
        // the battery settings request appears.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            screens.add(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
        }
        return screens;
    }

    /**
     * Reads only the next started intent and needs it to have a component, so it suits explicit
     * navigation but not the share or Telegram buttons.
     */
    private String clickAndGetStarted(MainActivity activity, int cardId) {
        activity.findViewById(cardId).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void dashboardGreetsUserAndOpensEachTool() throws Exception {
        MainActivity activity = dashboard();
        ImageView photo = activity.findViewById(R.id.profileImageView);
        // getCreatedFromResId shows that the profile image was set from the logo resource.
        assertEquals(R.drawable.logo, shadowOf(photo.getDrawable()).getCreatedFromResId());

        FrameLayout banner = activity.findViewById(R.id.banner_ad_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // After setup the banner container is visible and its first child is the banner view.
        assertTrue(banner.getChildAt(0) instanceof BannerView);

        assertEquals(HomeActivity.class.getName(), clickAndGetStarted(activity, R.id.goToHomeButton));
        assertEquals(customsms.class.getName(), clickAndGetStarted(activity, R.id.CustomSms));
        assertEquals(ScheduleSms.class.getName(), clickAndGetStarted(activity, R.id.ScheduleSms));
        assertEquals(downloadVid.class.getName(), clickAndGetStarted(activity, R.id.Downloadbtn));
        assertEquals(InstaDownload.class.getName(), clickAndGetStarted(activity, R.id.instaDownload));
        assertEquals(EncDec.class.getName(), clickAndGetStarted(activity, R.id.EncDecBtn));

        // The Telegram button starts an intent whose data is a tg: scheme URI naming the channel,
        // not a web link.
        activity.findViewById(R.id.telegramBtn).performClick();
        assertEquals("tg://resolve?domain=sample_tools_channel",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareBuildsChooserFromShareStrings() throws Exception {
        MainActivity activity = dashboard();
        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // EXTRA_TITLE holds a CharSequence, hence the toString before comparing.
        assertEquals("Share FuxTool via", chooser.getStringExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the share_message resource formatted with the app name and version, so
        // changing either format argument breaks this assertion.
        assertEquals(activity.getString(R.string.share_message, "FuxTool", "1.0"), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Try FuxTool", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void logoutSignsOutAndReturnsToLogin() throws Exception {
        MainActivity activity = dashboard();
        assertEquals(LoginActivity.class.getName(), clickAndGetStarted(activity, R.id.logout_button));
        // Logout both signs the user out of Firebase and finishes the dashboard, so back cannot
        // return to it signed out.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedOutDashboardSendsToLoginWithNoUpdateDialog() throws Exception {
        // This undoes the sign-in from @Before. A newer version is still served, so the test also
        // proves no update dialog appears for a signed-out user.
        FirebaseAuth.getInstance().signOut();
        MainActivity activity = updateCheckedOn("{\"version\": \"2.0\"}",
                () -> Robolectric.buildActivity(MainActivity.class).setup().get());
        assertTrue(startedScreens(activity).contains(LoginActivity.class.getName()));
        assertTrue(activity.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Opens the screen while the versionUrl document is served, and lets its update check answer. */
    private MainActivity updateCheckedOn(String document, Callable<MainActivity> screen) throws Exception {
        // The dispatcher answers every request with the same document whatever its path, so a test
        // chooses the outcome by the document alone.
        startServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return json(200, document);
            }
        });
        MainActivity activity = screen.call();
        // Waiting for exactly one request confirms the check ran once. idleFor then runs work
        // posted with a short delay, the real 300 ms sleep gives the network thread time to post
        // its answer, and the final idle delivers that answer on the main thread.
        waitFor(() -> server.getRequestCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void newerVersionOpensUpdateDialogWhoseButtonOpensTelegramAndCloses() throws Exception {
        // 2.0 is newer than the app's 1.0, so a dialog appears and its title names the new
        // version.
        MainActivity activity = updateCheckedOn("{\"version\": \"2.0\"}", this::dashboard);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version 2.0 is out", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's positive button opens the channel's web address and finishes the dashboard.
        assertEquals("https://t.me/sample_tools_channel", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sameVersionOrNoVersionChangesNothing() throws Exception {
        // Serving the app's own version shows no dialog. The server is then shut down so that
        // updateCheckedOn can start a fresh one, whose request count starts again at zero.
        updateCheckedOn("{\"version\": \"1.0\"}", this::dashboard);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        server.shutdown();
        // A document with no version field must also leave the screen without a dialog.
        updateCheckedOn("{\"download\": {}}", this::dashboard);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void goingOfflineOpensNoInternetScreen() throws Exception {
        MainActivity activity = dashboard();
        setOnline(false);
        // Sending CONNECTIVITY_ACTION by hand wakes the dashboard's registered receiver, which
        // finds no connection, opens the offline screen and finishes.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NoInternetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineStartOpensNoInternetScreenWhichReturnsOnceOnline() {
        setOnline(false);
        // Android goes straight to onDestroy when onCreate finishes the activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(NoInternetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // This offline screen keeps polling for a connection. While still offline, three seconds
        // of looper time start nothing.
        NoInternetActivity offline = Robolectric.buildActivity(NoInternetActivity.class).setup().get();
        // A second offline screen that the user leaves with back stops polling.
        Robolectric.buildActivity(NoInternetActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(offline).getNextStartedActivity());
        setOnline(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Once back online the next three seconds start MainActivity exactly once. The following
        // null shows there is no second start, and the offline screen finishes.
        assertEquals(MainActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(offline).getNextStartedActivity());
        assertTrue(offline.isFinishing());
    }
}
