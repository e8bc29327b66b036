/*
 * Loads the user's invite code on the IO dispatcher, shows it on the presenter's view, and wraps
 * this step in an invokable class.
 */
package app.home.invite

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun InvitePresenter.showUserInviteCode() {
    val userInviteCode = withContext(Dispatchers.IO) { userInviteCode() }
    view?.showInviteCode(userInviteCode)
}

class InviteViewCreatedCoroutine(private val presenter: InvitePresenter) {
    suspend operator fun invoke() = presenter.showUserInviteCode()
}
