package app.onboarding.home;

import f.Unit;
import f.d.a.Function1;
import f.d.b.Intrinsics;
import f.d.b.Lambda;

public final class ProfileInputLambda extends Lambda implements Function1 {
  
  public final GetStartedFragment owner;
  
  public ProfileInputLambda(GetStartedFragment owner) {
    super(1);
    this.owner = owner;
  }
  
  @Override
  public Object invoke(Object o) {
    // The presenter validates each text value as a mobile number. A null value throws first.
    String it = (String) o;
    if (it == null) {
      Intrinsics.a("it");
      throw null;
    }
    owner.presenter.validateMobileNumber(it);
    return Unit.INSTANCE;
  }
}
