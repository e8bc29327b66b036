/*
 * Coroutine exception handler for signup work that logs each failure under the presenter's log tag
 * and then reports it through the presenter's view. An UnknownHostException, which is thrown when
 * a host name cannot be resolved (for example when the device is offline), is shown as the
 * no-internet state. Any other throwable is logged and shown as a generic signup error message.
 * When the view is null, the failure is still logged but nothing is shown.
 */
package app.onboarding.signup;

import android.util.Log;

import app.ui.BaseView;
import app.util.ViewUtilsKt;

import java.net.UnknownHostException;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class SignupErrorHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public SignupErrorHandler(kotlin.coroutines.CoroutineContext.Key context, SignupPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        // A null context or exception is rejected with an exception before anything is logged.
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (exception == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "exception");
            throw null;
        }
        if (exception instanceof UnknownHostException) {
            Log.e(ViewUtilsKt.getLogTag(presenter), "No internet", exception);
            BaseView view = presenter.view;
            if (view != null) {
                view.showNoInternet();
                return;
            }
            return;
        }

        Log.e(ViewUtilsKt.getLogTag(presenter), "Exception occurred while processing", exception);

        SignupPresenter.SignupView view = presenter.view;
        if (view != null) {
            view.showMessage("Error in signup");
        }
    }

    public final SignupPresenter presenter;
}
