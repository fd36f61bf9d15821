// Stand-in for the Facebook SDK's app invite dialog; its screen is always there.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog extends FacebookDialog<AppInviteDialog.Result> {

    public static class Result {
    }

    public AppInviteDialog(Activity activity) {
        super(activity, "com.facebook.APP_INVITE", 0xfb3);
    }

    /**
     * Always true here; the SDK checks whether the dialog can be shown.
     */
    public static boolean canShow() {
        return true;
    }

    public void show(AppInviteContent content) {
        open(content.extras);
    }

    @Override
    public Result apply(Intent data) {
        return new Result();
    }
}
