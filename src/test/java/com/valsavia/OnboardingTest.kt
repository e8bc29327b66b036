/*
 * Robolectric tests of onboarding, signup and login against the stub API server. Most build
 * OnBoardingActivity, type into TextInputLayouts and click, then wait for a fragment in
 * on_boarding_container, a toast or a started activity. They then check the users and devices the
 * server recorded and the session saved to prefs. fieldRules calls isValidInput alone,
 * failedRegistrationLeavesFacebookSignupWorking builds OnBoardingPresenter by hand with a device
 * source that always throws, and refreshedTokenIsStored drives the messaging service directly.
 */
package com.valsavia

import android.content.Intent
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.analytics.source.DeviceSourceContract
import app.analytics.source.OnboardingSource
import app.analytics.source.SignupRepository
import app.onboarding.OnBoardingPresenter
import app.onboarding.home.CheckPaytmFragment
import app.onboarding.home.GetStartedFragment
import app.onboarding.home.TellMeMoreFragment
import app.onboarding.signup.SignupFragment
import app.signup.exceptions.LoginFragment
import app.source.SignupSource
import app.util.DeviceInfo
import app.util.FieldType
import app.util.UserDataKey
import app.util.isValidInput
import com.facebook.login.LoginManager
import com.google.android.material.textfield.TextInputLayout
import com.valsavia.framework.services.ValsaViaMessagingService
import com.valsavia.home.HomeActivity
import com.valsavia.onboarding.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.IOException

class OnboardingTest : AppTest() {
    /**
     * A null intent gives the plain launch; paytmNumberFlowReachesHome passes one with the
     * get_started extra.
     */
    private fun onboarding(intent: Intent? = null) =
        Robolectric.buildActivity(OnBoardingActivity::class.java, intent).setup().get()

    private fun OnBoardingActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.on_boarding_container)

    /**
     * Setting the wrapped EditText's text fires its watchers as typing would.
     */
    private fun OnBoardingActivity.type(id: Int, text: String) =
        findViewById<TextInputLayout>(id).editText!!.setText(text)

    private fun OnBoardingActivity.click(id: Int) = findViewById<TextView>(id).performClick()

    @Test
    fun launcherChoicesOpenLoginSignupAndFacebook() {
        val activity = onboarding()
        // Launcher to login, login to signup and back again: each link swaps the container's
        // fragment.
        activity.click(R.id.launcher_already_member)
        waitUntil { activity.shown() is LoginFragment }
        activity.click(R.id.not_yet_member)
        waitUntil { activity.shown() is SignupFragment }
        activity.click(R.id.already_member)
        waitUntil { activity.shown() is LoginFragment }
        // A fresh activity, since the first is no longer on the launcher screen.
        val fresh = onboarding()
        fresh.click(R.id.launcher_email_continue)
        waitUntil { fresh.shown() is SignupFragment }
        // With no account set on LoginManager, the Facebook button ends in the cancelled toast.
        onboarding().click(R.id.launcher_fb_continue)
        assertEquals("facebook login cancelled", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun loginStoresSessionAndOpensHome() {
        val user = signedInUser("Login User")
        // Clearing prefs after signedInUser means the session checked below can only come from
        // this login.
        prefs().edit().clear().commit()
        val activity = onboarding()
        activity.click(R.id.launcher_already_member)
        waitUntil { activity.shown() is LoginFragment }
        activity.type(R.id.login_email_wrapper, user.email)
        activity.type(R.id.login_password_wrapper, "wrong-password")
        activity.click(R.id.login_submit)
        // A wrong password must end in the credentials toast before the right one is tried.
        waitUntil("error toast") { ShadowToast.getTextOfLatestToast() == "Enter valid credentials" }
        activity.type(R.id.login_password_wrapper, "secret1")
        activity.click(R.id.login_submit)
        waitUntil("home") { shadowOf(activity).peekNextStartedActivity() != null }
        next(activity, HomeActivity::class.java)
        assertEquals(user.id, prefs().getInt(UserDataKey.UserId.name, -1))
        assertEquals("Login User", prefs().getString(UserDataKey.UserFullName.name, ""))
    }

    @Test
    fun fieldRules() {
        // An email needs a dot and at least two letters after the domain; a password needs 6
        // characters, and "short" has 5.
        assertTrue(isValidInput("someone@example.com", FieldType.EMAIL))
        assertFalse(isValidInput("someone@example", FieldType.EMAIL))
        assertTrue(isValidInput("secret1", FieldType.PASSWORD))
        assertFalse(isValidInput("short", FieldType.PASSWORD))
        assertTrue(isValidInput("Ann", FieldType.EMPTY))
        assertFalse(isValidInput("  ", FieldType.EMPTY))
        assertTrue(isValidInput("9876543210", FieldType.MOBILE))
        assertFalse(isValidInput("98765", FieldType.MOBILE))
        // MOBILE takes exactly ten digits with no trimming, so letters and a trailing space both
        // fail.
        assertFalse(isValidInput("98765abcde", FieldType.MOBILE))
        assertFalse(isValidInput("9876543210 ", FieldType.MOBILE))
    }

    @Test
    fun signupStoresSessionAndOpensGetStarted() {
        val activity = onboarding()
        // A fixed Android id, so the test can check the one the signup sends.
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "device-7")
        activity.click(R.id.launcher_email_continue)
        waitUntil { activity.shown() is SignupFragment }
        val email = "new${System.nanoTime()}@example.com"
        activity.type(R.id.signup_email_wrapper, email)
        activity.type(R.id.signup_fullname_wrapper, "New Member")
        activity.type(R.id.signup_password_wrapper, "secret1")
        // Waits for the debounced checks of the three fields, including any server call, before
        // submitting.
        settle()
        activity.click(R.id.signup_submit)
        waitUntil("get started") { activity.shown() is GetStartedFragment }
        val user = server.users.values.single { it.email == email }
        assertEquals("New Member", user.fullName)
        // The stub server keeps the password as sent.
        assertEquals("secret1", user.password)
        assertEquals("device-7", user.androidId)
        assertEquals(user.id, prefs().getInt(UserDataKey.UserId.name, -1))
    }

    @Test
    fun signupShowsFieldErrorsAndTakenEmail() {
        val taken = signedInUser()
        val activity = onboarding()
        activity.click(R.id.launcher_email_continue)
        waitUntil { activity.shown() is SignupFragment }
        activity.type(R.id.signup_email_wrapper, taken.email)
        activity.type(R.id.signup_password_wrapper, "abc")
        val email = activity.findViewById<TextInputLayout>(R.id.signup_email_wrapper)
        // The taken-email error needs a round trip to the server, hence the wait; the short
        // password's error is read after it.
        waitUntil("taken email") { email.error == activity.getString(R.string.email_already_exists) }
        assertEquals(activity.getString(R.string.password_input_error),
            activity.findViewById<TextInputLayout>(R.id.signup_password_wrapper).error)
        activity.click(R.id.signup_submit)
        // Submitting with errors must not create a second user with that email.
        assertEquals(1, server.users.values.count { it.email == taken.email })
    }

    @Test
    fun facebookSignupOpensHomeWithSession() {
        // Sets the account the Facebook login hands back; reset in finally so later tests get the
        // cancelled path.
        LoginManager.getInstance().useAccount("fb-42", "Face Book", "fb${System.nanoTime()}@example.com")
        try {
            val activity = onboarding()
            activity.click(R.id.launcher_fb_continue)
            waitUntil("home") { shadowOf(activity).peekNextStartedActivity() != null }
            next(activity, HomeActivity::class.java)
            val user = server.users.values.single { it.fbId == "fb-42" }
            assertEquals("Face Book", user.fullName)
            // The server stores a Graph picture address built from the Facebook id.
            assertEquals("https://graph.facebook.com/fb-42/picture", user.fbUrl)
            assertEquals(user.id, prefs().getInt(UserDataKey.UserId.name, -1))
        } finally {
            LoginManager.getInstance().useAccount(null, null, null)
        }
    }

    @Test
    fun deviceRegistersWithRequestedToken() {
        // Counting from the current size allows for devices that earlier tests registered on the
        // shared server.
        val before = server.devices.size
        onboarding()
        waitUntil("device") { server.devices.size > before }
        val device = server.devices.last()
        // Both recorded values of the new device must be non-empty.
        assertTrue(device[0].isNotEmpty())
        assertTrue(device[1].isNotEmpty())
    }

    @Test
    fun failedRegistrationLeavesFacebookSignupWorking() {
        var signedUp = false
        val view = object : OnBoardingPresenter.OnBoardingView {
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun onSignupSuccess() { signedUp = true }
        }
        // A device source whose registration always throws IOException.
        val offline = object : DeviceSourceContract {
            override suspend fun registerDevice(deviceToken: String, fcmId: String): String? = throw IOException("offline")
        }
        val presenter = OnBoardingPresenter(view, DeviceInfo(RuntimeEnvironment.getApplication()),
            OnboardingSource(offline), SignupRepository(SignupSource()))
        // The registration runs and fails first; settle gives it time before the Facebook signup,
        // which must still reach onSignupSuccess.
        presenter.registerDevice("token-1")
        settle(200)
        presenter.fbSignup("fb${System.nanoTime()}@example.com", "Face Book", "fb-43")
        waitUntil("signup") { signedUp }
    }

    @Test
    fun refreshedTokenIsStored() {
        // create() runs the service's onCreate before onNewToken is called.
        val service = Robolectric.buildService(ValsaViaMessagingService::class.java).create().get()
        service.onNewToken("token-1")
        assertEquals("token-1", prefs().getString(UserDataKey.UserFcmId.name, null))
        // A null token is stored as an empty string rather than removed.
        service.onNewToken(null)
        assertEquals("", prefs().getString(UserDataKey.UserFcmId.name, null))
    }

    @Test
    fun paytmNumberFlowReachesHome() {
        val user = signedInUser()
        // The get_started extra opens onboarding at GetStartedFragment, as after a signup.
        val activity = onboarding(Intent(Intent.ACTION_MAIN).putExtra("get_started", true)
            .setClassName("com.valsavia", OnBoardingActivity::class.java.name))
        waitUntil { activity.shown() is GetStartedFragment }
        // Five digits fail the ten-digit mobile rule.
        activity.type(R.id.gs_input_wrapper, "12345")
        waitUntil("invalid") { activity.findViewById<TextInputLayout>(R.id.gs_input_wrapper).error != null }
        activity.click(R.id.gs_continue)
        // The invalid number must not reach the server, so the user's stored number stays -1.
        assertEquals(-1L, user.paytm)
        activity.type(R.id.gs_input_wrapper, "9876543210")
        settle()
        activity.click(R.id.gs_continue)
        waitUntil("check paytm") { activity.shown() is CheckPaytmFragment }
        // The valid number reaches the server and shows on the check screen.
        assertEquals(9876543210L, user.paytm)
        assertTrue(activity.findViewById<TextView>(R.id.cp_details).text.contains("9876543210"))
        activity.click(R.id.cp_continue)
        waitUntil { activity.shown() is TellMeMoreFragment }
        // TellMeMore's continue must start HomeActivity, which next checks.
        activity.findViewById<Button>(R.id.tmm_continue).performClick()
        next(activity, HomeActivity::class.java)
    }
}
