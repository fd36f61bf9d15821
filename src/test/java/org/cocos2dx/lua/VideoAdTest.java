/*
 * Robolectric tests of the FacebookVideoAd and GoogleVideoAd statics as Lua calls them. The handle
 * given to setLoadVideoCallback receives each video's result, and getISLoaded answers 1 or 0 and
 * releases its handle. They check that a shown ad sends its result and a next ad gets loaded, that
 * a Facebook result waits while the activity is paused, and that calls made from another thread
 * still work.
 */
package org.cocos2dx.lua;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.dortavio.th.core.ads.video.FacebookVideoAd;
import com.dortavio.th.core.ads.video.GoogleVideoAd;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;

public class VideoAdTest extends LuaTest {

    /**
     * The answer handle 3 expects once a Facebook video has played through.
     */
    private static final String FACEBOOK_RESULT = "3 <- {\"ret\":\"0\",\"amount\":\"0\"}";

    @Test
    public void facebookVideoSendsResultAndLoadsNext() {
        FacebookVideoAd.setLoadVideoCallback(3);
        FacebookVideoAd.registerRewardVideoAd();
        FacebookVideoAd.showRewardVideoAd("1", "10");
        // It still answers 1 after the show, so a new ad was loaded once the shown one was used
        // up.
        FacebookVideoAd.getISLoaded(5);
        assertEquals(asList(FACEBOOK_RESULT, "5 <- 1", "5 released"), lua());
    }

    @Test
    public void facebookResultWaitsForResume() {
        FacebookVideoAd.setLoadVideoCallback(3);
        FacebookVideoAd.registerRewardVideoAd();
        // With the activity paused, the result is held back, and nothing reaches Lua until resume.
        controller.pause();
        FacebookVideoAd.showRewardVideoAd("1", "10");
        assertEquals(asList(), lua());
        controller.resume();
        assertEquals(asList(FACEBOOK_RESULT), lua());
    }

    @Test
    public void facebookShowWithNoAdOnlyLoads() throws InterruptedException {
        FacebookVideoAd.setLoadVideoCallback(3);
        // From another thread, as Lua's, the loads wait for the UI thread.
        Thread glThread = new Thread(new Runnable() {
            @Override
            public void run() {
                FacebookVideoAd.registerRewardVideoAd();
                FacebookVideoAd.showRewardVideoAd("1", "10");
            }
        });
        glThread.start();
        glThread.join();
        // The show came before any ad had loaded, so no result reaches Lua.
        assertEquals(asList(), lua());
        FacebookVideoAd.getISLoaded(5);
        assertEquals(asList("5 <- 1", "5 released"), lua());
    }

    @Test
    public void googleVideoSendsResultAndNextLoadsOnClose() {
        GoogleVideoAd.setLoadVideoCallback(4);
        GoogleVideoAd.registerRewardVideoAd();
        GoogleVideoAd.showRewardVideoAd("2", "10");
        GoogleVideoAd.getISLoaded(6);
        // getISLoaded answers 1 after the video closed, so the next Google ad had loaded on close.
        assertEquals(asList("4 <- {\"ret\":\"0\",\"type\":\"2\"}", "6 <- 1", "6 released"), lua());
    }

    @Test
    public void googleGetIsLoadedAnswersZeroAndLoads() {
        GoogleVideoAd.registerRewardVideoAd();
        // Destroys the instance MobileAds shares with GoogleVideoAd, which leaves no ad loaded.
        // getISLoaded then answers 0 and starts a load, and the next call answers 1.
        MobileAds.getRewardedVideoAdInstance(activity).destroy(activity);
        GoogleVideoAd.getISLoaded(6);
        assertEquals(asList("6 <- 0", "6 released"), lua());
        GoogleVideoAd.getISLoaded(7);
        assertEquals(asList("7 <- 1", "7 released"), lua());
    }
}
