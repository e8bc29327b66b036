/*
 * Host callbacks that let a fragment swap fragments, set the title, refresh the profile and
 * acknowledge handled results.
 */
package app.home

import androidx.fragment.app.Fragment

interface ActivityListener {
    fun changeFragment(fragment: Fragment, addToBackStack: Boolean = false)
    fun setTitle(title: String)
    fun updateUserProfile(reset: Boolean = false)
    fun onResultHandled()
}
