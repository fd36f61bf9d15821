// Stand-in for the Facebook SDK: an app invite. Its extras go to the app invite screen.
package com.facebook.share.model;

import android.os.Bundle;

public class AppInviteContent {

    public final Bundle extras = new Bundle();

    public static class Builder {

        private final AppInviteContent content = new AppInviteContent();

        public Builder setApplinkUrl(String applinkUrl) {
            content.extras.putString("applink_url", applinkUrl);
            return this;
        }

        public Builder setPreviewImageUrl(String previewImageUrl) {
            content.extras.putString("preview_image_url", previewImageUrl);
            return this;
        }

        public AppInviteContent build() {
            return content;
        }
    }
}
