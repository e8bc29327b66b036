/*
 * One-argument function that asks the edit-profile fragment to show its picture options for any
 * non-null view it is given.
 */
package app.profile.edit;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ViewClickFunction extends Lambda implements Function1 {
  
  public final EditProfileFragment fragment;
  
  public ViewClickFunction(EditProfileFragment fragment) {
    super(1);
    this.fragment = fragment;
  }
  
  @Override
  public Object invoke(Object o) {
    // A non-View argument fails this cast; a null one fails the check below, which names it "it".
    View view = (View) o;
    if (view == null) {
      Intrinsics.checkNotNullParameter(null, "it");
      throw null;
    }
    fragment.showPictureOptions();
    return Unit.INSTANCE;
  }
  
}
