// Stand-in for the Facebook SDK's login: the login screen is opened for a result, which carries
// the token in the extra "token"; that token becomes the one the app holds.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Function;

public class LoginManager implements Function<Intent, LoginResult> {

    private static final int REQUEST_CODE = 0xfb0;
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.register(REQUEST_CODE, callback, this);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.LOGIN").putStringArrayListExtra("permissions", new ArrayList<String>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Drops only the token here; the SDK's logOut also clears the current Profile.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    @Override
    public LoginResult apply(Intent data) {
        AccessToken accessToken = new AccessToken(data.getStringExtra("token"));
        AccessToken.setCurrentAccessToken(accessToken);
        return new LoginResult(accessToken);
    }
}
