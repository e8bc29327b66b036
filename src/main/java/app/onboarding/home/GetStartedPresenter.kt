/*
 * Validates and submits a mobile number for GetStartedFragment. validateMobileNumber reports each
 * check straight to the view. onSubmit runs on the main dispatcher, shows progress, and performs
 * the update on the IO dispatcher. On a non-null response it stores the number in preferences and
 * navigates; on null it shows a technical error. Every view call goes through ?., so results that
 * arrive after onDestroy are dropped.
 */
package app.onboarding.home

import app.analytics.source.UpdatePaytmSource
import app.ui.BaseView
import app.util.FieldType
import app.util.PrefsHolder
import app.util.UserDataKey
import app.util.isValidInput
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetStartedPresenter(@JvmField var view: GetStartedView?, private val updatePaytmRepository: UpdatePaytmSource) {
    /**
     * A SupervisorJob keeps one failed submit from cancelling the scope, so later submits can
     * still launch.
     */
    private val job = SupervisorJob()
    val scope = CoroutineScope(job + Dispatchers.Main)

    fun onDestroy() {
        view = null
        job.cancel()
    }

    fun onSubmit(mobileNumber: Long) {
        scope.launch(exceptionHandler) {
            // Falls back to -1 when the preferences or the stored id are missing.
            val userId = PrefsHolder.prefs?.getInt(UserDataKey.UserId.name, -1) ?: -1
            view?.showProcessing()
            val updateResponse = withContext(Dispatchers.IO) {
                updatePaytmRepository.source.updatePaytmNumber(userId, mobileNumber)
            }
            if (updateResponse == null) {
                view?.showTechnicalError()
            } else {
                PrefsHolder.prefs?.let { prefs ->
                    val editor = prefs.edit()
                    // Stored as a Long under the key that CheckPaytmFragment later reads with
                    // getLong.
                    editor.putLong(UserDataKey.UserMobileNumber.name, mobileNumber)
                    editor.apply()
                }
                view?.navigateToTellMeMore()
            }
        }
    }

    fun validateMobileNumber(mobileNumber: String) {
        val valid = isValidInput(mobileNumber, FieldType.MOBILE)
        if (valid) {
            view?.showNumberValid()
        } else {
            view?.showNumberNotValid()
        }
    }

    private val exceptionHandler: ProfileErrorHandler =
        ProfileErrorHandler(CoroutineExceptionHandler.Key, this)

    interface GetStartedView : BaseView {
        fun navigateToTellMeMore()
        fun showProcessing()
        fun showNumberValid()
        fun showNumberNotValid()
    }
}
