/*
 * Static helpers that hand a Runnable to the live Cocos2dxActivityWrapper, to run on the Android
 * UI thread, on the Cocos2dx GL thread, or once the activity is resumed.
 */
package com.dortavio.th.core;

/**
 * Runs work on the live activity's threads.
 */
public class Cocos2dxActivityUtil {

    public static void runOnUIThread(Runnable runnable) {
        Cocos2dxActivityWrapper.getContext().runOnUiThread(runnable);
    }

    /**
     * Lua is called on the GL thread only.
     */
    public static void runOnGLThread(Runnable runnable) {
        Cocos2dxActivityWrapper.getContext().runOnGLThread(runnable);
    }

    /**
     * Runs now when the activity is resumed, else when it next resumes. Call it on the UI thread.
     */
    public static void runOnResumed(Runnable runnable) {
        Cocos2dxActivityWrapper activity = Cocos2dxActivityWrapper.getContext();
        // onResume sets resumed and drains onResumed on the UI thread, and neither field has a
        // lock, so this check has to run on that thread to keep from racing with the drain.
        if (activity.resumed) {
            runnable.run();
        } else {
            activity.onResumed.add(runnable);
        }
    }
}
