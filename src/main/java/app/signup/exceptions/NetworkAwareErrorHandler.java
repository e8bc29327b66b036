package app.signup.exceptions;

import f.b.g_2;

import app.ui.BaseView;

import java.net.UnknownHostException;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Maps coroutine failures on the login flow to view calls: a failed host lookup shows the
 * no-internet state, and anything else shows its toString text.
 */
public final class NetworkAwareErrorHandler extends f.b.a_2 implements CoroutineExceptionHandler {

    @Override
    public void handleException(g_2 context, Throwable exception) {
        // Both arguments must be non-null; a null one ends in a throw before any view is touched.
        if (context == null) {
            f.d.b.g_2.a("context");
            throw null;
        }
        if (exception == null) {
            f.d.b.g_2.a("exception");
            throw null;
        }
        if (exception instanceof UnknownHostException) {
            BaseView view = this.presenter.view;
            // With no attached view, the failure is dropped silently.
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

    public NetworkAwareErrorHandler(g_2.b_2 context, LoginPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    public final LoginPresenter presenter;
}
