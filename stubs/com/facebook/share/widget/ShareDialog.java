// Stand-in for the Facebook SDK's share dialog: its screen shares links.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog extends FacebookDialog<Sharer.Result> {

    public ShareDialog(Activity activity) {
        super(activity, "com.facebook.SHARE", 0xfb1);
    }

    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    public void show(ShareLinkContent content) {
        open(content.extras);
    }

    @Override
    public Sharer.Result apply(Intent data) {
        // Ignores data; the SDK's result carries the shared post's id.
        return new Sharer.Result();
    }
}
