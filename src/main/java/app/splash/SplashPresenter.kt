/*
 * Waits half a second, then tells the attached view where to navigate. Calls run in a main-thread
 * scope parented to job, so cancelling job drops a pending navigation, and a null view turns the
 * calls into no-ops.
 */
package app.splash

import app.util.PrefsHolder
import app.util.UserDataKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashPresenter(var view: SplashView?) {

    val job: Job = Job()
    private val scope = CoroutineScope(job + Dispatchers.Main)

    interface SplashView {
        fun moveToOnboarding(getStarted: Boolean = false)
        fun moveToHome()
        fun moveToLogin()
    }

    fun createDelay(withSp: Boolean): Job? {
        return scope.launch {
            // The wait runs under the IO dispatcher, and the view calls after it resume on Main.
            withContext(Dispatchers.IO) {
                delay(500)
            }
            if(withSp) {
                // No stored user id (or no preferences at all) means the user has to go through onboarding
                if((PrefsHolder.prefs?.getInt(UserDataKey.UserId.name, -1) ?: -1) == -1)
                    view?.moveToOnboarding()
                else
                    view?.moveToHome()
            } else {
                view?.moveToLogin()
            }
        }
    }
}
