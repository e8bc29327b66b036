/*
 * Coroutine exception handler for login work that reports failures through the login presenter's
 * view without logging them. An UnknownHostException shows the no-internet state. Any other
 * throwable is shown as an error whose text is the exception's toString, which carries its class
 * name and message. If the view is null at failure time, the exception is dropped.
 */
package app.signup.exceptions;

import kotlin.coroutines.CoroutineContext;

import app.ui.BaseView;

import java.net.UnknownHostException;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class NetworkAwareErrorHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        // A null context or exception is rejected with an exception.
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (exception == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "exception");
            throw null;
        }
        if (exception instanceof UnknownHostException) {
            BaseView view = this.presenter.view;
            if (view != null) {
                view.showNoInternet();
            }
        } else {
            LoginPresenter.View view = this.presenter.view;
            if (view != null) {
                view.showError(exception.toString());
            }
        }
    }

    public NetworkAwareErrorHandler(CoroutineContext.Key context, LoginPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    public final LoginPresenter presenter;
}
