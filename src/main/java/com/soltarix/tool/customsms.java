/*
 * Takes a phone number and message, checks them with ScheduleSms, and sends them once the user has
 * watched a rewarded ad from AdManager. validateAndPrepareSMS keeps the formatted number and the
 * message in fields, because the send happens later in onRewardEarned. That method broadcasts them
 * with the signed-in user's email to ScheduledSmsReceiver. onAdShown disables the button, and
 * onRewardEarned or onAdFailed enables it again.
 */
package com.soltarix.tool;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.unity3d.ads.UnityAds;

public class customsms extends AppCompatActivity implements AdManager.RewardedAdCallback {
    private AdManager adManager;
    private FirebaseAuth mAuth;
    private EditText phoneInput, messageInput;
    private Button sendButton;
    private String pendingPhone;
    private String pendingMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customsms);

        phoneInput = findViewById(R.id.phoneinp);
        messageInput = findViewById(R.id.messageInp);
        sendButton = findViewById(R.id.sendBtn);

        mAuth = FirebaseAuth.getInstance();
        adManager = AdManager.getInstance(this);

        sendButton.setOnClickListener(v -> validateAndPrepareSMS());
    }

    private void validateAndPrepareSMS() {
        String phone = phoneInput.getText().toString().trim();
        String message = messageInput.getText().toString().trim();

        // Both values are trimmed first, so input of only spaces is refused here, before
        // ScheduleSms sees it.
        if (phone.isEmpty() || message.isEmpty()) {
            Toast.makeText(this, "All fields are required", Toast.LENGTH_SHORT).show();
            return;
        }
        // A false result stops here without a toast of its own.
        if (!ScheduleSms.validatePhoneAndMessage(this, phone, message)) return;

        // The ad result arrives later through onRewardEarned.
        pendingPhone = ScheduleSms.formatPhone(phone);
        pendingMessage = message;
        // Without initialised ads, nothing is sent. The load is started so a later press can show
        // the ad.
        if (UnityAds.isInitialized()) {
            adManager.showRewardedAd(this, this);
        } else {
            Toast.makeText(this, "Ads not ready yet. Please try again.", Toast.LENGTH_SHORT).show();
            adManager.loadRewardedAd();
        }
    }

    @Override
    public void onRewardEarned() {
        FirebaseUser user = mAuth.getCurrentUser();
        // The user is checked only once the reward arrives; without a signed-in user, nothing is
        // sent.
        if (user == null) {
            Toast.makeText(this, "Authentication required", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sent at once: ScheduledSmsReceiver posts it to the SMS host and notifies the result.
        sendBroadcast(new Intent(this, ScheduledSmsReceiver.class)
                .putExtra("phone", pendingPhone)
                .putExtra("message", pendingMessage)
                .putExtra("user_id", user.getEmail()));

        // The fields are cleared, but pendingPhone and pendingMessage keep their values until the
        // next valid press replaces them.
        phoneInput.setText("");
        messageInput.setText("");
        sendButton.setEnabled(true);
        Toast.makeText(this, "SMS sent off", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdShown() {
        // Blocks a second press while the ad is on screen.
        sendButton.setEnabled(false);
    }

    @Override
    public void onAdFailed() {
        Toast.makeText(this, "Ad failed to load. Please try again.", Toast.LENGTH_SHORT).show();
        sendButton.setEnabled(true);
    }
}
