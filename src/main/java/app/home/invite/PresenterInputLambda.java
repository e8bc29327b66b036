/*
 * One-argument Kotlin function that passes each text value it receives to the invite fragment's
 * presenter as the changed invite code.
 */
package app.home.invite;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PresenterInputLambda extends Lambda implements Function1 {
  
  public final InviteFragment fragment;
  
  public PresenterInputLambda(InviteFragment fragment) {
    super(1);
    this.fragment = fragment;
  }
  
  @Override
  public Object invoke(Object o) {
    // A non-String argument fails this cast; a null one fails the check below.
    String it = (String) o;
    if (it == null) {
      Intrinsics.checkNotNullParameter(null, "it");
      throw null;
    }
    fragment.presenter.onInviteCodeChanged(it);
    return Unit.INSTANCE;
  }
}
