/*
 * Makes no assertions. It prints the Robolectric log to standard output while it walks through a
 * session: Facebook and Google rewarded videos, then Facebook login, logout, share, invites and
 * the app invite screen. The output shows what each step logs and what it sends to Lua.
 */
package org.cocos2dx.lua;

import static android.app.Activity.RESULT_OK;
import static java.util.Arrays.asList;

import android.content.Intent;

import com.dortavio.th.core.ads.video.FacebookVideoAd;
import com.dortavio.th.core.ads.video.GoogleVideoAd;
import com.dortavio.th.core.facebook.FacebookBridge;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

/**
 * The README's start: AppActivity is launched, the Lua scripts' calls are made in their place,
 * each Facebook screen is answered, and the log, with what reaches Lua (tag Lua), is printed.
 */
public class StartExample extends LuaTest {

    @Test
    public void run() {
        // Set first so every log line is printed, including those that lua() later clears.
        ShadowLog.stream = System.out;
        // Handles 1 to 7 are all different, so each answer in the output can be matched to its
        // call.
        FacebookVideoAd.setLoadVideoCallback(1);
        FacebookVideoAd.registerRewardVideoAd();
        FacebookVideoAd.getISLoaded(2);
        FacebookVideoAd.showRewardVideoAd("1", "10");
        // Runs the posted work and clears the log; the list it returns is not checked.
        lua();
        // Destroyed only after the result has reached Lua.
        FacebookVideoAd.destroyRewardVideoAd();

        GoogleVideoAd.setLoadVideoCallback(3);
        GoogleVideoAd.registerRewardVideoAd();
        GoogleVideoAd.getISLoaded(4);
        GoogleVideoAd.showRewardVideoAd("2", "10");
        lua();
        GoogleVideoAd.destroyRewardVideoAd();

        FacebookBridge.login(5);
        // The token the login screen answers becomes the held token, and the logout that follows
        // drops it.
        answer(RESULT_OK, new Intent().putExtra("token", "EXAMPLE-TOKEN"));
        FacebookBridge.logout();
        FacebookBridge.shareFeed("https://example.com/", 6);
        answer(RESULT_OK, new Intent());
        FacebookBridge.sendInvites("gift", "[\"1001\",\"1002\"]", "Come", "Play with me", 7);
        answer(RESULT_OK, new Intent().putStringArrayListExtra("recipients", new ArrayList<String>(asList("1001", "1002"))));
        FacebookBridge.appInviteDialog();
        // Prints the extras the app invite screen was opened with, which come from
        // AppInviteContent.
        System.out.println("app invite screen: " + answer(RESULT_OK, new Intent()).getExtras());
        // Flushes the answers to handles 5, 6 and 7.
        lua();
    }
}
