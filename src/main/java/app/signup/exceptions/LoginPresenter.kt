/*
 * Runs a login off the main thread and drives a LoginPresenter.View from the result. It first
 * shows progress, then either shows an error or saves the session and navigates home. All work
 * runs in one scope on a SupervisorJob, which the owning view cancels when it is destroyed.
 */
package app.signup.exceptions

import app.analytics.source.LoginSource
import app.ui.BaseView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginPresenter(
    @JvmField var view: View?, private val loginRepository: LoginSource
) {

    interface View: BaseView {

        fun navigateToHome()
        fun showError(text: String)
        fun showProgress()
    }

    val job = SupervisorJob()
    val scope = CoroutineScope(job + Dispatchers.Main)

    // Any failure of the login coroutine is reported as a connectivity problem.
    val exceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, _ -> view?.showNoInternet() }

    fun onLoginSubmit(email: String, password: String) {
        scope.launch(exceptionHandler) {
            view?.showProgress()
            val loginResult = withContext(Dispatchers.IO) {
                loginRepository.source.login(email, password)
            }

            val userData = loginResult?.userData
            // A null result, a null list and an empty list all count as bad credentials; otherwise
            // only the first entry is saved, so a two-element list saves element 0.
            if (userData.isNullOrEmpty()) {
                view?.showError("Enter valid credentials")
            } else {

                withContext(Dispatchers.Default) {
                    loginRepository.source.saveSession(userData[0])
                }

                view?.navigateToHome()
            }
        }
    }

}
