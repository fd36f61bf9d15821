// Stand-in helper for the Facebook SDK's dialogs: a dialog opens its screen for a result, which
// the CallbackManager hands to the registered callback, read by the dialog's apply.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.function.Function;

public abstract class FacebookDialog<RESULT> implements Function<Intent, RESULT> {

    private final Activity activity;
    private final String action;
    private final int requestCode;

    FacebookDialog(Activity activity, String action, int requestCode) {
        this.activity = activity;
        this.action = action;
        this.requestCode = requestCode;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        callbackManager.register(requestCode, callback, this);
    }

    void open(Bundle extras) {
        activity.startActivityForResult(new Intent(action).putExtras(extras), requestCode);
    }
}
