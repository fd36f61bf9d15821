// Stand-in for the Facebook SDK: a link to share. Its extras go to the share screen.
package com.facebook.share.model;

import android.net.Uri;
import android.os.Bundle;

public class ShareLinkContent {

    public final Bundle extras = new Bundle();

    public static class Builder {

        private final ShareLinkContent content = new ShareLinkContent();

        public Builder setContentUrl(Uri contentUrl) {
            content.extras.putParcelable("content_url", contentUrl);
            return this;
        }

        public ShareLinkContent build() {
            return content;
        }
    }
}
