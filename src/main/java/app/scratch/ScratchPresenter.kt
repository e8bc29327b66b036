/*
 * Handles revealing a scratch card. Each onRevealed call launches on a main-thread scope, reads
 * the stored user id and sends the offer to the repository on the IO dispatcher. It then either
 * shows the reward and stores the new total balance in shared preferences, or shows a no-result
 * state.
 */
package app.scratch

import androidx.core.content.edit
import app.analytics.source.ScratchCardSource
import app.util.PrefsHolder
import app.util.UserDataKey
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScratchPresenter(
        @JvmField var view: ScratchView?,
        private val repository: ScratchCardSource
) {

    /**
     * With a SupervisorJob, a failed reveal does not cancel the scope's other launched reveals.
     */
    val job = SupervisorJob()
    val scope = CoroutineScope(job + Dispatchers.Main)

    /**
     * Given to every launch in onRevealed; it is built with the handler key and this presenter.
     */
    val exceptionHandler = ActionErrorHandler(CoroutineExceptionHandler.Key, this)

    interface ScratchView {
        fun showError()
        fun showLoading()
        fun showNoResult()
        fun showReward(randomCoins: Long, total: Long)
    }

    fun onRevealed(offerId: Int) = scope.launch(exceptionHandler) {
        // An offer id of 0 returns before the loading state or any request.
        if (offerId == 0) return@launch
        // If the prefs holder or the key is missing, the id falls back to -1, and that value is
        // still sent.
        val userId = PrefsHolder.prefs?.getInt(UserDataKey.UserId.name, -1) ?: -1
        view?.showLoading()
        val result = withContext(Dispatchers.IO) {
            repository.source.trackOffer(userId, offerId)
        }
        if (result == null) {
            view?.showNoResult()
        } else {
            view?.showReward(result.cardRandomCoins, result.totalCoinsBalance)
            saveUserBalance(result.totalCoinsBalance)
        }
    }

    private fun saveUserBalance(balance: Long) {
        // The core-ktx edit helper applies asynchronously by default rather than committing.
        PrefsHolder.prefs?.edit {
            putLong(UserDataKey.UserBalanceCoins.name, balance)
        }
    }

}
