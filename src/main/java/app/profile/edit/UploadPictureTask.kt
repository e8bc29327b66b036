/*
 * Builds an upload call from the parent's multipart part and the encrypted id. It runs the call
 * through a new UserProfileSource's safeNetworkCall with an error message and returns its nullable
 * string.
 */
package app.profile.edit

import app.source.UploadPictureCall
import app.source.UserProfileSource

class UploadPictureTask(private val parent: UploadPictureCoroutine, private val encryptedId: String) {
    suspend operator fun invoke(): String? {
        val userProfileSource = UserProfileSource()
        val uploadPictureCall = UploadPictureCall(
            parent.request, encryptedId
        )
        return userProfileSource.safeNetworkCall(uploadPictureCall,
            "Error while trying to upload user's profile picture")
    }
}
