/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served here).
 * No sign-in server is reached: a Google ID token signs in the user that its claims name, and the
 * user lives as long as the process. Only the members the app calls.
 */
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /** Reads the subject, name, email and picture claims of the credential's ID token. */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            String payload = credential.idToken.split("\\.")[1];
            JSONObject claims = new JSONObject(new String(
                    Base64.decode(payload, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP),
                    StandardCharsets.UTF_8));
            String uid = claims.optString("sub");
            if (uid.isEmpty()) {
                throw new IllegalArgumentException("the token names no user");
            }
            String picture = claims.optString("picture");
            currentUser = new FirebaseUser(uid, claims.optString("name", null),
                    claims.optString("email", null), picture.isEmpty() ? null : Uri.parse(picture));
            return Tasks.forResult(new AuthResult() { });
        } catch (Exception e) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is malformed: " + e.getMessage()));
        }
    }
}
