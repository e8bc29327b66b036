/*
 * One-argument Kotlin function that sends each text value it receives to the get-started presenter
 * for mobile number validation.
 */
package app.onboarding.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileInputLambda extends Lambda implements Function1 {
  
  public final GetStartedFragment owner;
  
  public ProfileInputLambda(GetStartedFragment owner) {
    super(1);
    this.owner = owner;
  }
  
  @Override
  public Object invoke(Object o) {
    // A non-String argument fails this cast; a null one fails the check below.
    String it = (String) o;
    if (it == null) {
      Intrinsics.checkNotNullParameter(null, "it");
      throw null;
    }
    owner.presenter.validateMobileNumber(it);
    return Unit.INSTANCE;
  }
}
