/*
 * Uploads a profile picture part for the user's stored encrypted id. It shows progress, runs
 * UploadPictureTask on the IO dispatcher, then hides progress. A null reply gives an error toast;
 * any other reply gives a success toast and a picture refresh.
 */
package app.profile.edit

import app.util.PrefsHolder
import app.util.UserDataKey
import kotlinx.coroutines.Dispatchers
import okhttp3.MultipartBody
import kotlinx.coroutines.withContext

class UploadPictureCoroutine(private val view: EditProfileFragment, val request: MultipartBody.Part) {

    suspend operator fun invoke() {
        val userId = PrefsHolder.prefs?.getString(UserDataKey.UserEncryptedId.name, "") ?: ""

        view.showPicUploadProgress()
        val response =
            withContext(Dispatchers.IO) { UploadPictureTask(this@UploadPictureCoroutine, userId).invoke() }
        view.hidePicUploadProgress()
        when (response) {
            null -> {
                view.showToast("Pic upload: Error while uploading image")
            }
            else -> {
                view.showToast("Pic uploaded")
                view.refreshUserProfilePic()
            }
        }
    }
}
