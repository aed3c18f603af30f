// Stand-in for Google Mobile Ads (play-services-ads is not served): it serves no ads and takes no network.
package com.google.android.gms.ads.rewarded;

/**
 * Lacks the SDK's getType.
 */
public interface RewardItem {
    int getAmount();
}
