/*
 * Holds the state behind the transfer dialog: the view, the repository, a main-thread coroutine
 * scope and a balance check read from shared prefs. The submit extension uses these, and number
 * validation switches the view between mobile and non-mobile states.
 */
package app.profile.dialog

import app.analytics.source.TransferPaytmSource
import app.ui.BaseView
import app.util.FieldType
import app.util.PrefsHolder
import app.util.UserDataKey
import app.util.isValidInput
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class TransferPaytmPresenter(
    @JvmField var view: TransferView?,
    val transferPaytmRepository: TransferPaytmSource,
) {

    interface TransferView : BaseView {
        fun onTransferSucceeded(coins: Long)
        fun showMobileNumber()
        fun showNonMobileNumber()
        fun showProgress()
        fun showNotEnoughBalance()
    }

    /**
     * A SupervisorJob keeps one failed child from cancelling the scope's other children.
     */
    val job = SupervisorJob()
    /**
     * Coroutines launched here start on the main thread unless they switch dispatcher.
     */
    val scope = CoroutineScope(job + Dispatchers.Main)

    fun checkUserBalance(transferCoins: Long): Boolean {
        // With no stored balance the default of -1 fails any transfer of zero or more coins. With
        // 100 stored, 100 passes and 101 fails.
        return transferCoins <= (PrefsHolder.prefs?.getLong(UserDataKey.UserBalanceCoins.name, -1L) ?: -1L)
    }

    val exceptionHandler = DismissErrorHandler(CoroutineExceptionHandler.Key, this)

    fun onNumberSelected(number: String) {
        if (isValidInput(number, FieldType.MOBILE))
            view?.showMobileNumber()
        else
            view?.showNonMobileNumber()
    }

}
