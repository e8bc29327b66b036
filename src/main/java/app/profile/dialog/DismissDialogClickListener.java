/*
 * Click listener that dismisses the AlertDialog it was built with, whichever view is clicked.
 */
package app.profile.dialog;

import android.app.AlertDialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
  
  public final AlertDialog dialog;
  
  public DismissDialogClickListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
  }
}
