/*
 * Coroutine exception handler for the invite presenter that turns any uncaught failure into a
 * message on the presenter's current view. An UnknownHostException, which Java raises when a host
 * name cannot be resolved, shows the no-internet state; every other throwable shows a technical
 * error.
 */
package app.home.invite;

import java.net.UnknownHostException;

import app.ui.BaseView;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PresenterErrorHandler extends AbstractCoroutineContextElement implements
  CoroutineExceptionHandler {
  
  public final InvitePresenter presenter;
  
  public PresenterErrorHandler(CoroutineContext.Key key, InvitePresenter presenter) {
    super(key);
    this.presenter = presenter;
  }
  
  @Override
  public void handleException(CoroutineContext context, Throwable exception) {
    // Kotlin's parameter check throws for a null argument, so both arguments are non-null past
    // these guards.
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    if (exception == null) {
      Intrinsics.checkNotNullParameter(null, "exception");
      throw null;
    }
    if (exception instanceof UnknownHostException) {
      BaseView view = this.presenter.view;
      // A null view means the failure is not shown at all.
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
