/*
 * Robolectric tests that drive FacebookBridge as Lua would, answer each Facebook screen through
 * LuaTest.answer, and check what reached Lua by reading the "Lua" log. They cover login, invites
 * and sharing for success, cancel and an "error" extra, plus login with a token already held and
 * the app invite screen.
 */
package org.cocos2dx.lua;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dortavio.th.core.facebook.FacebookBridge;
import com.facebook.AccessToken;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

public class FacebookPluginTest extends LuaTest {

    /**
     * The "error" extra makes CallbackManager report a failure, and its text "denied" ends up in
     * the logged message.
     */
    private static final Intent ERROR = new Intent().putExtra("error", "denied");

    @Test
    public void loginAnswersTokenCanceledOrFailed() {
        // Logs out first, because a token held from an earlier test would make login answer at
        // once without opening its screen.
        FacebookBridge.logout();
        FacebookBridge.login(1);
        answer(RESULT_OK, new Intent().putExtra("token", "abc"));
        // Logs out again, since the successful login made "abc" the held token.
        FacebookBridge.logout();
        FacebookBridge.login(2);
        // data is null here; CallbackManager replaces it with an empty Intent.
        answer(RESULT_CANCELED, null);
        FacebookBridge.login(3);
        answer(RESULT_OK, ERROR);
        // Lua only gets "failed"; the error's text shows up only in the log.
        assertEquals("FacebookCallback:login:denied", ShadowLog.getLogsForTag("UMGameAgent").get(0).msg);
        assertEquals(asList("1 <- abc", "1 released", "2 <- canceled", "2 released", "3 <- failed", "3 released"), lua());
    }

    @Test
    public void loginWithHeldTokenOpensNoScreen() {
        // The token is set before login, so the plug-in answers from it and starts no screen.
        AccessToken.setCurrentAccessToken(new AccessToken("held"));
        FacebookBridge.login(1);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(asList("1 <- held", "1 released"), lua());
    }

    @Test
    public void sendInvitesAnswersRecipients() {
        // listId mixes a string and a number, and the opened screen still lists both as the
        // strings "7" and "8", which Lua then gets back as a JSON array.
        FacebookBridge.sendInvites("gift", "[\"7\",8]", "Come", "Play", 1);
        Intent screen = answer(RESULT_OK, new Intent().putStringArrayListExtra("recipients", new ArrayList<String>(asList("7", "8"))));
        assertEquals(asList("7", "8"), screen.getStringArrayListExtra("recipients"));
        assertEquals(asList("1 <- [\"7\",\"8\"]", "1 released"), lua());
        // An unparsable list still opens the screen, with an empty recipient list, and a cancel
        // sends Lua nothing.
        FacebookBridge.sendInvites("gift", "not json", "Come", "Play", 2);
        assertEquals(asList(), answer(RESULT_CANCELED, null).getStringArrayListExtra("recipients"));
        assertEquals(asList(), lua());
    }

    @Test
    public void shareFeedAnswersSuccessCanceledOrFailed() {
        // The outcomes map to "success", "canceled" and "failed", and each answer releases its
        // handle.
        FacebookBridge.shareFeed("https://example.com/", 1);
        answer(RESULT_OK, new Intent());
        FacebookBridge.shareFeed("https://example.com/", 2);
        answer(RESULT_CANCELED, null);
        FacebookBridge.shareFeed("https://example.com/", 3);
        answer(RESULT_OK, ERROR);
        assertEquals(asList("1 <- success", "1 released", "2 <- canceled", "2 released", "3 <- failed", "3 released"), lua());
    }

    @Test
    public void appInviteDialogOpensItsScreen() {
        FacebookBridge.appInviteDialog();
        // The app invite screen is opened with its own action, and it takes no Lua handle.
        assertEquals("com.facebook.APP_INVITE", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
