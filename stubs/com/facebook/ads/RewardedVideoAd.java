// Stand-in for Facebook Audience Network's rewarded video ad, with no ad server: a load fills at
// once unless the placement id is empty, and show plays a loaded ad to its end.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {

    private final String placementId;
    private S2SRewardedVideoAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(S2SRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * The listener hears the outcome before loadAd returns; Audience Network answers later, after
     * a network request.
     */
    public void loadAd() {
        if (placementId.isEmpty()) {
            listener.onError(this, new AdError("empty placement id"));
            return;
        }
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    /** A shown ad is used up: it is unloaded before its listener hears of it. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }

    public void destroy() {
        loaded = false;
        destroyed = true;
    }
}
