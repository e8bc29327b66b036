/*
 * Coroutine exception handler for the get-started presenter that shows uncaught failures on its
 * view. UnknownHostException, from a host name that cannot be resolved, shows no-internet; any
 * other throwable shows a technical error.
 */
package app.onboarding.home;

import java.net.UnknownHostException;

import app.ui.BaseView;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ProfileErrorHandler extends AbstractCoroutineContextElement implements
  CoroutineExceptionHandler {
  
  public final GetStartedPresenter owner;

  public ProfileErrorHandler(CoroutineContext.Key key, GetStartedPresenter owner) {
    super(key);
    this.owner = owner;
  }
  
  @Override
  public void handleException(CoroutineContext context, Throwable exception) {
    // Kotlin's parameter checks throw on null, so the branches below never see a null context or
    // exception.
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    if (exception == null) {
      Intrinsics.checkNotNullParameter(null, "exception");
      throw null;
    }
    if (exception instanceof UnknownHostException) {
      BaseView view = owner.view;
      // A null view leaves the failure unreported.
      if (view != null) {
        view.showNoInternet();
      }
    } else {
      BaseView view = owner.view;
      if (view != null) {
        view.showTechnicalError();
      }
    }
  }
}
