// Stand-in for the Facebook SDK: routes a screen's result, which comes back through the activity's
// onActivityResult, to the callback registered for the screen's request code. RESULT_CANCELED is a
// cancel, a result with the extra "error" is an error, and any other is read as a success.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class CallbackManager {

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private final Map<Integer, Route<?>> routes = new HashMap<Integer, Route<?>>();

    /**
     * A method of this stub only: in the Facebook SDK, callbacks are registered through
     * LoginManager or a dialog.
     */
    public <RESULT> void register(int requestCode, FacebookCallback<RESULT> callback, Function<Intent, RESULT> reader) {
        routes.put(requestCode, new Route<RESULT>(callback, reader));
    }

    /** Answers whether the request code is one of a registered screen. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Route<?> route = routes.get(requestCode);
        if (route == null) {
            return false;
        }
        route.deliver(resultCode, data != null ? data : new Intent());
        return true;
    }

    private static class Route<RESULT> {

        private final FacebookCallback<RESULT> callback;
        private final Function<Intent, RESULT> reader;

        Route(FacebookCallback<RESULT> callback, Function<Intent, RESULT> reader) {
            this.callback = callback;
            this.reader = reader;
        }

        void deliver(int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (data.hasExtra("error")) {
                callback.onError(new FacebookException(data.getStringExtra("error")));
            } else {
                callback.onSuccess(reader.apply(data));
            }
        }
    }
}
