/*
 * Shows the home list of scratch cards. onCreate builds a HomePresenter from a card source, a text
 * sharer and the share message templates, and onViewCreated prepares a rewarded video ad and asks
 * the presenter for cards. The presenter calls back through HomeView to toggle loading, report
 * errors and hand over the list, which becomes a ScratchCardAdapter whose clicks go to
 * CardClickHandler. When an activity returns with request code 123 and a scratch flag, the clicked
 * card is removed. clickedPos, didSeeVideoOrError and pendingAction are public fields, and the ad
 * listener, click handler and dialog listeners built here all receive this fragment.
 */
package app.home

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.source.ScratchCardSource
import app.source.HomeSource
import app.source.ViewScratchCard
import app.util.TextSharer
import app.util.percentToFraction
import com.facebook.ads.RewardedVideoAd
import com.valsavia.R
import com.valsavia.utils.ui.CustomRecyclerView

class HomeFragment : Fragment(), HomePresenter.HomeView {

    /**
     * Assigned in onCreate. onViewCreated and onDestroy both read it, so onCreate must run before
     * either of them.
     */
    lateinit var presenter: HomePresenter
    private lateinit var homeRecyclerView: CustomRecyclerView
    private lateinit var progressBar: ProgressBar

    /**
     * Stays null until the first card list arrives, and onActivityResult skips removal while it is
     * null.
     */
    private var adapter: ScratchCardAdapter? = null
    /**
     * -1 means no card is pending. onActivityResult removes the item at this position and resets
     * it to -1 after a successful scratch result.
     */
    @JvmField var clickedPos = -1
    @JvmField var rewardedAd: RewardedVideoAd? = null
    /**
     * Checked and cleared in onResume, so pendingAction runs once each time this flag is set.
     */
    @JvmField var didSeeVideoOrError = false
    @JvmField var pendingAction: (() -> Unit)? = null

    var activityListener: ActivityListener? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        homeRecyclerView = view.findViewById(R.id.home_recycler_view)
        progressBar = view.findViewById(R.id.home_progress_bar)
        // Destroys any ad kept from an earlier view before building a new one, because the
        // fragment object can outlive its view.
        rewardedAd?.destroy()
        rewardedAd = RewardedVideoAd(context, getString(R.string.facebook_ad_placement_id))
        rewardedAd?.setAdListener(RewardedAdListener(this))
        // Cards are requested each time a view is created, and they arrive later through
        // showScratchCards.
        presenter.getScratchCards()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val homeSource = HomeSource()
        val scratchCardSource = ScratchCardSource(homeSource)
        val candidates = resources.getStringArray(R.array.share_candidates)
        val textSharer = TextSharer(context)
        presenter = HomePresenter(this, scratchCardSource, textSharer, candidates)
        super.onCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            // Only request code 123 returning RESULT_OK with didScratch true removes a card. Null
            // data or any other result leaves the list unchanged.
            if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
                if (clickedPos != -1 && data.getBooleanExtra("didScratch", false)) {
                    adapter?.let {
                        it.removeItem(clickedPos)
                        // The position is reset only when an adapter exists, so without an adapter
                        // clickedPos stays set.
                        clickedPos = -1
                    }
                }
            }
        }

        // Runs for every result, including results with null data and unrelated request codes.
        activityListener?.onResultHandled()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activityListener?.setTitle(getString(R.string.app_name))
    }

    override fun onResume() {
        super.onResume()
        if (didSeeVideoOrError) {
            // The flag is cleared before the action runs, so a resume that happens during the
            // action does not repeat it.
            didSeeVideoOrError = false
            pendingAction?.invoke()
        }
    }

    override fun showScratchCards(scratchCards: MutableList<ViewScratchCard>) {
        // The adapter and the click handler get the same list object, so an item removed through
        // removeItem is also gone from the list the handler holds.
        adapter = ScratchCardAdapter(scratchCards, CardClickHandler(this, scratchCards) as (View, String, Int) -> Unit)
        homeRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            adapter = this@HomeFragment.adapter
        }
    }

    override fun showLoading() {
        // INVISIBLE rather than GONE keeps the list's space in the layout while the progress bar
        // shows.
        homeRecyclerView.visibility = View.INVISIBLE
        progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        homeRecyclerView.visibility = View.VISIBLE
        progressBar.visibility = View.INVISIBLE
    }

    override fun showTechnicalError() = showToast(getString(R.string.technical_error))

    override fun showNoInternet() = showToast(getString(R.string.no_internet))

    override fun onDestroy() {
        rewardedAd?.destroy()
        rewardedAd = null
        // Cancelling the presenter's job stops a load that is still running. Nulling its view
        // keeps any late callback from reaching this destroyed fragment.
        presenter.job.cancel()
        presenter.view = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun showToast(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }

    fun showVideoAdDialog() {
        // Touches outside do not close the dialog. The window background is transparent so the
        // custom layout draws its own shape, and the screen behind it is dimmed by
        // percentToFraction(80).
        val dialogBuilder = AlertDialog.Builder(context)
        val dialogView = View.inflate(context, R.layout.video_ad_dialog, null)
        dialogBuilder.setView(dialogView)
        val dialog = dialogBuilder.create()
        // Close only dismisses the dialog. Continue hands this fragment and the dialog to
        // RetryClickListener.
        dialogView.findViewById<Button>(R.id.video_ad_close).setOnClickListener(DialogDismissListener(dialog))
        dialogView.findViewById<Button>(R.id.video_ad_continue).setOnClickListener(RetryClickListener(this, dialog))
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setDimAmount(percentToFraction(80))
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    companion object Factory {
        /**
         * A fragment made without this factory keeps a null activityListener. Every use of it here
         * goes through ?., so those calls are skipped.
         */
        fun create(activityListener: ActivityListener): HomeFragment {
            val fragment = HomeFragment()
            fragment.activityListener = activityListener
            return fragment
        }
    }
}
