// Stand-in for Google Mobile Ads (play-services-ads is not served): it serves no ads and takes no network.
// Loading always hands an ad to the callback; showing it grants REWARD_AMOUNT at once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * load and show call back before returning, and show ignores its activity; the SDK calls back
 * later.
 */
public class RewardedAd {
    // The real amount is set for the ad unit on the ad server.
    public static final int REWARD_AMOUNT = 5;

    private FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
    };

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        callback.onAdLoaded(new RewardedAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        fullScreenContentCallback.onAdShowedFullScreenContent();
        listener.onUserEarnedReward(() -> REWARD_AMOUNT);
        fullScreenContentCallback.onAdDismissedFullScreenContent();
    }
}
