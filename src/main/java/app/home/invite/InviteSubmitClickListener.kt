/*
 * Handles the submit button: it submits a valid invite code in a coroutine on the presenter's
 * scope, and otherwise shakes the input.
 */
package app.home.invite

import android.view.View
import app.util.shakeView
import kotlinx.coroutines.launch

class InviteSubmitClickListener(val view: InviteFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Reads the flag kept by the fragment's error methods instead of checking the text again.
        if (view.inviteCodeValid) {
            val presenter = view.presenter
            val inviteCode = view.inviteCodeInputWrapper.editText?.text.toString()

            presenter.scope.launch(presenter.exceptionHandler) {
                InviteSubmitCoroutine(presenter, inviteCode).invoke()
            }
        } else {
            view.inviteCodeInputWrapper.shakeView()
        }
    }

}
