// Stand-in for Umeng's game analytics: an error report is logged, not sent.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {

    public static void reportError(Context context, String error) {
        Log.e("UMGameAgent", error);
    }
}
