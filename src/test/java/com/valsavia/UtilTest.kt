/*
 * Tests the image helpers and loaders and ExceptionRecoverer. The ImageView extensions are checked
 * against an image served by the test server. StreamLoader is tested through BytesLoader, which
 * feeds it fixed bytes and counts its opens. FileLoader is tested with file and http URLs and with
 * a video frame registered in ShadowMediaMetadataRetriever. ExceptionRecoverer is checked for each
 * constructor shape it accepts, and for a mismatched one.
 */
package com.valsavia

import android.graphics.Bitmap
import android.widget.ImageView
import app.image.loader.FileLoader
import app.image.loader.StreamLoader
import app.util.loadImageFromUrl
import app.util.loadImageWithoutCache
import com.koushikdutta.ion.Ion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import unnamed.ExceptionRecoverer
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

class UtilTest : AppTest() {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * The served card image is 32 pixels wide, a width that the checks below rely on.
     */
    private fun cardImage() = server.baseUrl() + "images/card-101.png"

    @Test
    fun imagesLoadFromUrlRoundedOrNot() {
        // Rounded and plain loads must both finish and keep the source width of 32.
        for (rounded in listOf(false, true)) {
            val plain = ImageView(context)
            var done = false
            plain.loadImageFromUrl(cardImage(), rounded) { done = true }
            waitUntil("image") { done }
            assertEquals(32, (plain.drawable as android.graphics.drawable.BitmapDrawable).bitmap.width)
        }
        val uncached = ImageView(context)
        var done = false
        // A URL with no picture behind it must still run the completion callback, or the wait
        // would time out.
        uncached.loadImageWithoutCache(server.baseUrl() + "picture/none") { done = true }
        waitUntil("failed load completes") { done }
    }

    private class BytesLoader(val bytes: ByteArray?) : StreamLoader() {
        var opened = 0
        /**
         * opened counts every stream opened; a null byte array makes each open throw
         * IOException("gone").
         */
        override fun openStream(context: android.content.Context, url: String): InputStream {
            opened++
            return ByteArrayInputStream(bytes ?: throw IOException("gone"))
        }
    }

    @Test
    fun streamLoaderDecodesAnImageAndFailsOnOther() {
        val png = java.net.URL(cardImage()).readBytes()
        val loader = BytesLoader(png)
        val info = loader.loadBitmap(context, Ion.getDefault(context), "key", "stream://card", 64, 64, false).get(10, TimeUnit.SECONDS)
        // One load of the image opens the stream twice.
        assertEquals(2, loader.opened)
        assertEquals("key", info.key)
        // The requested 64 by 64 does not change the reported original size, which stays the
        // image's own 32.
        assertEquals(32, info.originalSize.x)
        assertNotNull(info.bitmap)
        val broken = BytesLoader(null)
        try {
            broken.loadBitmap(context, Ion.getDefault(context), "key", "stream://gone", 64, 64, false).get(10, TimeUnit.SECONDS)
            throw AssertionError("decoded text")
        } catch (e: ExecutionException) {
            // A failing openStream surfaces from the future as an ExecutionException whose cause
            // is that IOException.
            assertEquals("gone", e.cause!!.message)
        }
    }

    @Test
    fun fileLoaderMakesVideoThumbnailsOnly() {
        val loader = FileLoader()
        val ion = Ion.getDefault(context)
        // FileLoader answers null, so it declines the load, both for an http URL and for a file
        // URL that is not a video.
        assertNull(loader.loadBitmap(context, ion, "k", "http://host/a.mp4", 10, 10, false))
        assertNull(loader.loadBitmap(context, ion, "k", "file:///tmp/a.png", 10, 10, false))
        val video = File.createTempFile("clip", ".mp4")
        val frame = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video.absolutePath), 1, frame)
        // The frame registered for the temp file is 400 wide; asking for 50 by 50 gives a 50-wide
        // thumbnail, while originalSize keeps 400 and the MIME type is video/mp4.
        val info = loader.loadBitmap(context, ion, "k", video.toURI().toString(), 50, 50, false)!!.get(10, TimeUnit.SECONDS)
        assertEquals(400, info.originalSize.x)
        assertEquals(50, info.bitmap.width)
        assertEquals("video/mp4", info.mimeType)
        try {
            // The space makes the URL malformed, and the future fails with an
            // IllegalArgumentException as the cause.
            loader.loadBitmap(context, ion, "k", "file:///tmp/a b.mp4", 10, 10, false)!!.get(10, TimeUnit.SECONDS)
            throw AssertionError("loaded a malformed URL")
        } catch (e: ExecutionException) {
            assertTrue(e.cause is IllegalArgumentException)
        }
    }

    @Test
    fun exceptionRecovererBuildsEachShape() {
        val cause = IOException("disk")
        // Shape 0 passes message and cause to a (String, Throwable) constructor; both come
        // through.
        val withBoth = ExceptionRecoverer(0, IllegalStateException::class.java.getConstructor(String::class.java, Throwable::class.java))(cause)!!
        assertEquals("disk", withBoth.message)
        assertSame(cause, withBoth.cause)
        assertSame(cause, ExceptionRecoverer(1, RuntimeException::class.java.getConstructor(Throwable::class.java))(cause)!!.cause)
        // With shape 2 and a (String) constructor, the cause is still attached to the result, just
        // as with the no-argument shape 3 below.
        val withMessage = ExceptionRecoverer(2, IllegalArgumentException::class.java.getConstructor(String::class.java))(cause)!!
        assertEquals("disk", withMessage.message)
        assertSame(cause, withMessage.cause)
        assertSame(cause, ExceptionRecoverer(3, UnsupportedOperationException::class.java.getConstructor())(cause)!!.cause)
        // A shape that does not match the constructor's parameters yields null instead of an
        // exception.
        assertNull(ExceptionRecoverer(2, RuntimeException::class.java.getConstructor(Throwable::class.java))(cause))
    }
}
