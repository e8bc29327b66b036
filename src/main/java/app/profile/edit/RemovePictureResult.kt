/*
 * Asks the repository source, cast to UserProfileSource, to remove the picture for encryptedId.
 * The cast throws for any other source type.
 */
package app.profile.edit

import app.source.UserProfileSource

class RemovePictureResult(val action: RemovePictureAction, val encryptedId: String) {
    suspend operator fun invoke() = (action.presenter.editProfileRepository.source as UserProfileSource).removeProfilePicture(
        encryptedId
    )
}
