// Stand-in for the Facebook SDK's LoginManager (sign-in service, not rebuilt). A login answers
// "cancelled" unless a test's own call gave it an account with useAccount.
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private AccessToken account;
    private AccessToken current;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** For tests only: the account that the next logins sign in as; null signs in none. */
    public void useAccount(String id, String name, String email) {
        account = id == null ? null : new AccessToken(id, name, email);
    }

    public void logIn(FacebookCallback<LoginResult> callback) {
        current = account;
        if (current == null) callback.onCancel();
        else callback.onSuccess(new LoginResult(current));
    }

    public void logOut() {
        current = null;
    }
}
