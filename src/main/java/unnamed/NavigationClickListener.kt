/*
 * Handles launcher clicks through the LauncherFragment's listener, which is skipped when null:
 * action 0 opens login, action 1 opens signup, and action 2 pops the current fragment.
 */
package unnamed

import android.view.View
import onboarding.launcher.LauncherFragment
import app.signup.exceptions.LoginFragment
import app.onboarding.signup.SignupFragment

class NavigationClickListener(private val action: Int, private val host: Any): View.OnClickListener{
    override fun onClick(v: View?) {
        when(action){
            0 -> {
                val nav = (host as LauncherFragment).listener
                // The new fragment gets the same listener so that it can navigate further.
                nav?.changeFragment(LoginFragment.newInstance(host.listener))
            }
            1 -> {
                val nav = (host as LauncherFragment).listener
                nav?.changeFragment(SignupFragment.newInstance(host.listener))
            }
            2 -> {
                val nav = (host as LauncherFragment).listener
                nav?.popFragment()
            }
            else -> throw NullPointerException()
        }
    }
}
