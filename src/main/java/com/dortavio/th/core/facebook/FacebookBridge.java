/*
 * Static entry points that Lua calls. Each request stores its Lua function handle in one slot per
 * kind (login, invite or share feed) and posts the plug-in call to the UI thread. The plug-in
 * answers through callLua, which looks up the slot and posts the Lua call to the GL thread. A new
 * request of a kind overwrites the handle held for the earlier one, so only the latest is
 * answered. plugin must be set, as AppActivity.onCreate does, before any posted call runs.
 */
package com.dortavio.th.core.facebook;

import com.dortavio.th.core.Cocos2dxActivityUtil;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Lua's entry to FacebookPlugin. Lua calls the statics below with the handle of the function that
 * gets the answer (-1 for none); the plugin runs on the UI thread and answers through
 * callLuaLogin, callLuaInviteResult and callLuaShareFeedResult, which call Lua on the GL thread.
 */
public class FacebookBridge {

    /** The plugin that AppActivity starts. */
    public static FacebookPlugin plugin;

    /**
     * Indexes into callbacks, one slot per kind of request that answers Lua.
     */
    private static final int LOGIN = 0;
    private static final int INVITE = 1;
    private static final int SHARE_FEED = 2;

    /** The Lua handle kept for each kind of request. */
    private static final int[] callbacks = {-1, -1, -1};

    public static void login(int callback) {
        // Written on the caller's thread before posting; callLua reads the slot later.
        callbacks[LOGIN] = callback;
        Cocos2dxActivityUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // plugin is read only when the runnable runs on the UI thread.
                plugin.login();
            }
        });
    }

    /**
     * Takes no handle, so logout never answers Lua.
     */
    public static void logout() {
        Cocos2dxActivityUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                plugin.logout();
            }
        });
    }

    public static void sendInvites(final String customId, final String listId, final String title, final String message, int callback) {
        // Overwrites any handle still held from an earlier invite.
        callbacks[INVITE] = callback;
        Cocos2dxActivityUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                plugin.sendInvites(customId, listId, title, message);
            }
        });
    }

    public static void shareFeed(final String title, int callback) {
        callbacks[SHARE_FEED] = callback;
        Cocos2dxActivityUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                plugin.shareFeed(title);
            }
        });
    }

    /**
     * Takes no handle, and callbacks has no slot for it, so the app invite result never reaches
     * Lua through this class.
     */
    public static void appInviteDialog() {
        Cocos2dxActivityUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                plugin.appInviteDialog();
            }
        });
    }

    public static void callLuaLogin(String message, boolean release) {
        callLua(LOGIN, message, release);
    }

    public static void callLuaInviteResult(String message, boolean release) {
        callLua(INVITE, message, release);
    }

    public static void callLuaShareFeedResult(String message, boolean release) {
        callLua(SHARE_FEED, message, release);
    }

    /**
     * Sends message to the handle kept for request; with release, the handle is released after
     * this answer and no later answer reaches it.
     */
    private static void callLua(int request, final String message, final boolean release) {
        // The slot is read and, with release, cleared right away on the calling thread, so a
        // second answer that arrives before the GL work runs finds -1 and is dropped.
        final int callback = callbacks[request];
        // -1 means either Lua passed no handle or an earlier final answer has already released it.
        if (callback == -1) {
            return;
        }
        if (release) {
            callbacks[request] = -1;
        }
        // The runnable uses the captured callback, not the slot, which may already be -1. For
        // example, login(1) and then callLuaLogin("abc", true) set slot 0 to 1, clear it, and then
        // on the GL thread call handle 1 with "abc" and release it.
        Cocos2dxActivityUtil.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, message);
                // Released only after the call, so the function is still alive while it runs.
                if (release) {
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
                }
            }
        });
    }
}
