package com.valsavia

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.edit
import org.robolectric.RuntimeEnvironment
import app.util.PrefsHolder
import org.junit.Assert.assertTrue
import com.koushikdutta.async.util.HashList
import com.koushikdutta.ion.Ion
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ApiServer
import java.time.Duration

/**
 * Base of the tests: one stub API server for the whole run, the app's prefs fresh for each test
 * (the holder is static while Robolectric makes a new Application per test), and helpers that let
 * the main looper run while the IO work of the app finishes.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val server: ApiServer by lazy {
            ApiServer.start(0).also { System.setProperty("valsavia.api.url", it.baseUrl()) }
        }
    }

    @Before
    fun freshApp() {
        server
        PrefsHolder.prefs = null
        (RuntimeEnvironment.getApplication() as ValsaVia).onCreate()
    }

    /**
     * Robolectric drops the main thread's queued messages after each test, and with them the
     * completion of any image load still in flight, which Ion would then keep pending for the next
     * test that asks for that image: let them finish first.
     */
    @After
    fun finishImageLoads() {
        val pending = Ion::class.java.getDeclaredField("bitmapsPending").apply { isAccessible = true }
            .get(Ion.getDefault(RuntimeEnvironment.getApplication())) as HashList<*>
        waitUntil("image loads") { pending.size() == 0 }
    }

    fun waitUntil(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /** Lets the debounced field checks and the calls they make run their course. */
    fun settle(millis: Long = 2500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** Signs up a user on the stub server and stores the session as the app does after a login. */
    fun signedInUser(name: String = "Test User"): ApiServer.User {
        val email = "user${System.nanoTime()}@example.com"
        val result = app.network.RetrofitClient.api.let { api ->
            kotlinx.coroutines.runBlocking { api.signup(email, "secret1", name, "android-1").body()!! }
        }
        app.util.saveSession(result.userData[0])
        return server.users.getValue(result.userData[0].userId)
    }

    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("no activity started")
        assertTrue("started ${intent.component}", intent.component!!.className == type.name)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun prefs() = PrefsHolder.prefs!!

    fun storeUserId(id: Int) = prefs().edit { putInt(app.util.UserDataKey.UserId.name, id) }
}
