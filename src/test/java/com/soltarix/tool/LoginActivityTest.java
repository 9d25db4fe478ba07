/*
 * Tests LoginActivity's Google sign-in path from the button tap to the dashboard. signInWith
 * builds the screen, taps the sign-in button, takes the intent the tap launched and feeds back a
 * result as Play services' own screen would. The success test then expects a Firebase user with
 * the account's email, MainActivity started and the login screen finishing. The failure test
 * covers a cancelled result and an account whose ID token Firebase rejects; in both the screen
 * shows a toast and stays open. A last test checks that offline the panel replaces the login form.
 */
package com.soltarix.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {
    /** Taps the button and hands back what Play services' sign-in screen would. */
    private LoginActivity signInWith(Intent playServicesResult, int resultCode) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.signInButton).performClick();
        // The launched intent is read back from the shadow because receiveResult pairs the result
        // with the request that started it.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, resultCode, playServicesResult);
        // Idling the main looper runs the result handling and any callbacks posted back to the
        // main thread before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void googleAccountSignsIntoFirebaseAndOpensDashboard() throws Exception {
        // The record and its ID token, made by the base class's idToken, carry the same id and
        // email, so the Firebase user that comes out matches the account.
        JSONObject stored = new JSONObject().put("id", "108").put("tokenId", idToken("108", "Asha Rao", "asha@example.com"))
                .put("email", "asha@example.com").put("displayName", "Asha Rao").put("expirationTime", "4102444800")
                .put("obfuscatedIdentifier", "obf-108").put("grantedScopes", new org.json.JSONArray());
        // The result carries the account under googleSignInAccount and a success status under
        // googleSignInStatus. The screen reads the sign-in outcome from these two extras.
        Intent result = new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.zaa(stored.toString()))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);

        LoginActivity activity = signInWith(result, Activity.RESULT_OK);

        assertEquals("asha@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        // The dashboard is the next started activity, and isFinishing shows the login screen
        // closed itself so back does not return to it.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledOrUnusableSignInStaysWithToast() throws Exception {
        // A cancelled result has no data intent at all, so the screen has to cope with null data.
        // It shows a toast starting with the failure prefix and does not finish.
        LoginActivity cancelled = signInWith(null, Activity.RESULT_CANCELED);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Google sign-in failed"));
        assertFalse(cancelled.isFinishing());

        // An account whose ID token names no user: Firebase refuses it.
        JSONObject stored = new JSONObject().put("id", "1").put("tokenId", "not-a-token").put("expirationTime", "4102444800")
                .put("obfuscatedIdentifier", "obf-1").put("grantedScopes", new org.json.JSONArray());
        // This result gets through the Google step, so the refusal comes from the Firebase
        // credential exchange. That shows a different toast and leaves no current user.
        LoginActivity refused = signInWith(new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.zaa(stored.toString()))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS), Activity.RESULT_OK);
        assertEquals("Authentication failed", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(refused.isFinishing());
    }

    @Test
    public void offlineShowsOfflinePanelInsteadOfLogin() {
        setOnline(false);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noInternetLayout).getVisibility());
        // Offline, the login container is GONE and only the no-internet panel shows.
        assertEquals(View.GONE, activity.findViewById(R.id.login).getVisibility());
    }
}
