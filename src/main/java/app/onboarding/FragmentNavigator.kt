/*
 * Declares how a host swaps the shown fragment or pops back.
 */
package app.onboarding

import androidx.fragment.app.Fragment

interface FragmentNavigator {
    fun changeFragment(fragment: Fragment, addToBackStack : Boolean = false)
    fun popFragment()
}
