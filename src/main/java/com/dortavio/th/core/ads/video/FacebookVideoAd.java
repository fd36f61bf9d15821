/*
 * Wraps one Facebook Audience Network rewarded video ad as static state that Lua drives through
 * the Cocos2d-x bridge. registerRewardVideoAd must run first: it creates the ad, attaches the
 * listener and starts the first load, and loadAd and getISLoaded use the instance without a null
 * check. When a video plays to the end, the listener sends a JSON result to the handle stored by
 * setLoadVideoCallback and starts loading the next ad. getISLoaded answers a one-shot Lua handle
 * with "1" or "0", starting a load when no ad is ready.
 */
package com.dortavio.th.core.ads.video;

import android.util.Log;

import com.apollo.pig.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.S2SRewardedVideoAdListener;
import com.dortavio.th.core.Cocos2dxActivityUtil;
import com.dortavio.th.core.Cocos2dxActivityWrapper;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;

public class FacebookVideoAd {

    private static String TAG = "FacebookVideoAd";

    /**
     * The single shared ad instance. It is null before registerRewardVideoAd and after
     * destroyRewardVideoAd.
     */
    private static RewardedVideoAd rewardedVideoAd;

    /**
     * Lua function handle for completed-video results, where -1 means none is set. The handle is
     * never released here, so the same handle serves every completed video.
     */
    public static int loadVideoCallback = -1;

    /**
     * Lua sets the handle that gets each completed video's result.
     */
    public static void setLoadVideoCallback(int callback) {
        loadVideoCallback = callback;
    }

    /**
     * Handle for a one-shot load-state query. callLuaLoadState releases it and resets it to -1
     * after one answer.
     */
    public static int stateCallback = -1;

    public static void registerRewardVideoAd() {

        // The placement id comes from a string resource. The listener below receives every load,
        // show and reward event for this instance.
        rewardedVideoAd = new RewardedVideoAd(AppActivity.getContext(), AppActivity.getContext().getString(R.string.facebook_ad_id));

        rewardedVideoAd.setAdListener(new S2SRewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Rewarded video ad failed to load
                Log.e(TAG, "Rewarded video ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                Log.d(TAG, "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded Video ad impression
                Log.d(TAG, "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video View Completed - the video has been played to the end.
                Log.d(TAG, "Rewarded video completed!");
                // Lua receives {"ret":"0","amount":"0"} with both values as strings. putOpt
                // declares JSONException, hence the catch, which only prints the trace, so Lua
                // gets nothing if building fails.
                JSONObject jsonData = new JSONObject();
                try {
                    jsonData.putOpt("ret", "0");
                    jsonData.putOpt("amount", "0");
                    callLuaCallback(jsonData.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A new load starts right after a completed view so that a later show can find an
                // ad ready.
                loadAd();
            }

            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed
                Log.d(TAG, "Rewarded video ad closed!");
            }

            @Override
            public void onRewardServerFailed() {

            }

            @Override
            public void onRewardServerSuccess() {

            }
        });
        loadAd();
    }

    /**
     * Delivers the message only after the activity is resumed, and then on the GL thread where Lua
     * runs. With no handle set (-1), the message is dropped.
     */
    private static void callLuaCallback(final String message) {
        if (loadVideoCallback != -1) {
            Cocos2dxActivityUtil.runOnResumed(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxActivityUtil.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(loadVideoCallback, message);
                        }
                    });
                }
            });
        }
    }

    public static void destroyRewardVideoAd() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

    /**
     * Shows only an ad that is loaded and not invalidated. Otherwise it just starts a load and
     * shows nothing, so Lua learns readiness only through getISLoaded.
     */
    public static void showRewardVideoAd(String type, String reward) {
        Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
            if (rewardedVideoAd.isAdInvalidated()) {
                loadAd();
            } else {
                rewardedVideoAd.show();
            }
        } else {
            loadAd();
        }
    }

    /**
     * The SDK load call is posted to the UI thread, so this method can be called from the GL
     * thread. The outcome arrives later through the listener.
     */
    public static void loadAd() {
        AppActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardedVideoAd.loadAd();
            }
        });
    }

    /**
     * Stores the handle, then answers "1" if an ad is loaded. Otherwise it starts a load and
     * answers "0" at once without waiting for the load. A handle of -1 gets no answer.
     */
    public static void getISLoaded(final int callback) {
        stateCallback = callback;
        if (rewardedVideoAd.isAdLoaded()) {
            if (stateCallback != -1) {
                callLuaLoadState(callback, "1");
            }
        } else {
            loadAd();
            if (stateCallback != -1) {
                callLuaLoadState(callback, "0");
            }
        }
    }

    /**
     * Posts the call to the GL thread only when the wrapper activity exists. A handle other than
     * -1 is released after its single call, so Lua must pass a fresh handle for each query.
     */
    static void callLuaLoadState(final int callback, final String message) {
        if (Cocos2dxActivityWrapper.getContext() != null) {
            Cocos2dxActivityUtil.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, message);
                    if (callback != -1) {
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
                        stateCallback = -1;
                    }
                }
            });
        }
    }

}
