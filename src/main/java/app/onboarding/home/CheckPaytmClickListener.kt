/*
 * On click, swaps in a TellMeMoreFragment given the same navigator; does nothing while the
 * navigator is null.
 */
package app.onboarding.home

import android.view.View

class CheckPaytmClickListener(private val fragment: CheckPaytmFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.activityListener?.changeFragment(TellMeMoreFragment.newInstance(fragment.activityListener))
    }

}
