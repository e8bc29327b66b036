/*
 * Turns a drawer click into a screen change on the HomeActivity host. It first closes the start
 * drawer, then opens edit profile for mode 0 whatever the index. For mode 1 it maps indexes 0 to 6
 * to invite, transfer, edit profile and four web page types, and any other index to logout. Every
 * screen change passes true to changeFragment.
 */
package unnamed

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.home.invite.InviteFragment
import app.profile.dialog.TransferPaytmFragment
import app.profile.edit.EditProfileFragment
import app.profile.webview.WebPageFragment
import app.profile.webview.WebPageFragment.WebPageType
import com.valsavia.R
import com.valsavia.home.HomeActivity

/**
 * mode 0 handles a click on a drawer header child (edit profile), 1 a drawer option by its index;
 * host must be a HomeActivity, and any other mode throws NullPointerException.
 */
class IntClickHandler(private val mode: Int, private val host: Any) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // A host of another type throws ClassCastException here, before the drawer closes or the
        // mode is checked.
        val activity = host as HomeActivity
        activity.findViewById<DrawerLayout>(R.id.home_drawer).closeDrawer(GravityCompat.START)
        when (mode) {
            0 -> activity.changeFragment(EditProfileFragment.newInstance(activity), true)
            // Index 7, or any value above 6 or below 0, reaches logout; HomeTest clicks option 7
            // for it.
            1 -> when (index) {
                0 -> activity.changeFragment(InviteFragment.newInstance(activity), true)
                1 -> activity.changeFragment(TransferPaytmFragment.newInstance(activity), true)
                2 -> activity.changeFragment(EditProfileFragment.newInstance(activity), true)
                3 -> activity.changeFragment(WebPageFragment.newInstance(WebPageType.ContestWinners, activity), true)
                4 -> activity.changeFragment(WebPageFragment.newInstance(WebPageType.Help, activity), true)
                5 -> activity.changeFragment(WebPageFragment.newInstance(WebPageType.Privacy, activity), true)
                6 -> activity.changeFragment(WebPageFragment.newInstance(WebPageType.Terms, activity), true)
                else -> activity.logout()
            }
            else -> throw NullPointerException()
        }
    }
}
