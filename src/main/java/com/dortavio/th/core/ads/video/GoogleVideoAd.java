/*
 * Wraps the Google Mobile Ads rewarded video instance as static state controlled from Lua through
 * the Cocos2d-x bridge. registerRewardVideoAd fetches the instance, attaches the listener and
 * starts the first load, and the other methods need it to have run. A granted reward sends JSON to
 * the handle set by setLoadVideoCallback, and a new ad is requested whenever the video is closed.
 * showRewardVideoAd and getISLoaded check readiness on the UI thread, and answers go back to Lua
 * on the GL thread.
 */
package com.dortavio.th.core.ads.video;

import android.util.Log;

import com.apollo.pig.R;
import com.dortavio.th.core.Cocos2dxActivityUtil;
import com.dortavio.th.core.Cocos2dxActivityWrapper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;

public class GoogleVideoAd {

    private static String TAG = "GoogleVideoAd";

    private static RewardedVideoAd rewardedVideoAd;

    /**
     * Lua handle for reward results, where -1 means none is set. It is not released after use, so
     * it stays valid across videos.
     */
    public static int loadVideoCallback = -1;

    /**
     * Lua sets the handle that gets each completed video's result.
     */
    public static void setLoadVideoCallback(int callback) {
        loadVideoCallback = callback;
    }

    /**
     * Handle of the pending load-state query. callLuaLoadState resets it to -1 once the query is
     * answered.
     */
    public static int stateCallback = -1;

    public static boolean isNeedReward = false;

    public static void registerRewardVideoAd() {
        // MobileAds returns a shared rewarded video instance for this context. The listener set on
        // it receives all of its events.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(AppActivity.getContext());

        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                //视频加载完成回调
                Log.d(TAG, "onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                //视频打开回调
                Log.d(TAG, "onRewardedVideoAdOpened");
                isNeedReward = false;
            }

            @Override
            public void onRewardedVideoStarted() {
                //视频开始播放回调
                Log.d(TAG, "onRewardedVideoStarted");
                isNeedReward = false;
            }

            @Override
            public void onRewardedVideoAdClosed() {
                //视频播放完关闭回调
                Log.d(TAG, "onRewardedVideoAdClosed");
                // Reloading happens on close rather than on reward, so a new ad is requested each
                // time a video is dismissed, whether or not it was watched through.
                loadAd();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                //视频播放完成回调，并获得对应的奖励物品
                Log.d(TAG, "onRewarded rewardItem.length = " + rewardItem.getAmount());
                JSONObject jsonData = new JSONObject();
                try {
                    // Lua receives {"ret":"0","type":"2"}, and the reward amount is only logged.
                    // If building the JSON fails, the trace is printed and nothing is sent.
                    jsonData.putOpt("ret", "0");
                    jsonData.putOpt("type", "2");
                    callLuaCallback(jsonData.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.d(TAG, "onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Log.d(TAG, "onRewardedVideoAdFailedToLoad i = " + i);
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d(TAG, "onRewardedVideoAdLoaded");

            }
        });

        loadAd();
    }

    private static void loadAd() {
        // Requests an ad for the placement id from a string resource with a default request.
        // Success or failure is reported only through the listener callbacks.
        rewardedVideoAd.loadAd(AppActivity.getContext().getString(R.string.google_ad_id), new AdRequest.Builder().build());
    }

    /**
     * Waits until the activity is resumed, then calls Lua on the GL thread. When no handle is set
     * (-1), the result is dropped.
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
            rewardedVideoAd.destroy(AppActivity.getContext());
            rewardedVideoAd = null;
        }
    }

    /**
     * The readiness check and the show both run on the UI thread. If show throws, a new load
     * starts. When no ad is loaded, only a log line is written and Lua gets no reply.
     */
    public static void showRewardVideoAd(String type, String reward) {
        AppActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardedVideoAd.isLoaded()) {
                    try{
                        rewardedVideoAd.show();
                    }catch (Exception e){
                        e.printStackTrace();
                        loadAd();
                    }

                } else {
                    Log.d(TAG, "not loaded");
                }
            }
        });
    }

    /**
     * Stores the handle, then checks readiness on the UI thread: it answers "1" if an ad is
     * loaded, or starts a load and answers "0" without waiting. If the activity is null, no answer
     * is sent and stateCallback keeps the handle.
     */
    public static void getISLoaded(final int callback) {
        stateCallback = callback;
        if (Cocos2dxActivityWrapper.getContext() != null) {
            Cocos2dxActivityUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (rewardedVideoAd.isLoaded()) {
                        callLuaLoadState(callback, "1");
                    } else {
                        loadAd();
                        callLuaLoadState(callback, "0");
                    }
                }
            });
        }
    }


    /**
     * On the GL thread, a handle other than -1 is called once and then released, so each handle
     * answers exactly one query. A handle of -1 sends nothing.
     */
    static void callLuaLoadState(final int callback, final String message) {
        if (Cocos2dxActivityWrapper.getContext() != null) {
            Cocos2dxActivityUtil.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != -1) {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, message);
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
                        stateCallback = -1;
                    }
                }
            });
        }
    }

}
