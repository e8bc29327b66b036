/*
 * Holds the invite screen's logic and the coroutine scope its work runs in. Callers launch
 * coroutines in scope with exceptionHandler, and cancelling job ends them all. share formats
 * invite text and hands it off, and onInviteCodeChanged drives the field's error state through the
 * nullable view.
 */
package app.home.invite

import app.analytics.source.InviteSource
import app.ui.BaseView
import app.util.DeviceUtils
import app.util.FieldType
import app.util.PrefsHolder
import app.util.TextShareTarget
import app.util.UserDataKey
import app.util.isValidInput
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class InvitePresenter(
    @JvmField var view: InviteView?,
    val inviteRepository: InviteSource,
    val sharingUtils: TextShareTarget,
    val deviceUtils: DeviceUtils,
) {

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the others.
     * Dispatchers.Main lets the children update views.
     */
    val job = SupervisorJob()
    val scope = CoroutineScope(job + Dispatchers.Main)
    val exceptionHandler = PresenterErrorHandler(CoroutineExceptionHandler.Key, this)

    fun share(forWhatsapp: Boolean, text: String, appUrl: String) {
        // Empty when prefs are absent or hold no code. text receives appUrl and then inviteCode,
        // so "Get %s, code %s" with "u" and "c" gives "Get u, code c".
        var inviteCode = PrefsHolder.prefs?.getString(UserDataKey.UserInviteCode.name, "") ?: ""

        if (forWhatsapp) {
            sharingUtils.shareToWhatsApp(
                String.format(
                    text,
                    appUrl,
                    inviteCode
                )
            )
        } else {
            sharingUtils.shareText(
                String.format(
                    text,
                    appUrl,inviteCode
                )
            )
        }
    }

    fun onInviteCodeChanged(inviteCode: String) {
        // A valid result clears the error and sets the fragment's flag, and an invalid one does
        // the reverse.
        if (isValidInput(inviteCode, FieldType.EMPTY)) {
            view?.clearInviteCodeError()
        } else {
            view?.showInviteCodeError()
        }
    }

    interface InviteView : BaseView {
        fun showInviteCode(inviteCode: String)
        fun showInviteCodeError()
        fun clearInviteCodeError()

        fun showProcessing()

        fun showMessage(message: String)
    }
}
