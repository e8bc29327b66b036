/*
 * Runs one coin transfer for the presenter. It checks the stored balance, shows progress, calls
 * the repository on the IO dispatcher, then reports a technical error on a null result or success
 * otherwise.
 */
package app.profile.dialog

import app.util.PrefsHolder
import app.util.UserDataKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TransferPaytmPresenter.onSubmitCoroutine(
    transferCoins: Long,
    paytmNumber: Long,
) {
    // A missing prefs store or key gives an empty user id, and that id is still sent.
    val userId = PrefsHolder.prefs?.getString(UserDataKey.UserEncryptedId.name, "") ?: ""

    //if balance is less than transferCoins
    if (!checkUserBalance(transferCoins)) {
        view?.showNotEnoughBalance()
        return
    }
    view?.showProgress()

    val transferWithdrawBody = withContext(Dispatchers.IO) {
        transferPaytmRepository.source.transferToPaytm(userId, transferCoins, paytmNumber)
    }
    //if body == null, then the transfer failed
    if (transferWithdrawBody == null) {
        view?.onTechnicalError()
        return
    }
    view?.onTransferSucceeded(transferCoins)
}
