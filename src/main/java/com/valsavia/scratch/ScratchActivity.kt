/*
 * Shows one scratch card and lets the user reveal it through either the image or the text scratch
 * view, chosen by the card type. The card comes from the launching intent on a first start, or
 * from the saved bundle when the activity is recreated. Results arrive through the ScratchView
 * callbacks, and each of them except showLoading hides the progress bar. showReward marks that a
 * reward was shown, and onBackPressed combines that flag with scratchStart to decide whether to
 * return a result, stay on screen, or just close.
 */
package com.valsavia.scratch

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import app.analytics.source.ScratchCardSource
import app.source.HomeSource
import app.source.ViewScratchCard
import app.scratch.DialogDismissListener
import app.scratch.ScratchBackClickListener
import app.scratch.ScratchImageClickListener
import app.scratch.ScratchPresenter
import app.scratch.ScratchTextClickListener
import app.ui.BaseScreen
import app.util.getContextColor
import app.util.loadImageFromUrl
import app.util.percentToFraction
import app.util.showToast

import com.valsavia.R
import com.valsavia.utils.ui.ScratchImageView
import com.valsavia.utils.ui.ScratchTextView

class ScratchActivity : BaseScreen(), ScratchPresenter.ScratchView {
    /**
     * Set once in onCreate. onSaveInstanceState writes it back under the same "scratch_card" key,
     * so a recreated activity reads the saved copy instead of the intent.
     */
    lateinit var viewScratchCard: ViewScratchCard
    /**
     * Built during field initialization with this activity as its view. onDestroy cancels its job
     * and clears that view reference.
     */
    @JvmField val presenter = ScratchPresenter(this, ScratchCardSource(HomeSource()))
    /**
     * Public and never assigned in this class. onBackPressed reads it together with didScratch to
     * choose one of three outcomes.
     */
    var scratchStart = false
    private var didScratch = false

    private lateinit var scratchBg : FrameLayout
    private lateinit var scratchTitleImage: ImageView
    private lateinit var scratchImageView: ScratchImageView
    private lateinit var scratchTextView: ScratchTextView
    private lateinit var scratchProgress : ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_scratch)

        viewScratchCard = if (savedInstanceState == null) {
            intent.getParcelableExtra<ViewScratchCard>("scratch_card")
        } else {
            // A restored bundle that lacks the card falls back to a default ViewScratchCard.
            savedInstanceState.getParcelable<ViewScratchCard>("scratch_card") ?: ViewScratchCard()
        }

        scratchTitleImage = findViewById(R.id.scratch_title_image)
        scratchBg = findViewById(R.id.scratch_frame_layout)
        scratchImageView = findViewById(R.id.home_scratch_image_view)
        scratchTextView = findViewById(R.id.home_scratch_text_view)
        scratchProgress = findViewById(R.id.scratch_process_progress)

        scratchTitleImage.loadImageFromUrl(viewScratchCard.scratchCardDisplayedImageURL)

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // card's background color must be in a format it accepts.
        val bgColor = Color.parseColor(viewScratchCard.scratchCardBGColor)
        scratchBg.setBackgroundColor(bgColor)
        findViewById<ImageView>(R.id.scratch_close).setOnClickListener(ScratchBackClickListener(this))

        // Only a card type of exactly "I" takes the image path, which falls back to the displayed
        // image URL when no revealed URL is set. Every other type shows the revealed quote as
        // text.
        if (viewScratchCard.scratchCardType == "I") {
            scratchImageView.loadImageFromUrl(
                        viewScratchCard.scratchCardRevealedImageURL ?: viewScratchCard.scratchCardDisplayedImageURL)
            scratchImageView.setRevealListener(ScratchImageClickListener(this))
            scratchImageView.visibility = View.VISIBLE
        } else {
            // The choice depends on the sum of the red, green and blue channels, which ranges from
            // 0 to 765. White gives 255+255+255 = 765 and uses home_title_color. #202020 gives
            // 32×3 = 96 and uses form_input_text_color.
            val textColor
                    = if(((Color.red(bgColor)) + (Color.green(bgColor)) + (Color.blue(bgColor))) >= 300)
                    R.color.home_title_color else R.color.form_input_text_color
            scratchTextView.setTextColor(getContextColor(this, textColor))
            scratchTextView.text = viewScratchCard.scratchCardRevealedQuote
            scratchTextView.setRevealListener(ScratchTextClickListener(this))
            scratchTextView.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // Cancelling the job and dropping the view reference before super.onDestroy leaves the
        // presenter without a reference to this destroyed activity.
        presenter.job.cancel()
        presenter.view = null
        super.onDestroy()
    }

    override fun showError() {
        scratchProgress.visibility = View.INVISIBLE
        showToast(getString(R.string.no_internet))
    }

    override fun showNoResult() {
        scratchProgress.visibility = View.INVISIBLE
        showToast(getString(R.string.technical_error))
    }

    override fun showReward(coins: Long, balance: Long) {
        scratchProgress.visibility = View.INVISIBLE
        val builder = AlertDialog.Builder(this)
        val dialogLayout = View.inflate(this, R.layout.scratch_congrats, null)
        builder.setView(dialogLayout)

        val dialog = builder.create()

        dialogLayout.findViewById<TextView>(R.id.scratch_congo_x_coins).text = getString(R.string.x_coins, coins)
        dialogLayout.findViewById<TextView>(R.id.scratch_congo_x_balance).text = getString(R.string.x_balance, balance)
        dialogLayout.findViewById<Button>(R.id.scratch_congo_close).setOnClickListener(DialogDismissListener(dialog))

        // Touches outside the dialog do not dismiss it, so the close button wired to
        // DialogDismissListener is the on-screen way out.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setDimAmount(percentToFraction(80))
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Set before show(), so any back press from now on can return the result.
        didScratch = true
        dialog.show()
    }

    override fun showLoading() {
        scratchProgress.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        // If a reward was shown, this returns RESULT_OK with didScratch = true to the caller. If
        // scratching never started, the final branch closes the screen without setting a result.
        if (scratchStart && didScratch) {
            val returnIntent = Intent()
            returnIntent.putExtra("didScratch",didScratch)
            setResult(RESULT_OK,returnIntent)
            finishAfterTransition()
        } else if (scratchStart) {
            // a started scratch has no result yet: stay on this screen
        } else {
            finishAfterTransition()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("scratch_card", viewScratchCard)
        super.onSaveInstanceState(outState)
    }
}
