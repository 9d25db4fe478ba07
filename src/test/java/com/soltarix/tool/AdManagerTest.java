/*
 * Checks under Robolectric that AdManager's rewarded ad calls back shown and then reward. It also
 * checks that a later SKIPPED completion for the CustomSms placement adds no second reward. The
 * test keeps asking to show until the first event arrives.
 */
package com.soltarix.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest extends AppTest {
    @Test
    public void rewardedAdReachesRewardOnlyWhenItCompletes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        AdManager.RewardedAdCallback callback = new AdManager.RewardedAdCallback() {
            public void onRewardEarned() { events.add("reward"); }
            public void onAdFailed() { events.add("failed"); }
            public void onAdShown() { events.add("shown"); }
        };
        AdManager adManager = AdManager.getInstance(activity);
        // Until the rewarded placement has loaded, a show asks to try again.
        waitFor(() -> {
            adManager.showRewardedAd(activity, callback);
            shadowOf(Looper.getMainLooper()).idle();
            // Any event ends the wait, so a failed show would appear in events and fail the
            // assertion below rather than time out.
            return !events.isEmpty();
        });
        assertEquals(List.of("shown", "reward"), events);

        // The completion is fed straight into AdManager's callback. The list staying the same
        // shows that a completion after the reward is not counted again.
        adManager.onUnityAdsShowComplete("CustomSms", UnityAds.UnityAdsShowCompletionState.SKIPPED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("shown", "reward"), events);
    }
}
