/*
 * Handles LoginFragment clicks, where action 0 swaps to the signup screen and action 1 submits the
 * login form to the fragment's presenter.
 */
package unnamed

import android.view.View
import app.signup.exceptions.LoginFragment
import app.onboarding.signup.SignupFragment
import kotlinx.coroutines.launch

class LoginClickListener(private val action: Int, private val host: Any): View.OnClickListener{
    override fun onClick(v: View?) {
        when(action){
            0 -> (host as LoginFragment).listener?.changeFragment(SignupFragment.newInstance(host.listener))
            1 -> {
                val host = (host as LoginFragment)
                val presenter = host.presenter
                // Input is read before the coroutine starts
                val email = host.inputEmailWrapper.editText?.text.toString()
                // If a wrapper has no editText, calling toString on the null text gives the string
                // "null", not an empty string.
                val password = host.inputPasswordWrapper.editText?.text.toString()
                // The login runs in the presenter's scope with its exceptionHandler, so onClick
                // returns without waiting for it.
                presenter.scope.launch(presenter.exceptionHandler) { presenter.onLoginSubmit(email, password) }
            }
            else -> throw NullPointerException()
        }
    }
}
