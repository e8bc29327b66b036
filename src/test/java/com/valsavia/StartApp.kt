package com.valsavia

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.ApiServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start (README): the stub API server, then the manifest's launcher activity through ValsaVia,
 * as Android starts it; each activity that the app opens is started in turn as Android would. For
 * each screen, once it settles, it prints the texts shown. `screens` does the same under
 * Robolectric's native graphics (x86_64 only) and saves a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() = run(false)

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun screens() = run(true)

    private fun run(render: Boolean) {
        val server = ApiServer.start(0)
        System.setProperty("valsavia.api.url", server.baseUrl())
        var intent: Intent? = Intent(Intent.ACTION_MAIN).setClassName("com.valsavia", "com.valsavia.splash.SplashActivity")
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            val end = System.currentTimeMillis() + 5_000
            while (System.currentTimeMillis() < end && shadowOf(activity).peekNextStartedActivity() == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(10)
            }
            val root = activity.window.decorView
            println("== ${type.simpleName} ==")
            texts(root).forEach { println("  $it") }
            if (render) screenshot(root, type.simpleName)
            intent = shadowOf(activity).nextStartedActivity
        }
        server.stop()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screenshot(root: View, name: String) {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved ${file.path}")
    }
}
