/*
 * Launcher activity that, after the wrapper's onCreate, creates the Facebook plug-in, names it
 * "facebook", initializes it and stores it in FacebookBridge.plugin for Lua's calls.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import com.dortavio.th.core.Cocos2dxActivityWrapper;
import com.dortavio.th.core.facebook.FacebookBridge;
import com.dortavio.th.core.facebook.FacebookPlugin;

/**
 * The launcher activity. It starts the plug-ins that Lua reaches.
 */
public class AppActivity extends Cocos2dxActivityWrapper {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookPlugin facebookPlugin = new FacebookPlugin();
        facebookPlugin.setId("facebook");
        facebookPlugin.initialize();
        FacebookBridge.plugin = facebookPlugin;
    }
}
