/*
 * Runs device registration and Facebook signup in a coroutine scope on the main thread, moving
 * repository calls to the IO dispatcher. Results and failures go to the nullable view, and any
 * uncaught exception from either launch reaches the shared handler.
 */
package app.onboarding

import app.analytics.source.OnboardingSource
import app.analytics.source.SignupRepository
import app.ui.BaseView
import app.util.DeviceUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnBoardingPresenter(
    @JvmField var view: OnBoardingView?,
    private val deviceUtils: DeviceUtils,
    private val registerDeviceRepo: OnboardingSource,
    private val signupRepository: SignupRepository) {

    /**
     * SupervisorJob keeps one failed launch from cancelling the other coroutines in this scope.
     */
    private val job = SupervisorJob()
    private val scope: CoroutineScope = CoroutineScope(job + Dispatchers.Main)
    /**
     * The handler is passed to each launch, so a thrown error hides loading and reports failure.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        view?.hideLoading()
        view?.onError()
    }


    fun registerDevice(fcmId : String){
        val deviceId = deviceUtils.buildRegistrationToken(fcmId)
        scope.launch(exceptionHandler) {
            withContext(Dispatchers.IO) {
                registerDeviceRepo.source.registerDevice(deviceId, fcmId)
            }
        }
    }

    fun fbSignup(email : String, fullName : String, fbId : String) {
        scope.launch(exceptionHandler) {
            val androidId = deviceUtils.getAndroidId()
            view?.showLoading()
            val response = withContext(Dispatchers.IO) {
                signupRepository.fbSignup(email, fullName, fbId, androidId)
            }
            // A null response counts as failure; on success only the first userData entry is
            // saved, and an empty list throws into the handler.
            if (response != null){
                signupRepository.saveSession(response.userData[0])
                view?.hideLoading()
                view?.onSignupSuccess()
            } else {
                view?.hideLoading()
                view?.onError()
            }
        }
    }


    interface OnBoardingView : BaseView{
        fun showLoading()
        fun hideLoading()
        fun onSignupSuccess()
    }
}
