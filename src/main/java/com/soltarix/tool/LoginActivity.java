/*
 * Signs the user in with a Google account, then with Firebase, then opens MainActivity and closes
 * itself. The button starts Google's sign-in screen with RC_SIGN_IN. onActivityResult takes the
 * returned account's ID token and exchanges it for a Firebase credential. Whether the login panel
 * or the offline panel shows follows CheckInternet at creation and again on every connectivity
 * broadcast while the screen lives.
 */
package com.soltarix.tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

public class LoginActivity extends AppCompatActivity {
    /**
     * Tags the sign-in request, so onActivityResult handles only results coming back from it.
     */
    private static final int RC_SIGN_IN = 9001;
    private FirebaseAuth mAuth;
    private GoogleSignInClient googleSignInClient;
    private LinearLayout loginLayout, noInternetLayout;
    private BroadcastReceiver internetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Recomputes the panels from the current network state rather than the broadcast's
            // extras, so it covers both losing and regaining a connection.
            showPanelForConnection();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mAuth = FirebaseAuth.getInstance();
        loginLayout = findViewById(R.id.login);
        noInternetLayout = findViewById(R.id.noInternetLayout);
        Button signInButton = findViewById(R.id.signInButton);

        // requestIdToken with the web client ID makes the account carry the ID token that
        // firebaseAuthWithGoogle needs.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        signInButton.setOnClickListener(v ->
                startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN));

        // Sets the panel once before registering, so the screen is right before any broadcast
        // arrives.
        showPanelForConnection();
        registerReceiver(internetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void showPanelForConnection() {
        boolean online = CheckInternet.getNetworkInfo(this).equals("connected");
        loginLayout.setVisibility(online ? View.VISIBLE : View.GONE);
        noInternetLayout.setVisibility(online ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            try {
                // getResult throws ApiException when sign-in was cancelled or failed, and its
                // status code goes into the toast.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data)
                        .getResult(ApiException.class);
                firebaseAuthWithGoogle(account.getIdToken());
            } catch (ApiException e) {
                Toast.makeText(this, "Google sign-in failed (" + e.getStatusCode() + ")", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void firebaseAuthWithGoogle(String idToken) {
        // The access token argument is null because only the ID token is used. The listener is
        // bound to this activity, so it is removed when the activity stops and a late result does
        // not start MainActivity from a stopped screen.
        mAuth.signInWithCredential(GoogleAuthProvider.getCredential(idToken, null))
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    } else {
                        Toast.makeText(this, "Authentication failed", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate always registers the receiver, so unregistering here needs no guard.
        unregisterReceiver(internetReceiver);
    }
}
