/*
 * When the dialog is dismissed, it triggers a back press on the fragment's host activity.
 */
package app.profile.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class BackPressDismissListener implements DialogInterface.OnDismissListener {
  
  public final TransferPaytmFragment host;
  
  public BackPressDismissListener(TransferPaytmFragment host) {
    this.host = host;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    FragmentActivity activity = host.getActivity();
    // A detached fragment has no activity, and nothing happens.
    if (activity != null) {
      activity.onBackPressed();
    }
  }
}
