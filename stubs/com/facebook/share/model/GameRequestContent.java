// Stand-in for the Facebook SDK: a game request. Its extras go to the game request screen.
package com.facebook.share.model;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class GameRequestContent {

    public final Bundle extras = new Bundle();

    public static class Builder {

        private final GameRequestContent content = new GameRequestContent();

        public Builder setMessage(String message) {
            content.extras.putString("message", message);
            return this;
        }

        public Builder setTitle(String title) {
            content.extras.putString("title", title);
            return this;
        }

        public Builder setData(String data) {
            content.extras.putString("data", data);
            return this;
        }

        public Builder setRecipients(List<String> recipients) {
            content.extras.putStringArrayList("recipients", new ArrayList<String>(recipients));
            return this;
        }

        /**
         * Gives the builder's own instance, so later setters still change it; the SDK builds a
         * fresh one.
         */
        public GameRequestContent build() {
            return content;
        }
    }
}
