/*
 * Base class whose hooks are empty. Cocos2dxActivityWrapper calls them on each added observer
 * after its own super call.
 */
package com.dortavio.th.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Receives the lifecycle of Cocos2dxActivityWrapper once added as its observer. Every callback
 * does nothing here; a plug-in overrides those it needs.
 */
public class LifecycleObserverAdapter {

    /**
     * Called from onPostCreate, so bundle is the saved state, which Android passes as null on a
     * first launch.
     */
    public void onCreate(Activity activity, Bundle bundle) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * The only hook with no Activity. The arrays come straight from onRequestPermissionsResult and
     * are matched by index.
     */
    public void permissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
