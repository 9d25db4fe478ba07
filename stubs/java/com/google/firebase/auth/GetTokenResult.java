/* Stand-in for Firebase Authentication: the result of an ID token refresh (see FirebaseAuth). */
package com.google.firebase.auth;

public class GetTokenResult {
}
