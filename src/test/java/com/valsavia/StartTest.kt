/*
 * Tests that the splash screen routes to onboarding without a stored user and to HomeActivity with
 * one. They also check that the app's API clients reach the test server, where a failed login
 * comes back as null.
 */
package com.valsavia

import android.widget.TextView
import com.valsavia.home.HomeActivity
import com.valsavia.onboarding.OnBoardingActivity
import com.valsavia.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {
    @Test
    fun splashShowsTitleThenOpensOnboardingWithoutUser() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.application is ValsaVia)
        val title = splash.findViewById<TextView>(R.id.splash_title)
        assertEquals("ValsaVia", title.text.toString())
        // The title is still shown once the next activity has been requested.
        waitUntil("onboarding") { shadowOf(splash).peekNextStartedActivity() != null }
        assertTrue(title.isShown)
        next(splash, OnBoardingActivity::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashOpensHomeForStoredUser() {
        signedInUser()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil("home") { shadowOf(splash).peekNextStartedActivity() != null }
        // With a stored user, the splash screen opens HomeActivity instead of onboarding.
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun apiCallsReachTheServerAndFailuresReadAsNull() = kotlinx.coroutines.runBlocking {
        val user = signedInUser()
        // checkEmail's body is JSON text whose USER_ID must equal the user's id.
        val answer = app.network.RetrofitClient.instance.loggedApi.checkEmail(user.email).body()!!
        assertEquals(user.id, org.json.JSONObject(answer).getInt("USER_ID"))
        // A wrong password yields null rather than an exception; with "secret1", the first
        // userData entry carries the user's id.
        assertEquals(null, app.source.LoginSource().login(user.email, "wrong-password"))
        assertEquals(user.id, app.source.LoginSource().login(user.email, "secret1")!!.userData!![0].userId)
    }
}
