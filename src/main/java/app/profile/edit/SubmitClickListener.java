/*
 * Submit handler for the edit-profile fragment. If any validity flag is false, the fragment points
 * out the invalid input. Otherwise the handler reads the name, mobile and email fields and
 * launches a coroutine on the presenter's scope to submit them, with the presenter's exception
 * handler for failures.
 */
package app.profile.edit;

import android.view.View;
import android.widget.EditText;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SubmitClickListener implements View.OnClickListener {
  
  public final EditProfileFragment fragment;
  
  public SubmitClickListener(EditProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    boolean showErrorToUser = false;
    // An empty flag array counts as all valid.
    for (boolean flag : fragment.validityFlags) {
      if (!flag) {
        showErrorToUser = true;
        break;
      }
    }

    if (showErrorToUser) {
      fragment.findInvalidInput();
    } else {
      EditProfilePresenter presenter = fragment.presenter;
      EditText nameText = fragment.inputFullNameWrapper.getEditText();
      String name = String.valueOf(nameText != null ? nameText.getText() : null);
      EditText mobileText = fragment.inputMobileWrapper.getEditText();
      // For example, "9876543210" parses to 9876543210L, which is beyond int range. Text that is
      // not a plain integer, such as "98 765", makes parseLong throw NumberFormatException, and
      // this handler does not catch it.
      long mobile = Long.parseLong(String.valueOf(mobileText != null ? mobileText.getText() : null));
      EditText emailText = fragment.inputEmailWrapper.getEditText();
      String email = String.valueOf(emailText != null ? emailText.getText() : null);
      // Starts the submit coroutine on the presenter's scope
      BuildersKt.launch(presenter.getScope(), presenter.getExceptionHandler(), CoroutineStart.DEFAULT,
        new SubmitProfileLambda(presenter, name, mobile, email, null));
    }
  }
}
