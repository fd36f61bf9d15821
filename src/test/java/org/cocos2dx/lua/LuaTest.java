/*
 * Base class for the Robolectric tests. Before each test, setup runs AppActivity through create,
 * start, postCreate, resume and visible, so the plug-ins are initialized and the activity is
 * resumed. lua() collects what has been logged under the tag "Lua" and then clears the log.
 * answer() returns a result to the screen that was started last.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Launches AppActivity as Android does; the test thread stands for Lua's GL thread. */
@RunWith(RobolectricTestRunner.class)
public abstract class LuaTest {

    ActivityController<AppActivity> controller;
    AppActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    /** What has reached Lua since the last call, once the GL thread's work has run. */
    List<String> lua() {
        // Runs the work waiting on the main looper first, so answers posted there are logged
        // before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Lua")) {
            messages.add(item.msg);
        }
        // Clearing the whole log, which drops other tags too, makes each call return only what was
        // logged since the previous one.
        ShadowLog.clear();
        return messages;
    }

    /** Answers the screen opened last with a result, as Android does; answers that screen's intent. */
    Intent answer(int resultCode, Intent data) {
        // A screen must have been started for result since the last call, or
        // getNextStartedActivityForResult gives null and this line throws NullPointerException.
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Robolectric matches the request code the screen was started with and calls
        // onActivityResult, which the wrapper hands on to its observers.
        shadowOf(activity).receiveResult(screen, resultCode, data);
        return screen;
    }
}
