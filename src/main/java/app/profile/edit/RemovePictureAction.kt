/*
 * Removes the profile picture for the stored encrypted user id. The request runs on the IO
 * dispatcher, and the result is handled back on the caller's context: a null result shows an
 * error, and any other result hides loading.
 */
package app.profile.edit

import app.util.PrefsHolder
import app.util.UserDataKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemovePictureAction(val presenter: EditProfilePresenter) {
    suspend operator fun invoke() {
        val userId = PrefsHolder.prefs?.getString(UserDataKey.UserEncryptedId.name, "") ?: ""
        val data: String? = withContext(Dispatchers.IO) {
            RemovePictureResult(this@RemovePictureAction, userId).invoke()
        }

        if (data == null) {
            presenter.view?.showSubmitError("Could not remove profile picture")
        } else {
            presenter.view?.hideLoading()
        }
    }
}
