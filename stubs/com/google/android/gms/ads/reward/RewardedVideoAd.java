// Stand-in for Google Mobile Ads' rewarded video ad, with no ad server: a load fills at once
// unless the ad unit id is empty, and show plays a loaded ad to its end, earning one reward.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the request and calls the listener before returning, unlike Google's ad, which
     * fetches over the network and reports later.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        if (adUnitId.isEmpty()) {
            listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }
        loaded = true;
        listener.onRewardedVideoAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A shown ad is used up: it is unloaded before its listener hears of it. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem(1));
        listener.onRewardedVideoAdClosed();
    }

    public void destroy(Context context) {
        loaded = false;
    }
}
