/*
 * Signup data access: checking whether an email exists, email signup and Facebook signup each wrap
 * a request coroutine in BaseSource.safeNetworkCall with their own error text. saveSession stores
 * user data through SessionKt.
 */
package app.source;

import api.model.SignupResult;
import api.model.UserData;

import com.app.contract.SignupSourceContract;

import app.util.SessionKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SignupSource extends BaseSource implements SignupSourceContract {
    public Object checkEmailExists(String email, Continuation<? super String> continuation) {
        return safeNetworkCall(new CheckEmailCoroutine(email, null), "Error while checking email exists or not", continuation);
    }

    /**
     * Sends the Facebook id instead of a password; its argument order differs from signUp, which
     * takes the full name first.
     */
    public Object facebookSignUp(String email, String fullName, String fbId, String androidId, Continuation<? super SignupResult> continuation) {
        return safeNetworkCall(new FbSignupContinuation(email, fullName, fbId, androidId, null), "Error while trying to perform fb signup", continuation);
    }

    public Object saveSession(UserData userData, Continuation<? super Unit> continuation) {
        // Null user data is ignored; Unit is returned directly without suspending.
        if (userData != null) {
            SessionKt.saveSession(userData);
        }
        return Unit.INSTANCE;
    }

    public Object signUp(String fullName, String email, String password, String androidId, Continuation<? super SignupResult> continuation) {
        return safeNetworkCall(new SignupContinuation(fullName, email, password, androidId, null), "Error while signing up", continuation);
    }
}
