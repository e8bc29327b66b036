/*
 * Dialog click listener that maps the chosen list position to an edit-profile action.
 */
package app.profile.edit;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
  
  public final EditProfileFragment fragment;
  
  public DialogButtonListener(EditProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // which holds the chosen item's index: 0 asks for read-storage permission, 1 removes the
    // profile picture, and any other value, such as a negative button constant, does nothing.
    switch (which) {
      case 0:
        fragment.requestUserForReadStoragePermission();
        break;
      case 1:
        fragment.removeUserProfilePicture();
        break;
      default:
        break;
    }
  }
}
