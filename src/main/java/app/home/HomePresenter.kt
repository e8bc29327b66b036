/*
 * Loads the home scratch cards and builds share messages, reporting to HomeFragment through the
 * HomeView interface. getScratchCards runs in a main-thread scope tied to job. It fetches on the
 * IO dispatcher and maps each result item into a ViewScratchCard before handing a mutable list to
 * the view. shareWin picks a message template by card title and sends it with the user's invite
 * code. When done, the owner must cancel job and clear view, as HomeFragment.onDestroy does.
 */
package app.home

import app.analytics.source.ScratchCardSource
import app.source.ScratchCardsState
import app.source.ViewScratchCard
import app.ui.BaseView
import app.util.PrefsHolder
import app.util.TextShareTarget
import app.util.UserDataKey
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomePresenter(
    @JvmField var view: HomeView?,
    private val scratchCardRepository: ScratchCardSource,
    private val sharingUtils: TextShareTarget,
    private val shareCandidates: Array<String>
) {

    /**
     * A failing child of this SupervisorJob does not cancel its siblings. Cancelling the job
     * itself stops all work in coroutineScope.
     */
    val job = SupervisorJob()
    private val coroutineScope: CoroutineScope = CoroutineScope(job + Dispatchers.Main)
    private val exceptionHandler: ExceptionHandler = ExceptionHandler(CoroutineExceptionHandler.Key, this)

    fun getScratchCards() {
        // -1 is used when prefs are missing or hold no user id, and it is passed to the source
        // unchanged.
        val userId = PrefsHolder.prefs?.getInt(UserDataKey.UserId.name, -1) ?: -1
        coroutineScope.launch(exceptionHandler) {
            view?.showLoading()
            val result = withContext(Dispatchers.IO) {
                scratchCardRepository.source.getScratchCardsForHome(userId)
            }
            // view is read again after the IO call because it may have been cleared while the call
            // ran.
            view?.hideLoading()
            val scratchCardsState = ScratchCardsState()
            // A null result or a null list gives an empty list, so the view gets an empty list
            // rather than null.
            scratchCardsState.scratchCards = result?.scratchCardsList?.map {
                ViewScratchCard(
                    it.cardQuoteId,
                    it.scratchCardBGColor,
                    it.scratchCardDisplayedImageURL,
                    it.scratchCardId,
                    it.scratchCardRevealedImageURL,
                    it.scratchCardRevealedQuote,
                    it.scratchCardTitle,
                    it.scratchCardType
                )
            }?.toMutableList() ?: mutableListOf()
            view?.showScratchCards(scratchCardsState.scratchCards)
        }
    }

    fun shareWin(title: String, appUrl: String) {
        val inviteCode = PrefsHolder.prefs?.getString(UserDataKey.UserInviteCode.name, "") ?: ""

        // Nothing is shared when no invite code is stored.
        if (inviteCode != "") {
            // Titles must match exactly. "Win Flight Tickets" uses shareCandidates[1], and any
            // unlisted title uses shareCandidates[0]. Each template is formatted with appUrl first
            // and inviteCode second, so the array needs at least three entries.
            val message = when(title) {
                "Win Flight Tickets" -> String.format(
                    shareCandidates[1],
                    appUrl,
                    inviteCode
                )
                "Win Mobile of your choice" -> String.format(
                    shareCandidates[2],
                    appUrl,
                    inviteCode
                )
                else -> String.format(
                    shareCandidates[0],
                    appUrl,
                    inviteCode
                )
            }
            sharingUtils.shareToWhatsApp(message)
        }
    }

    interface HomeView : BaseView {
        fun showLoading()
        fun showScratchCards(scratchCards: MutableList<ViewScratchCard>)
        fun hideLoading()
    }

}
