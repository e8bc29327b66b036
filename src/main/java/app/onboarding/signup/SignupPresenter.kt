/*
 * Validates sign-up fields, checks whether an email is taken and performs the signup, reporting
 * each outcome through the nullable view. Network calls run on the IO dispatcher inside coroutines
 * launched on the main thread under one SupervisorJob, which the fragment cancels on destroy. An
 * exception in any of these coroutines goes to a shared handler.
 */
package app.onboarding.signup

import app.analytics.source.SignupRepository
import app.ui.BaseView
import app.util.DeviceUtils
import app.util.FieldType
import app.util.isValidInput
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SignupPresenter (
        @JvmField var view: SignupView?,
        val signupRepository: SignupRepository,
        val deviceUtils: DeviceUtils
    ) {

    val job = SupervisorJob()
    val scope = CoroutineScope(job + Dispatchers.Main)
    /**
     * Network state is read when the failure happens. Any exception, including a parse error,
     * shows as no internet while offline and as a signup error otherwise.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        if (deviceUtils.isNetworkAvailable())
            view?.showSignupError()
        else
            view?.showNoInternetError()
    }

    interface SignupView : BaseView {
        fun markEmailValid()
        fun showEmailExists()
        fun showProcessing()
        fun navigateToSignin()
        fun showFieldError(type: FieldType)
        fun clearFieldError(type: FieldType)
        fun showMessage(text: String)
        fun hideProgress() {}
    }

    fun validateField(text: String, type: FieldType) {
        if (isValidInput(text, type))
            view?.clearFieldError(type)
        else
            view?.showFieldError(type)
    }

    fun checkEmailExists(email: String) {
        scope.launch(exceptionHandler) {
            val checkEmailResult = withContext(Dispatchers.IO) {
                signupRepository.signupSource.checkEmailExists(email)
            }
            checkEmailResult?.let {
                // A USER_ID of 0 means no account has this email; any other value marks it taken.
                // A null result changes nothing.
                if (JSONObject(it).getInt("USER_ID") == 0)
                    view?.markEmailValid()
                else
                    view?.showEmailExists()
            }
        }
    }

    fun signup(email: String, password: String, fullname: String) {
        scope.launch(exceptionHandler) {
            view?.showProcessing()
            val signupResult = withContext(Dispatchers.IO) {
                signupRepository.signupSource.signUp(fullname, email, password, deviceUtils.getAndroidId())
            }
            withContext(Dispatchers.IO) {
                // A null signup result throws at the assertion and goes to the exception handler,
                // so the session is not saved and navigation is skipped.
                signupRepository.signupSource.saveSession(signupResult!!.userData[0])
            }
            view?.navigateToSignin()
        }
    }

}
