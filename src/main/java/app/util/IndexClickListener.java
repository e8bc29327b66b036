/*
 * Click listener that calls action with the fixed index it was built with, so one action can tell
 * apart several clicked views.
 */
package app.util;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
  public final kotlin.jvm.functions.Function1 action;
  public final int index;

  @Override
  public final void onClick(View v) {
    this.action.invoke(this.index);
  }

  public IndexClickListener(kotlin.jvm.functions.Function1 action, int index) {
    this.action = action;
    this.index = index;
  }
}
