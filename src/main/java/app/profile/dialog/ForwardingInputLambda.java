/*
 * One-argument Kotlin function that passes each text value it receives to the transfer presenter
 * as the selected number.
 */
package app.profile.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ForwardingInputLambda extends Lambda implements Function1 {
  
  public final TransferPaytmFragment host;
  
  public ForwardingInputLambda(TransferPaytmFragment host) {
    super(1);
    this.host = host;
  }
  
  @Override
  public Object invoke(Object o) {
    // A non-String argument fails this cast; a null one fails the check below.
    String it = (String) o;
    if (it == null) {
      Intrinsics.checkNotNullParameter(null, "it");
      throw null;
    }
    host.presenter.onNumberSelected(it);
    return Unit.INSTANCE;
  }
}
