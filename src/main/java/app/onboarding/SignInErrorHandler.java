/*
 * Coroutine exception handler for the onboarding presenter that reports uncaught failures on its
 * view. A failed host name lookup (UnknownHostException) becomes the no-internet message, and
 * every other throwable becomes a technical error.
 */
package app.onboarding;

import java.net.UnknownHostException;

import app.ui.BaseView;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class SignInErrorHandler extends AbstractCoroutineContextElement implements
  CoroutineExceptionHandler {
  
  public final OnBoardingPresenter owner;
  
  public SignInErrorHandler(CoroutineContext.Key key, OnBoardingPresenter owner) {
    super(key);
    this.owner = owner;
  }
  
  @Override
  public void handleException(CoroutineContext context, Throwable exception) {
    // Kotlin's null check throws for a null context or exception, so the branches below always get
    // both.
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
      // With no view attached, the error is dropped.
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
