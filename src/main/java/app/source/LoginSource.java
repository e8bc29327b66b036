package app.source;

import api.model.LoginResult;
import api.model.UserData;

import app.analytics.source.LoginSourceContract;

import app.util.SessionKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LoginSource extends BaseSource implements LoginSourceContract {
    public Object login(String str, String str2, Continuation<? super LoginResult> continuation) {
        return safeNetworkCall(new LoginCoroutine(str, str2, null), "Error while logging in", continuation);
    }

    /**
     * A null userData is ignored. In both cases the method returns Unit at once and never
     * suspends.
     */
    public Object saveSession(UserData userData, Continuation<? super Unit> continuation) {
        if (userData != null) {
            SessionKt.saveSession(userData);
        }
        return Unit.INSTANCE;
    }
}
