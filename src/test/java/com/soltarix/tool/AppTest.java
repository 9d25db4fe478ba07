/*
 * Base for the Robolectric tests. Before each test it creates Firebase's and Picasso's content
 * providers and signs out. After each it shuts down any mock server, releases AdManager and clears
 * Firebase instances. Subclasses start a MockWebServer on the fixed address the app's hosts use,
 * switch the network with setOnline, sign a user in with a built ID token, and poll the main
 * looper with waitFor while worker threads finish.
 */
package com.soltarix.tool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Base64;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetAddress;

import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** What Android does for the app at process start, and the helpers the jobs' tests share. */
public abstract class AppTest {
    @Before
    public void startProcess() {
        // Android creates the manifest's providers before any activity; Robolectric does not.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.soltarix.tool.firebaseinitprovider");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.soltarix.tool.com.squareup.picasso");
        // Signing out makes every test start with no current user, whatever an earlier test did.
        FirebaseAuth.getInstance().signOut();
    }

    /** The app's hosts (res/values/strings.xml) stand at 127.0.0.1:8765; a test's server takes their place. */
    MockWebServer server;

    void startServer(Dispatcher dispatcher) throws Exception {
        server = new MockWebServer();
        server.setDispatcher(dispatcher);
        // Binds to a fixed port, so a test may run at most one server at a time. endProcess shuts
        // it down so the next test can bind again.
        server.start(InetAddress.getByName("127.0.0.1"), 8765);
    }

    static MockResponse json(int status, String body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Switches the device's network on or off, as ConnectivityManager reports it. */
    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline is modelled as no active network at all; online is a connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @After
    public void endProcess() throws Exception {
        if (server != null) {
            server.shutdown();
        }
        // Resets AdManager's and Firebase's shared instances, so the next test's getInstance calls
        // build fresh ones.
        AdManager.release();
        FirebaseApp.clearInstancesForTest();
    }

    /** A Google ID token as Google signs it, naming a user by its claims (unsigned here). */
    static String idToken(String sub, String name, String email) throws Exception {
        JSONObject claims = new JSONObject().put("sub", sub).put("name", name).put("email", email);
        // URL-safe, unpadded and unwrapped, the base64url form that JWT segments use. The header
        // names RS256, and the third segment is a fixed string, not a real signature.
        int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
        return Base64.encodeToString("{\"alg\":\"RS256\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8), flags) + ".c2ln";
    }

    static void signIn(String name, String email) throws Exception {
        // The returned task is not awaited; callers wait for its effect themselves.
        FirebaseAuth.getInstance().signInWithCredential(
                GoogleAuthProvider.getCredential(idToken("uid-1", name, email), null));
    }

    /** Runs the main looper until the condition holds, while background threads do their part. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows five seconds. Each pass runs due main-thread work, then sleeps 10 ms so worker
        // threads can progress, and the test fails with timed out once the limit passes.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
