/*
 * Login data access: login runs the email and password request through BaseSource.safeNetworkCall,
 * and saveSession stores user data through SessionKt.
 */
package app.source;

import api.model.LoginResult;
import api.model.UserData;

import app.analytics.source.LoginSourceContract;

import app.util.SessionKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LoginSource extends BaseSource implements LoginSourceContract {
    public Object login(String email, String password, Continuation<? super LoginResult> continuation) {
        return safeNetworkCall(new LoginCoroutine(email, password, null), "Error while logging in", continuation);
    }

    public Object saveSession(UserData userData, Continuation<? super Unit> continuation) {
        // A null user is skipped without error; either way the method returns Unit at once and
        // never suspends.
        if (userData != null) {
            SessionKt.saveSession(userData);
        }
        return Unit.INSTANCE;
    }
}
