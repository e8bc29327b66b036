/*
 * Runs one profile submit. It stops with showNoChanges when the values match the cached ones.
 * Otherwise it sends them through SubmitProfileCoroutine on the IO dispatcher and, on a non-null
 * reply, stores them via SaveProfileCoroutine on the main dispatcher before calling
 * onSubmitComplete.
 */
package app.profile.edit

import app.util.PrefsHolder
import app.util.UserDataKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnSubmitCoroutine(
    val presenter: EditProfilePresenter,
    val fullName: String,
    val mobileNumber: Long,
    val email: String
) {
    suspend operator fun invoke() {
        val isSame = presenter.compareWithExistingValues(fullName, mobileNumber, email)
        if (isSame) {
            presenter.view?.showNoChanges()
            return
        }

        // A missing stored id is sent as -1.
        val userId = PrefsHolder.prefs?.getInt(UserDataKey.UserId.name, -1) ?: -1

        presenter.view?.showLoading()
        val result =
            withContext(Dispatchers.IO) { SubmitProfileCoroutine(this@OnSubmitCoroutine, userId).invoke() }
        // A null reply is the only failure signal; the cached prefs stay unchanged in that case.
        when (result) {
            null -> {
                presenter.view?.showSubmitError()
            }
            else -> {
                withContext(Dispatchers.Main) {
                    SaveProfileCoroutine(this@OnSubmitCoroutine).invoke()
                }
                presenter.view?.onSubmitComplete()
            }
        }
    }
}
