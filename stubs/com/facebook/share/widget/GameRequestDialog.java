// Stand-in for the Facebook SDK's game request dialog: its result carries the recipients' ids in
// the extra "recipients".
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.GameRequestContent;

import java.util.List;

public class GameRequestDialog extends FacebookDialog<GameRequestDialog.Result> {

    /**
     * Has no request id here, unlike the SDK's Result, which also has getRequestId.
     */
    public static class Result {

        private final List<String> requestRecipients;

        Result(List<String> requestRecipients) {
            this.requestRecipients = requestRecipients;
        }

        public List<String> getRequestRecipients() {
            return requestRecipients;
        }
    }

    public GameRequestDialog(Activity activity) {
        super(activity, "com.facebook.GAME_REQUEST", 0xfb2);
    }

    public void show(GameRequestContent content) {
        open(content.extras);
    }

    @Override
    public Result apply(Intent data) {
        return new Result(data.getStringArrayListExtra("recipients"));
    }
}
