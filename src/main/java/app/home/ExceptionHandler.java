/*
 * Coroutine exception handler that turns failures in the home presenter's coroutines into screen
 * messages. An UnknownHostException, or any subclass of it, shows the no-internet state, and any
 * other throwable shows a technical error.
 */
package app.home;

import java.net.UnknownHostException;

import app.ui.BaseView;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final HomePresenter presenter;

    public ExceptionHandler(CoroutineContext.Key key, HomePresenter homePresenter) {
        super(key);
        this.presenter = homePresenter;
    }

    public void handleException(CoroutineContext coroutineContext, Throwable th) {
        Intrinsics.checkParameterIsNotNull(coroutineContext, "context");
        Intrinsics.checkParameterIsNotNull(th, "exception");
        if (th instanceof UnknownHostException) {
            // When the presenter holds no view, the exception is swallowed and nothing is shown.
            BaseView view = this.presenter.view;
            if (view != null) {
                view.showNoInternet();
            }
        } else {
            BaseView view = this.presenter.view;
            if (view != null) {
                view.showTechnicalError();
            }
        }
    }
}
