/*
 * Forwards each Android lifecycle callback to every added LifecycleObserverAdapter, in the order
 * they were added, after the framework's own super call. It also keeps a resumed flag and a queue
 * of runnables that the next onResume runs once and then clears. Cocos2dxActivityUtil reads both
 * of these package-private fields. getContext casts the static Cocos2dx context, so the live
 * activity must be this class or a subclass.
 */
package com.dortavio.th.core;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's activity base. It hands its lifecycle to the observers that plug-ins add, and knows
 * whether it is resumed.
 */
public class Cocos2dxActivityWrapper extends Cocos2dxActivity {

    /**
     * An observer must not be added from inside one of the callbacks below, because the for-each
     * loops would then throw ConcurrentModificationException.
     */
    private final List<LifecycleObserverAdapter> observers = new ArrayList<LifecycleObserverAdapter>();

    /** Work that waits for the next onResume; see Cocos2dxActivityUtil.runOnResumed. */
    final List<Runnable> onResumed = new ArrayList<Runnable>();

    /**
     * Starts false, is true from onResume until onPause, and is read by
     * Cocos2dxActivityUtil.runOnResumed.
     */
    boolean resumed;

    /**
     * The live activity.
     */
    public static Cocos2dxActivityWrapper getContext() {
        // Throws ClassCastException if the current Cocos2dx context is an activity of another
        // type.
        return (Cocos2dxActivityWrapper) Cocos2dxActivity.getContext();
    }

    public void addObserver(LifecycleObserverAdapter observer) {
        observers.add(observer);
    }

    /**
     * Observers get onCreate once the subclass's onCreate is done, so the plug-ins that it adds
     * there get it too.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        for (LifecycleObserverAdapter observer : observers) {
            observer.onCreate(this, savedInstanceState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the observers and the queued work run, so any runOnResumed call they make
        // runs at once instead of adding to the list while it is being iterated.
        resumed = true;
        for (LifecycleObserverAdapter observer : observers) {
            observer.onResume(this);
        }
        // Queued work runs only after every observer has seen onResume. The list is cleared after
        // the loop, so each runnable queued before this resume runs exactly once.
        for (Runnable runnable : onResumed) {
            runnable.run();
        }
        onResumed.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before the observers hear onPause, so any runOnResumed call made from then on is
        // queued.
        resumed = false;
        for (LifecycleObserverAdapter observer : observers) {
            observer.onPause(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Observers write into the same outState after super has saved the framework's state.
        for (LifecycleObserverAdapter observer : observers) {
            observer.onSaveInstanceState(this, outState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (LifecycleObserverAdapter observer : observers) {
            observer.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (LifecycleObserverAdapter observer : observers) {
            // Unlike the other hooks, this one passes observers no Activity. The arrays are the
            // ones Android gave, matched by index.
            observer.permissionResult(requestCode, permissions, grantResults);
        }
    }
}
