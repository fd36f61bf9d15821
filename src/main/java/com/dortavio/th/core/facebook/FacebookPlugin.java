/*
 * Connects Facebook SDK login, link sharing, game requests and app invites to Lua through
 * FacebookBridge. initialize registers the plugin as an activity lifecycle observer. onCreate then
 * builds the share dialog that shareFeed uses, and onActivityResult forwards results to the one
 * CallbackManager that every login and dialog callback is registered with. Lua receives plain
 * strings: for login, a token or "canceled"/"failed"; for invites, a JSON array of recipient ids;
 * for sharing, "success"/"canceled"/"failed". Errors are also reported to the UMGameAgent
 * analytics.
 */
package com.dortavio.th.core.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.dortavio.th.core.Cocos2dxActivityWrapper;
import com.dortavio.th.core.IPlugin;
import com.dortavio.th.core.LifecycleObserverAdapter;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;

public class FacebookPlugin extends LifecycleObserverAdapter implements IPlugin {

    private String pluginId;
    /**
     * Shared by the login, game request, share and app-invite callbacks. It is created with the
     * instance, so it exists before any activity result arrives.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();
    private static final String TAG = "FacebookPlugin";
    /**
     * Assigned in onCreate. If shareFeed runs before that, the resulting NullPointerException is
     * caught there and reported to Lua as "failed".
     */
    ShareDialog shareDialog;

    public FacebookPlugin() {

    }

    @Override
    public void initialize() {
        // Registering as an observer routes onCreate and onActivityResult to this plugin, and the
        // dialog callbacks depend on both.
        Cocos2dxActivityWrapper.getContext().addObserver(this);
    }

    @Override
    public void setId(String id) {
        pluginId = id;
    }

    public String getId() {
        return pluginId;
    }

    public void login() {
        // The callback is registered before the token check on every login call, so a dialog login
        // started below reports its outcome through it.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override public void onSuccess(LoginResult loginResult) {
                String token = loginResult.getAccessToken().getToken();
                Log.d(TAG,"token received");
                FacebookBridge.callLuaLogin(token, true);
            }

            @Override public void onCancel() {
                Log.d(TAG,"onCancel");
                FacebookBridge.callLuaLogin("canceled", true);
            }

            @Override public void onError(FacebookException e) {
                String err = e.getMessage();
                UMGameAgent.reportError(Cocos2dxActivity.getContext(),"FacebookCallback:login:" + err);
                Log.d(TAG,"err = "+err);
                FacebookBridge.callLuaLogin("failed", true);
            }
        });
        // An existing access token goes to Lua at once without any dialog. Otherwise the SDK login
        // asks only for public_profile, and its result comes back through onActivityResult to the
        // callback above.
        if (AccessToken.getCurrentAccessToken() != null) {
            String token = AccessToken.getCurrentAccessToken().getToken();
            Log.d(TAG, "token received");
            FacebookBridge.callLuaLogin(token, true);
        } else {
            LoginManager.getInstance().logInWithReadPermissions(Cocos2dxActivityWrapper.getContext(), Arrays.asList("public_profile"));
        }
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }

    @Override
    public void onCreate(final Activity activity, Bundle bundle){
        shareDialog = new ShareDialog(activity);
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Each SDK dialog and login reports its outcome via an activity result. Forwarding it here
        // is what lets the registered FacebookCallback handlers fire.
        if(callbackManager != null){
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void permissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * 游戏邀请好友
     * @param listId    邀请的人id集合
     */
    public void sendInvites(String customId, String listId, String title, String message){
        // listId must be JSON array text, such as ["1","2"], which gives recipients 1 and 2. If
        // parsing fails partway, the ids read so far are kept and the request is still sent.
        List<String> listArray = new ArrayList<String>();
        try {
            JSONArray ids = new JSONArray(listId);
            int len = ids.length();
            for (int i = 0; i < len; i++) {
                listArray.add(ids.get(i).toString());
            }
        } catch (Exception e) {
            Log.d(TAG, "sendInvites Exception");
        }
        
        // customId is attached as the request's data payload, alongside the title and message
        // shown to recipients.
        GameRequestContent content = new GameRequestContent.Builder()
                .setMessage(message)
                .setTitle(title)
                .setData(customId)
                .setRecipients(listArray)
                .build();
        GameRequestDialog requestDialog = new GameRequestDialog(Cocos2dxActivityWrapper.getContext());
        requestDialog.registerCallback(callbackManager,
                new FacebookCallback<GameRequestDialog.Result>() {
                    public void onSuccess(GameRequestDialog.Result result) {
                        // Recipient ids confirmed by the SDK go to Lua as a JSON array string. A
                        // cancel is only logged and an error is only sent to analytics, so in
                        // those cases Lua hears nothing.
                        List<String> requestRecipients = result.getRequestRecipients();
                        JSONArray array = new JSONArray();
                        for (int i = 0; i< requestRecipients.size(); i++){
                            array.put(requestRecipients.get(i));
                        }
                        FacebookBridge.callLuaInviteResult(array.toString(), true);
                    }

                    public void onCancel() {
                        Log.d(TAG,"sendInvites onCancel");
                    }

                    public void onError(FacebookException error) {
                        UMGameAgent.reportError(Cocos2dxActivity.getContext(),"sendInvites:" + error.getMessage());
                    }
                });
        requestDialog.show(content);
    }

    public void shareFeed(String title){
        try{
            // title is used as the link URL to share. When the dialog cannot show, nothing is
            // reported to Lua; when an exception is thrown, Lua gets "failed".
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(title))
                        .build();
                shareDialog.show(content);
                // The result of this share arrives later through onActivityResult and the shared
                // CallbackManager, not from the show call.
                shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        FacebookBridge.callLuaShareFeedResult("success", true);
                    }

                    @Override
                    public void onCancel() {
                        FacebookBridge.callLuaShareFeedResult("canceled", true);
                    }

                    @Override
                    public void onError(FacebookException e) {
                        // Errors are reported to analytics with a "shareFeed:" prefix and also
                        // sent to Lua as "failed".
                        UMGameAgent.reportError(Cocos2dxActivity.getContext(),"shareFeed:" + e.getMessage());
                        FacebookBridge.callLuaShareFeedResult("failed", true);
                    }
                });
            }
        }catch(Exception e){
            FacebookBridge.callLuaShareFeedResult("failed", true);
        }
    }

    /**
     * The invite is shown only when the SDK reports the dialog can show, using fixed applink and
     * preview image addresses. All three result handlers are empty, so Lua never learns the
     * outcome.
     */
    public void appInviteDialog(){
        if (AppInviteDialog.canShow()) {
            Log.d(TAG,"true");
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl("https://developers.facebook.com/")
                    .setPreviewImageUrl("http://www.runoob.com/wp-content/uploads/2014/06/angular.jpg")
                    .build();
            AppInviteDialog appInviteDialog = new AppInviteDialog(Cocos2dxActivityWrapper.getContext());
            appInviteDialog.registerCallback(callbackManager, new FacebookCallback<AppInviteDialog.Result>() {
                public void onSuccess(AppInviteDialog.Result result) {

                }

                public void onCancel() {

                }

                public void onError(FacebookException error) {

                }
            });
            appInviteDialog.show(content);
        }else {
            Log.d(TAG,"false");
        }
    }

}
