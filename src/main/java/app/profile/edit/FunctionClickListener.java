/*
 * Adapts a Kotlin one-argument function to a View click listener, passing the clicked view in and
 * ignoring the result.
 */
package app.profile.edit;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class FunctionClickListener implements View.OnClickListener {

  public final Function1 action;
  
  public FunctionClickListener(Function1 action) {
    this.action = action;
  }

  @Override
  public final void onClick(View v) {
    action.invoke(v);
  }
}
