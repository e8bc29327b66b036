/*
 * Handles SignupFragment clicks: action 0 switches to login with the same listener, action 1 calls
 * onSignupSubmit, and any other value throws NullPointerException.
 */
package unnamed

import android.view.View
import app.signup.exceptions.LoginFragment
import app.onboarding.signup.SignupFragment

class SignupClickListener(private val action: Int, private val host: Any): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> (host as SignupFragment).listener?.changeFragment(LoginFragment.newInstance(host.listener))
            1 -> (host as SignupFragment).onSignupSubmit()
            else -> throw NullPointerException()
        }
    }
}
