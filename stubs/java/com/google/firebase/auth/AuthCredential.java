/* Stand-in for Firebase Authentication: a sign-in credential (see FirebaseAuth). */
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
