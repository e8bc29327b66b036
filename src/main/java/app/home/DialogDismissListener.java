/*
 * Click listener that closes the dialog it was built with; the clicked view is ignored.
 */
package app.home;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
