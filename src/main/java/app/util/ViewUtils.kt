package app.util

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * To add an OnClickListener to all child views in a view group
 * with an index HOF
 * Callback should handle index of each child
 */
fun ViewGroup.addClickListenerForChildren(callback: (Int) -> Unit){
    for (i in 0 until childCount){
        val child = getChildAt(i)
        child.setOnClickListener(IndexClickListener(callback, i))
    }
}
/**
 * Calls the callback with the text after a debounce delay
 * With an HOF callback param
 */
fun EditText.addTextWorker(
    debounce: Long = 600L,
    callback: (String) -> Unit
){
    addTextChangedListener(
        DebouncedTextWatcher(
            debounce,
            callback
        )
    )
}

/**
 * Generates a heartbeat animation
 * Repeats the animation for 5 times
 */
fun beatLikeAHeart(
    isFastHeart: Boolean = false
): Animation {
    // Shorter duration for a faster heart beat
    val duration = if (isFastHeart) 100L else 600L
    return ScaleAnimation(
        1.0f, 1.1f, // From 100% to 110% in X direction
        1.0f, 1.1f, // From 100% to 110% in Y direction
        Animation.RELATIVE_TO_SELF, 0.5f, // scale direction from the center or focal point
        Animation.RELATIVE_TO_SELF, 0.5f
    ).also {
        it.duration = duration
        it.repeatCount = 5 // repeats 5 times
        it.repeatMode = Animation.REVERSE // repeats in reverse
        it.interpolator = AccelerateDecelerateInterpolator()
    }
}

/**
 * Shakes the view for a duration
 */
fun View.shakeView(duration: Long = 300L) {
    val animator = ObjectAnimator.ofFloat(
        this,
        View.TRANSLATION_X,
        0f,
        10f
    )
    animator.duration = duration
    animator.interpolator = CycleInterpolator(7f)
    animator.start()
}

// Class name, cut to 23 characters for use as a log tag
fun Any.getLogTag(): String {
    var className = javaClass.simpleName
    if (className.length > 23) {
        className = className.substring(0, 23)
    }
    return className
}

fun AppCompatActivity.replaceThisFragment(
    newFragment: Fragment,
    container: Int,
    addToBackStack: Boolean = false
) {
    supportFragmentManager.beginTransaction().run {
        val transaction = if (addToBackStack) {
            addToBackStack(null)
        } else this
        transaction
            .also { _transaction ->
                _transaction
                    .replace(
                        container,
                        newFragment
                    )
            }
            .commit()
    }
}

fun Context.showToast(
    msg: String
) =  Toast.makeText(
    this,
    msg,
    Toast.LENGTH_SHORT
)
    .show()

fun percentToFraction(
    param: Int
): Float {
    return param.toFloat() / 100
}

fun getContextColor(
    context: Context?,
    @ColorRes color: Int
): Int {
    return if(context != null) ContextCompat.getColor(context, color)
    else -1
}
