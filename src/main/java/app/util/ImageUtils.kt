/*
 * Provides bitmap helpers and ImageView extensions that fetch an image from a URL with Ion. Each
 * extension returns the Ion future with a callback already attached, passing it the target view,
 * shouldRound and onLoadFinished.
 */
@file:JvmName("ImageUtils")

package app.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.widget.ImageView
import com.koushikdutta.ion.Ion
import com.valsavia.R

/**
 * Returns a new bitmap of the same size with corners rounded to a 10-pixel radius. Pixels outside
 * the rounded rect stay transparent, and source is left unchanged.
 */
fun roundCorners(source: Bitmap): Bitmap {
    val w = source.width
    val h = source.height
    val output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint()

    paint.isAntiAlias = true

    val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

    paint.shader = shader
    canvas.drawRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), 10f, 10f, paint)

    return output
}

fun ImageView.loadImageFromUrl(
    url: String,
    shouldRound: Boolean = false,
    onLoadFinished: () -> Unit = {}
) = Ion.with(context)
    .load(url)
    .withBitmap()
    .asBitmap()
    .apply { setCallback(RoundedImageLoadCallback(this@loadImageFromUrl, shouldRound, onLoadFinished)) }

/**
 * Unlike loadImageFromUrl, this bypasses Ion's cache, shows the rotate animation while loading and
 * hands the result to ImageLoadCallback.
 */
fun ImageView.loadImageWithoutCache(
    url: String,
    shouldRound:Boolean = false,
    onLoadFinished: () -> Unit = {}
) = Ion.with(context)
    .load(url)
    .noCache()
    .withBitmap()
    .animateLoad(R.anim.rotate_infinite)
    .asBitmap()
    .apply { setCallback(ImageLoadCallback(this@loadImageWithoutCache, shouldRound, onLoadFinished)) }
