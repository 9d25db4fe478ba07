/*
 * Wraps the Unity Ads SDK in a process-wide singleton that initializes the SDK, keeps one rewarded
 * and one interstitial placement loaded, and shows them on request. The initialize and load calls
 * run on a two-thread executor. Every SDK callback is reposted to a main-thread handler, where the
 * loaded flags, the retry counter and the caller callbacks are updated. Finishing initialization
 * loads both placements, the start of a show clears that placement's loaded flag, and completion
 * or failure of a show starts a new load. Failed loads and failed initialization are retried after
 * a fixed delay, and release shuts both executors down and drops the instance.
 */
package com.soltarix.tool;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Passed as the listener only for initialization, rewarded loads and rewarded shows; interstitial
 * loads and shows use their own anonymous listeners.
 */
public class AdManager implements IUnityAdsInitializationListener,
        IUnityAdsLoadListener, IUnityAdsShowListener {

    /**
     * Any placement ID other than REWARDED_AD_UNIT is treated as the interstitial, both when
     * choosing which load to retry and when choosing which start time logLoadTime uses.
     */
    private static final String REWARDED_AD_UNIT = "CustomSms";
    private static final String INTERSTITIAL_AD_UNIT = "Interstitial_Android";
    private static final boolean TEST_MODE = false;

    /**
     * After release sets this to null, the next getInstance builds a new manager with fresh
     * executors and initializes the SDK again.
     */
    private static AdManager instance;

    /**
     * If the referenced context has been collected, getSafeContext returns null and
     * initializeUnityAds queues nothing.
     */
    private WeakReference<Context> appContextRef;
    /**
     * Used only for delayed retries of loads and initialization.
     */
    private final ScheduledExecutorService adScheduler;
    /**
     * Runs UnityAds.initialize and UnityAds.load off the calling thread.
     */
    private final ExecutorService adExecutor;
    private final Handler mainHandler;

    /**
     * Set true by load callbacks and false when a show starts, always inside a main-handler post.
     */
    private boolean isRewardedAdLoaded = false;
    private boolean isInterstitialAdLoaded = false;

    private final String unityGameId;
    /**
     * Only a logging threshold; a slow load is never cancelled.
     */
    private static final long LOAD_TIMEOUT_MS = 10000;
    /**
     * Recorded on the caller's thread when a load is requested, then read by logLoadTime for the
     * matching placement.
     */
    private long adLoadStartTime;
    private long interstitialLoadStartTime;
    private static final int MAX_RETRIES = 3;
    /**
     * One counter for both placements: any successful load resets it to 0, and each load failure
     * increments it. After three failures with no success in between, a fourth failure is only
     * logged and no retry is scheduled.
     */
    private int retryCount = 0;
    /**
     * Initialization retries use the same delay but are not counted against MAX_RETRIES.
     */
    private static final long RETRY_DELAY_MS = 3000;

    /**
     * Invoked on the main thread: onAdShown when a show starts, onRewardEarned only for a
     * COMPLETED show, onAdFailed on a show failure.
     */
    public interface RewardedAdCallback {
        void onRewardEarned();
        void onAdFailed();
        void onAdShown();
    }

    /**
     * onAdShown fires when the show starts and onAdFailed on a show failure; completing a show
     * does not call either.
     */
    public interface InterstitialAdCallback {
        void onAdShown();
        void onAdFailed();
    }

    /**
     * Each holds the callback from the latest show call and is replaced on every show; neither is
     * ever cleared.
     */
    private  InterstitialAdCallback interstitialAdCallback;
    private  RewardedAdCallback rewardedAdCallback;

    /**
     * The executors and handler must exist before initializeUnityAds, which queues work on
     * adExecutor; the game ID comes from a string resource.
     */
    private AdManager(Context context) {
        this.adScheduler = Executors.newScheduledThreadPool(2);
        this.adExecutor = Executors.newFixedThreadPool(2);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.appContextRef = new WeakReference<>(context.getApplicationContext());
        this.unityGameId = context.getString(R.string.unity_game_id);
        initializeUnityAds();
    }

    /**
     * Synchronized so that concurrent first calls create one instance; later calls ignore their
     * context argument.
     */
    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized void release() {
        if (instance != null) {
            instance.shutdownExecutors();
            instance = null;
        }
    }

    /**
     * Waits up to 2 s for each executor in turn, so the caller can block for about 4 s before
     * remaining tasks are forced to stop; on interrupt both are forced down and the thread's
     * interrupt flag is restored.
     */
    private void shutdownExecutors() {
        try {
            adExecutor.shutdown();
            adScheduler.shutdown();
            if (!adExecutor.awaitTermination(2, TimeUnit.SECONDS)) {
                adExecutor.shutdownNow();
            }
            if (!adScheduler.awaitTermination(2, TimeUnit.SECONDS)) {
                adScheduler.shutdownNow();
            }
        } catch (InterruptedException e) {
            adExecutor.shutdownNow();
            adScheduler.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }

    private void initializeUnityAds() {
        final Context context = getSafeContext();
        if (context != null) {
            // Passing this as the listener means onInitializationComplete or
            // onInitializationFailed follows.
            adExecutor.execute(() -> UnityAds.initialize(
                    context,
                    unityGameId,
                    TEST_MODE,
                    AdManager.this
            ));
        }
    }

    public void loadRewardedAd() {
        // If the SDK is not yet initialized when the queued task runs, the load is skipped
        // silently; onInitializationComplete requests it again later.
        adLoadStartTime = System.currentTimeMillis();
        adExecutor.execute(() -> {
            if (UnityAds.isInitialized()) {
                UnityAds.load(REWARDED_AD_UNIT, AdManager.this);
            }
        });
    }

    public void loadInterstitialAd() {
        interstitialLoadStartTime = System.currentTimeMillis();
        adExecutor.execute(() -> {
            if (UnityAds.isInitialized()) {
                // A separate listener is used so interstitial load results never reach this
                // class's own onUnityAdsAdLoaded, which handles only the rewarded placement.
                UnityAds.load(INTERSTITIAL_AD_UNIT, new IUnityAdsLoadListener() {
                    @Override
                    public void onUnityAdsAdLoaded(String placementId) {
                        mainHandler.post(() -> {
                            isInterstitialAdLoaded = true;
                            retryCount = 0;
                            logLoadTime(placementId);
                        });
                    }

                    @Override
                    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                        // Failures share handleAdLoadFailure, and with it the retry counter, with
                        // the rewarded placement.
                        mainHandler.post(() -> handleAdLoadFailure(placementId, error, message));
                    }
                });
            }
        });
    }

    public void showRewardedAd(final Activity activity, final RewardedAdCallback callback) {
        mainHandler.post(() -> {
            // When the SDK is not initialized or the ad is not loaded, the caller's callback is
            // never stored or invoked, and the caller only gets a toast.
            if (!UnityAds.isInitialized()) {
                showToast(activity, "Ads not ready");
                return;
            }

            if (isRewardedAdLoaded) {
                // Stored before show so that this class's show-listener methods can reach it.
                rewardedAdCallback = callback;
                UnityAds.show(activity, REWARDED_AD_UNIT, this);
            } else {
                showToast(activity, "Ad loading... Try again soon");
                loadRewardedAd();
            }
        });
    }

    /**
     * Unlike showRewardedAd, there is no initialization check and no toast; if nothing is loaded
     * it only requests a load and never calls the callback.
     */
    public void showInterstitialAd(final Activity activity, final InterstitialAdCallback callback) {
        mainHandler.post(() -> {
            if (isInterstitialAdLoaded) {
                interstitialAdCallback = callback;
                UnityAds.show(activity, INTERSTITIAL_AD_UNIT, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        // Completion only reloads; interstitialAdCallback is not notified here.
                        mainHandler.post(() -> {
                            loadInterstitialAd();
                        });
                    }

                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                        mainHandler.post(() -> {
                            if (interstitialAdCallback != null) {
                                interstitialAdCallback.onAdFailed();
                            }
                            loadInterstitialAd();
                        });
                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                        mainHandler.post(() -> {
                            // Clearing the flag at show start means a second show request during
                            // playback triggers a load rather than another show.
                            isInterstitialAdLoaded = false;
                            if (interstitialAdCallback != null) {
                                interstitialAdCallback.onAdShown();
                            }
                        });
                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {
                    }
                });
            } else {
                loadInterstitialAd();
            }
        });
    }

    /**
     * The retry runs on a scheduler thread and then queues the load on adExecutor. Example: the
     * first three failures each schedule a reload 3000 ms later, and the fourth failure schedules
     * none.
     */
    private void handleAdLoadFailure(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        Log.e("UnityAds", "Load failed for " + placementId + ": " + error + " - " + message);
        if (retryCount < MAX_RETRIES) {
            retryCount++;
            adScheduler.schedule(() -> {
                if (placementId.equals(REWARDED_AD_UNIT)) {
                    loadRewardedAd();
                } else {
                    loadInterstitialAd();
                }
            }, RETRY_DELAY_MS, TimeUnit.MILLISECONDS);
        }
    }

    private void scheduleRetryInitialization() {
        // No limit applies; this repeats every RETRY_DELAY_MS for as long as initialization keeps
        // failing.
        adScheduler.schedule(this::initializeUnityAds, RETRY_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    private Context getSafeContext() {
        return appContextRef != null ? appContextRef.get() : null;
    }

    private void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Example: a load requested at 1000 ms that finishes at 12500 ms gives 11500 ms, which is
     * above 10000 ms and logs a warning.
     */
    private void logLoadTime(String placementId) {
        long loadTime = System.currentTimeMillis()
                - (placementId.equals(REWARDED_AD_UNIT) ? adLoadStartTime : interstitialLoadStartTime);
        Log.d("UnityAds", placementId + " loaded in " + loadTime + "ms");
        if (loadTime > LOAD_TIMEOUT_MS) {
            Log.w("UnityAds", "Ad loading took too long (" + loadTime + "ms)");
        }
    }

    @Override
    public void onInitializationComplete() {
        mainHandler.post(() -> {
            Log.d("UnityAds", "SDK Initialized");
            // These are the first loads requested after initialization; loads asked for earlier
            // were skipped because the SDK was not ready.
            loadRewardedAd();
            loadInterstitialAd();
        });
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        mainHandler.post(() -> {
            Log.e("UnityAds", "Init failed: " + error + " - " + message);
            scheduleRetryInitialization();
        });
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        mainHandler.post(() -> {
            // The placement check keeps any other placement from setting the rewarded flag.
            if (placementId.equals(REWARDED_AD_UNIT)) {
                isRewardedAdLoaded = true;
                retryCount = 0;
                logLoadTime(placementId);
            }
        });
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        mainHandler.post(() -> handleAdLoadFailure(placementId, error, message));
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        mainHandler.post(() -> {
            Log.e("UnityAds", "Show failed: " + error + " - " + message);
            // isRewardedAdLoaded is left unchanged here, so it keeps whatever value it had before
            // the show.
            if (rewardedAdCallback != null) {
                rewardedAdCallback.onAdFailed();
            }
            loadRewardedAd();
        });
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        mainHandler.post(() -> {
            isRewardedAdLoaded = false;
            if (rewardedAdCallback != null) {
                rewardedAdCallback.onAdShown();
            }
        });
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {

    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        mainHandler.post(() -> {
            // The reward is granted only for COMPLETED; any other completion state, such as a
            // skip, just reloads.
            if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                if (rewardedAdCallback != null) {
                    rewardedAdCallback.onRewardEarned();
                }
            }
            loadRewardedAd();
        });
    }
}
