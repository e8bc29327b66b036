/*
 * Runs the signup submission for a presenter: it shows processing, sends the credentials with the
 * device's Android ID on the IO dispatcher, and stops with progress hidden if nothing comes back.
 * Otherwise it saves the first user record as the session on the Default dispatcher and then
 * navigates to sign-in.
 */
package app.onboarding.signup

import android.util.Log
import api.model.SignupResult
import app.util.getLogTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.submitSignup(presenter: SignupPresenter, username: String, email: String, password: String) {
    presenter.apply {
        view?.showProcessing()
        // The Android ID is passed to signUp as its token argument.
        val token = deviceUtils.getAndroidId()
        val signupResult = withContext(Dispatchers.IO) {
            signupRepository.signupSource.signUp(username, email, password, token)
        }
        // A null result ends the flow here, so no session is saved and there is no navigation.
        if (signupResult == null) {
            view?.hideProgress()
            return
        }
        Log.d(this@submitSignup.getLogTag(), "user data is ${signupResult.userData[0]}")
        // withContext suspends until the session save finishes, so navigateToSignin only runs
        // after it.
        withContext(Dispatchers.Default) {
            deviceInfoCoroutine(signupResult, presenter, this@submitSignup)
        }
        view?.navigateToSignin()
    }
}

/**
 * Saves the session of the signed-up user.
 */
suspend fun deviceInfoCoroutine(signupResult: SignupResult, presenter: SignupPresenter, scope: CoroutineScope) =
    presenter.signupRepository.signupSource.saveSession(signupResult.userData[0])
