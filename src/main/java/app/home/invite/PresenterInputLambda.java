package app.home.invite;

import f.Unit;
import f.d.a.Function1;
import f.d.b.Intrinsics;
import f.d.b.Lambda;

public final class PresenterInputLambda extends Lambda implements Function1 {
  
  public final InviteFragment fragment;
  
  public PresenterInputLambda(InviteFragment fragment) {
    super(1);
    this.fragment = fragment;
  }
  
  @Override
  public Object invoke(Object o) {
    // Forwards each text value to the presenter. A null value throws instead of being passed on.
    String it = (String) o;
    if (it == null) {
      Intrinsics.a("it");
      throw null;
    }
    fragment.presenter.onInviteCodeChanged(it);
    return Unit.INSTANCE;
  }
}
