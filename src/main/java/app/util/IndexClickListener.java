package app.util;

import android.view.View;

/**
 * Every click passes the index fixed at construction to action.
 */
public final class IndexClickListener implements View.OnClickListener {
  public final f.d.a.b_2 action;
  public final int index;

  @Override
  public final void onClick(View v) {
    this.action.a(this.index);
  }

  public IndexClickListener(f.d.a.b_2 action, int index) {
    this.action = action;
    this.index = index;
  }
}
