package app.scratch;

import java.net.UnknownHostException;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ActionErrorHandler extends f.b.a_2 implements CoroutineExceptionHandler {

    @Override
    public void handleException(f.b.g_2 context, Throwable exception) {
        // A null context or exception throws before the view is touched.
        if (context == null) {
            f.d.b.g_2.a("context");
            throw null;
        }
        if (exception == null) {
            f.d.b.g_2.a("exception");
            throw null;
        }
        // A host lookup failure calls showError and everything else calls showNoResult. With no
        // attached view, nothing is shown.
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

    public ActionErrorHandler(f.b.g_2.b_2 context, ScratchPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    public final ScratchPresenter presenter;
}
