package app.profile.edit;

import android.view.View;

import f.d.a.Function1;
import f.d.b.Intrinsics;
import f.d.b.Lambda;
import f.Unit;

public final class ViewClickFunction extends Lambda implements Function1 {
  
  public final EditProfileFragment fragment;
  
  public ViewClickFunction(EditProfileFragment fragment) {
    super(1);
    this.fragment = fragment;
  }
  
  @Override
  public Object invoke(Object o) {
    // A null argument throws instead of opening the picture options. The view is otherwise unused.
    View view = (View) o;
    if (view == null) {
      Intrinsics.a("it");
      throw null;
    }
    fragment.showPictureOptions();
    return Unit.INSTANCE;
  }
  
}
