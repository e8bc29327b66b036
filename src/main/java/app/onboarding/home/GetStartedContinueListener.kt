/*
 * Handles the continue tap: a number the presenter has already marked valid is parsed from the
 * field and submitted, otherwise the input field is shaken.
 */
package app.onboarding.home

import android.view.View
import app.util.shakeView

class GetStartedContinueListener(private val fragment: GetStartedFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (fragment.numberValid) {
            fragment.presenter.onSubmit(fragment.inputMobileWrapper.editText?.text.toString().toLong())
        } else {
            fragment.inputMobileWrapper.shakeView()
        }
    }
}
