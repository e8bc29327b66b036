/*
 * Coroutine exception handler for the scratch screen that turns each failure into a view state and
 * logs nothing. An UnknownHostException shows the error state, and any other throwable shows the
 * no-result state. Both branches do nothing when the presenter's view is null at failure time.
 */
package app.scratch;

import java.net.UnknownHostException;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ActionErrorHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    @Override
    public void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (exception == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "exception");
            throw null;
        }
        if (exception instanceof UnknownHostException) {
            ScratchPresenter.ScratchView view = this.presenter.view;
            if (view != null) {
                view.showError();
            }
        } else {
            ScratchPresenter.ScratchView view = this.presenter.view;
            if (view != null) {
                view.showNoResult();
            }
        }
    }

    /**
     * The key goes to the base element so the handler can sit in a coroutine context, and
     * presenter supplies the view that is read when a failure arrives.
     */
    public ActionErrorHandler(kotlin.coroutines.CoroutineContext.Key context, ScratchPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    public final ScratchPresenter presenter;
}
