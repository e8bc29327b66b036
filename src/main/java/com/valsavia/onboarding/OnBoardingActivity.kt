/*
 * Onboarding screen that signs users up through Facebook and moves to HomeActivity on success. It
 * builds an OnBoardingPresenter, acts as its view for loading, error and success callbacks, and
 * detaches itself in onDestroy. On start it registers the device with the stored messaging token,
 * or first requests a token from Firebase when none is stored. Facebook login results arrive
 * through onActivityResult into the CallbackManager, which hands them to FacebookLoginCallback.
 */
package com.valsavia.onboarding

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.analytics.source.OnboardingSource
import app.analytics.source.SignupRepository
import app.onboarding.FacebookLoginCallback
import app.onboarding.FragmentNavigator
import app.onboarding.OnBoardingPresenter
import app.onboarding.SignInTaskListener
import app.onboarding.home.GetStartedFragment
import onboarding.launcher.LauncherFragment
import app.source.DeviceSource
import app.source.SignupSource
import app.ui.BaseScreen
import app.util.DeviceInfo
import app.util.PrefsHolder
import app.util.UserDataKey
import app.util.getLogTag
import app.util.replaceThisFragment
import app.util.showToast
import com.facebook.CallbackManager
import com.facebook.login.widget.LoginButton
import com.google.firebase.iid.FirebaseInstanceId
import com.valsavia.R
import com.valsavia.home.HomeActivity

class OnBoardingActivity : BaseScreen(), FragmentNavigator, OnBoardingPresenter.OnBoardingView {

    private lateinit var callbackManager: CallbackManager
    private val loginCallback = FacebookLoginCallback(this)
    private lateinit var fbLoginBtn: LoginButton
    private lateinit var signupProgress: LinearLayout
    lateinit var presenter: OnBoardingPresenter

    /**
     * The arguments are reordered: the presenter takes email, full name, then Facebook id.
     */
    fun performFbSignup(userFbId: String, userEmail: String, userFullname: String) {
        // Runs on the presenter's scope.
        presenter.fbSignup(userEmail, userFullname, userFbId)
    }

    override fun changeFragment(fragment: Fragment, addToBackStack: Boolean) {
        replaceThisFragment(
            newFragment = fragment,
            container = R.id.on_boarding_container,
            addToBackStack = addToBackStack
        )
    }

    /**
     * Clears the presenter's view reference so later presenter callbacks do not reach a destroyed
     * activity.
     */
    override fun onDestroy() {
        presenter.view = null
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding the login button never receives its login result.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding)
        Log.d(getLogTag(), "OnBoardingActivity: onCreate called")
        presenter = OnBoardingPresenter(
            this,
            DeviceInfo(this),
            OnboardingSource(DeviceSource()),
            SignupRepository(SignupSource())
        )
        // Empty means no token is stored, which is also the case after logout clears prefs.
        val fcmId = PrefsHolder.prefs?.getString(UserDataKey.UserFcmId.name, "") ?: ""
        if (fcmId == "") {
            // The Firebase instance-id task reports completion to SignInTaskListener; fcmId passed
            // here is always empty.
            FirebaseInstanceId.getInstance().instanceId
                .addOnCompleteListener(this, SignInTaskListener(this, fcmId))
        } else {
            presenter.registerDevice(fcmId)
        }
        // A true get_started intent extra opens GetStartedFragment; otherwise LauncherFragment is
        // shown.
        changeFragment(
            if (intent.getBooleanExtra("get_started", false)) GetStartedFragment.newInstance(this)
            else LauncherFragment.newInstance(this)
        )
        // The callback manager must exist before the button registers with it and before any
        // result reaches onActivityResult.
        callbackManager = CallbackManager.Factory.create()
        fbLoginBtn = findViewById(R.id.fb_login_button)
        signupProgress = findViewById(R.id.fb_signup_progress)
        // Requests the public profile and email permissions from Facebook.
        fbLoginBtn.setPermissions("public_profile", "email")
        fbLoginBtn.registerCallback(callbackManager, loginCallback)
    }

    override fun showTechnicalError() {
        val msg = getString(R.string.technical_error)
        showToast(msg)
    }

    /**
     * Starts Facebook login by clicking the login button programmatically.
     */
    override fun popFragment() {
        fbLoginBtn.performClick()
    }

    /**
     * While visible and clickable, signupProgress takes touches that would otherwise reach the
     * views beneath; hiding it releases them.
     */
    override fun hideLoading() {
        signupProgress.isClickable = false
        signupProgress.visibility = View.INVISIBLE
    }

    override fun onSignupSuccess() {
        val homeAct = Intent(this, HomeActivity::class.java)
        startActivity(homeAct)
        finish()
    }

    override fun showLoading() {
        signupProgress.isClickable = true
        signupProgress.visibility = View.VISIBLE
    }

    override fun showNoInternetError() {
        val msg = getString(R.string.no_internet)
        showToast(msg)
    }
}
