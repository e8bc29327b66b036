/*
 * Main screen after sign-in: an app bar, a navigation drawer whose header shows the stored user's
 * name, coin balance and profile picture, and a container into which fragments are swapped. It
 * implements ActivityListener so fragments can change the shown fragment, set the title, refresh
 * the balance and reset or reload the profile image. All user data is read from PrefsHolder.prefs,
 * which the application class sets up; logout clears it and returns to onboarding. A touch outside
 * a focused text field drops its focus and hides the keyboard.
 */
package com.valsavia.home

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import app.home.ActivityListener
import app.home.BackClickHandler
import app.home.DrawerClickListener
import app.home.HomeFragment
import app.ui.BaseScreen
import app.util.PrefsHolder
import app.util.UserDataKey
import app.util.addClickListenerForChildren
import app.util.getLogTag
import app.util.loadImageWithoutCache
import app.util.replaceThisFragment
import app.util.profilePictureUrl
import com.facebook.login.LoginManager
import com.google.android.material.navigation.NavigationView
import com.valsavia.R
import com.valsavia.onboarding.OnBoardingActivity
import com.valsavia.utils.ui.CustomDrawer
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.IntClickHandler

class HomeActivity : BaseScreen(), ActivityListener {

    lateinit var actionTitle: TextView
    private lateinit var actionRightIcon: ImageView
    private lateinit var actionLeftIcon: ImageView
    private lateinit var drawerLayout: CustomDrawer
    private lateinit var userCoinBalanceText: TextView
    private lateinit var profileImage: CircleImageView

    private val leftIconClickListener: (View) -> Unit = BackClickHandler(this) as (View) -> Unit
    private val navOptionsClickListener: (Int) -> Unit = IntClickHandler(1, this)
    private val headerClickListener: (Int) -> Unit = IntClickHandler(0, this)

    /**
     * Opens or closes the start-edge drawer depending on its current state; drawerLayout must
     * already be bound by onCreate.
     */
    fun toggleDrawerLayout() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    /**
     * Puts the fragment into home_fragment_container, passing the back-stack flag through to
     * replaceThisFragment.
     */
    override fun changeFragment(fragment: Fragment, addToBackStack: Boolean) {
        replaceThisFragment(
                newFragment = fragment,
                container = R.id.home_fragment_container,
                addToBackStack = addToBackStack
        )
    }

    /**
     * Re-reads the coin balance and shows it in the drawer header; -1 is shown when no balance is
     * stored or prefs is unset.
     */
    override fun onResultHandled() {
        userCoinBalanceText.text = getString(R.string.x_coins, PrefsHolder.prefs?.getLong(UserDataKey.UserBalanceCoins.name, -1)
                ?: -1L)
    }

    /**
     * On each finger-down, if an EditText has focus and the touch lands outside its on-screen
     * bounds, focus is cleared and the soft keyboard hidden.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            if (focusedView is EditText) {
                val outRect = Rect()
                focusedView.getGlobalVisibleRect(outRect)
                // Raw coordinates are screen-based, matching the global visible rect, so the check
                // holds wherever the field sits in the layout.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    focusedView.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
        }
        // The event is passed on in every case, so the tapped view still receives it.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Binds the app bar and drawer views, fills the drawer header from preferences, wires the
     * click handlers and shows HomeFragment first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        Log.d(getLogTag(), "HomeActivity: onCreate called")
        val appBar = findViewById<RelativeLayout>(R.id.home_app_bar)
        actionTitle = appBar.findViewById(R.id.app_bar_title)
        actionLeftIcon = appBar.findViewById(R.id.app_bar_left)
        actionRightIcon = appBar.findViewById(R.id.app_bar_right)
        drawerLayout = findViewById(R.id.home_drawer)
        actionRightIcon.setOnClickListener(DrawerClickListener(this))
        actionLeftIcon.setOnClickListener(leftIconClickListener)
        val navView = findViewById<NavigationView>(R.id.home_nav_view)
        val headerView = navView.findViewById<RelativeLayout>(R.id.drawer_nav_header)
        userCoinBalanceText = headerView.findViewById(R.id.drawer_user_coins_count)
        // Same -1 fallback as onResultHandled when no balance is stored.
        userCoinBalanceText.text = getString(R.string.x_coins, PrefsHolder.prefs?.getLong(UserDataKey.UserBalanceCoins.name,
                -1) ?: -1L)
        val fullName = headerView.findViewById<TextView>(R.id.drawer_full_name)
        // A missing name shows as an empty string.
        fullName.text = PrefsHolder.prefs?.getString(UserDataKey.UserFullName.name, "") ?: ""
        headerView.addClickListenerForChildren(headerClickListener)
        profileImage = headerView.findViewById<CircleImageView>(R.id.drawer_profile_pic)
        // profileImage is assigned just above because updateUserProfile writes into it.
        updateUserProfile()
        val navOptionsContainer = navView.findViewById<ViewGroup>(R.id.drawer_nav_options)
        navOptionsContainer.addClickListenerForChildren(navOptionsClickListener)
        changeFragment(HomeFragment.create(this))
    }

    /**
     * Wipes every stored preference, including the messaging token and balance, signs out of
     * Facebook, then opens onboarding and finishes this activity so back does not return here;
     * onboarding then finds an empty token and requests one again.
     */
    fun logout() {
        PrefsHolder.prefs?.edit {
            clear()
        }
        LoginManager.getInstance().logOut()
        val onBoardingAct = Intent(this, OnBoardingActivity::class.java)
        startActivity(onBoardingAct)
        finish()
    }

    /**
     * Only the app-name title counts as top level: it gets the hamburger on the left and shows the
     * right icon; any other title gets a back arrow and hides the right icon while keeping its
     * space.
     */
    override fun setTitle(title: String) {
        val appName = getString(R.string.app_name)
        val iconRes = if (appName == title) {
            actionRightIcon.visibility = View.VISIBLE
            R.drawable.ic_hamburger
        } else {
            actionRightIcon.visibility = View.INVISIBLE
            R.drawable.back_arrow
        }
        actionLeftIcon.setImageDrawable(getDrawable(iconRes))
        actionTitle.text = title
    }

    /**
     * With reset true the placeholder user icon is shown; otherwise the picture at
     * profilePictureUrl() is loaded through loadImageWithoutCache.
     */
    override fun updateUserProfile(reset: Boolean) {
        if (reset) {
            profileImage.setImageResource(R.drawable.ic_user)
        } else {
            profileImage.loadImageWithoutCache(
                    profilePictureUrl())
        }
    }
}
