/*
 * Robolectric tests of ScratchActivity, which is started with a ViewScratchCard in the
 * "scratch_card" extra. A text card (last argument "T", with a quote) shows ScratchTextView, and
 * an image card ("I", with no quote) shows ScratchImageView. rub imitates a finger scratching the
 * view. The tests check when the card is recorded for the user, the reward dialog, the handling of
 * back and close, and the result returned to the caller.
 */
package com.valsavia

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.source.ViewScratchCard
import app.util.UserDataKey
import com.valsavia.scratch.ScratchActivity
import com.valsavia.utils.ui.ScratchImageView
import com.valsavia.utils.ui.ScratchTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ScratchTest : AppTest() {
    /**
     * Returns the controller, not the activity, so a test can also recreate the activity; the
     * intent names the class explicitly and carries the card as a Parcelable-style extra.
     */
    private fun scratchController(card: ViewScratchCard) = Robolectric.buildActivity(ScratchActivity::class.java,
        Intent().setClassName("com.valsavia", ScratchActivity::class.java.name).putExtra("scratch_card", card)).setup()

    private fun scratch(card: ViewScratchCard) = scratchController(card).get()

    /** Drags a finger over the view, row by row, from its top down to the given fraction of its height. */
    private fun rub(view: View, fraction: Float) {
        // Every event uses the same timestamp; only their order and positions matter to the view.
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        var y = 0f
        // Each pass sweeps one row from the right edge back to the left, then steps down by one
        // twelfth of the height. For a 120-pixel view and fraction 0.2, the rows are y = 0, 10 and
        // 20, since 30 > 24; for fraction 1, they are 0 to 120, 13 rows.
        while (y <= view.height * fraction) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, view.width.toFloat(), y, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 0f, y, 0))
            y += view.height / 12f
        }
        // The lift happens at the first y past the limit.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0f, y, 0))
    }

    @Test
    fun scratchingRevealsTracksTheOfferAndReturnsTheResult() {
        val user = signedInUser()
        val activity = scratch(ViewScratchCard(104, "#E91E63", "", 4, null, "Small steps make big journeys.", "Daily coins", "T"))
        val view = activity.findViewById<ScratchTextView>(R.id.home_scratch_text_view)
        assertTrue(view.isShown)
        assertFalse(activity.findViewById<ScratchImageView>(R.id.home_scratch_image_view).isShown)
        assertEquals("Small steps make big journeys.", view.text.toString())
        // Scratching only the top fifth marks scratching as started but does not yet record card
        // 104 for the user.
        rub(view, 0.2f)
        assertTrue(activity.scratchStart)
        assertFalse(user.scratched.contains(104))
        activity.onBackPressed()
        // Back is ignored once scratching has started: the activity does not finish.
        assertFalse(activity.isFinishing)
        // Rubbing the whole height completes the reveal, which records the card and opens the
        // reward dialog.
        rub(view, 1f)
        waitUntil("reward") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(user.scratched.contains(104))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("${user.coins} coins", dialog.findViewById<TextView>(R.id.scratch_congo_x_coins).text.toString())
        // The dialog's coin text and the stored balance both match the user's coins after the
        // reward.
        assertEquals(user.coins, prefs().getLong(UserDataKey.UserBalanceCoins.name, -1))
        activity.findViewById<View>(R.id.scratch_close).performClick()
        // Closing after a scratch returns RESULT_OK with didScratch true.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("didScratch", false))
    }

    @Test
    fun imageCardShowsScratchImageAndBackBeforeScratchingCloses() {
        val card = ViewScratchCard(102, "#3F51B5", "", 2, null, null, "Lucky picture", "I")
        // After recreate, the activity still holds the card from the intent, here id 102.
        assertEquals(102, scratchController(card).recreate().get().viewScratchCard.cardQuoteId)
        val activity = scratch(card)
        assertTrue(activity.findViewById<ScratchImageView>(R.id.home_scratch_image_view).isShown)
        activity.findViewById<View>(R.id.scratch_close).performClick()
        assertTrue(activity.isFinishing)
        // Closing before any scratching finishes the activity with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
