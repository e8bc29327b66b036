/*
 * Coroutine exception handler for the edit-profile presenter that reports uncaught failures on its
 * view. A failed host name lookup (UnknownHostException) shows no-internet, and every other
 * throwable shows a technical error.
 */
package app.profile.edit;

import java.net.UnknownHostException;

import app.ui.BaseView;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class NetworkErrorHandler extends AbstractCoroutineContextElement implements
  CoroutineExceptionHandler {
  
  public final EditProfilePresenter presenter;
  
  public NetworkErrorHandler(CoroutineContext.Key key, EditProfilePresenter presenter) {
    super(key);
    this.presenter = presenter;
  }
  
  @Override
  public void handleException(CoroutineContext context, Throwable exception) {
    // Kotlin's parameter checks throw on null, so the branches below get both arguments.
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    if (exception == null) {
      Intrinsics.checkNotNullParameter(null, "exception");
      throw null;
    }
    if (exception instanceof UnknownHostException) {
      BaseView view = presenter.view;
      // Without a view, the failure is not shown.
      if (view != null) {
        view.showNoInternet();
      }
    } else {
      BaseView view = presenter.view;
      if (view != null) {
        view.showTechnicalError();
      }
    }
  }
}
