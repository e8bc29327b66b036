/*
 * Click listener that dismisses the given AlertDialog whenever the view it is attached to is
 * clicked.
 */
package app.scratch;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
  public final AlertDialog dialog;

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
  }

  public DialogDismissListener(AlertDialog dialog) {
    this.dialog = dialog;
  }
}
