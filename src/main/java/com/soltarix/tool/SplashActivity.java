/*
 * Fades in the logo, name and slogan, then after three seconds opens MainActivity when Firebase
 * reports a signed-in user and LoginActivity otherwise, closing itself either way.
 */
package com.soltarix.tool;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class SplashActivity extends AppCompatActivity {
    private static final int SPLASH_DELAY = 3000; // 3 seconds
    /**
     * Main-thread handler holding the delayed navigation, so onDestroy can cancel it if the user
     * leaves first.
     */
    private final Handler handler = new Handler();
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Safe Firebase initialization
        try {
            mAuth = FirebaseAuth.getInstance();
        } catch (Exception e) {
            Log.e("FirebaseError", "Firebase initialization failed", e);
        }

        ImageView logo = findViewById(R.id.logo);
        TextView appName = findViewById(R.id.appName);
        TextView slogan = findViewById(R.id.slogan);

        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        logo.startAnimation(fadeIn);
        appName.startAnimation(fadeIn);
        slogan.startAnimation(fadeIn);

        // If FirebaseAuth failed to initialise, mAuth is null and getCurrentUser throws a
        // NullPointerException. The catch below turns that into a null user, which leads to the
        // login screen.
        handler.postDelayed(() -> {
            // Safe user session check
            FirebaseUser user = null;
            try {
                user = mAuth.getCurrentUser();
            } catch (Exception e) {
                Log.e("FirebaseError", "Error getting current user", e);
            }

            Intent intent;
            if (user != null) {
                intent = new Intent(SplashActivity.this, MainActivity.class);
            } else {
                intent = new Intent(SplashActivity.this, LoginActivity.class);
            }
            startActivity(intent);
            finish();
        }, SPLASH_DELAY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null); // Prevent memory leaks
    }
}
