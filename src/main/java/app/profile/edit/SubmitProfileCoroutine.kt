/*
 * Sends a submit's user id, name, email and mobile to the repository's update call; the caller
 * treats a null return as failure.
 */
package app.profile.edit

class SubmitProfileCoroutine(private val owner: OnSubmitCoroutine, val userId: Int) {
    suspend operator fun invoke(): String? {
        return owner.presenter.editProfileRepository.source.updateProfile(
            userId = userId,
            username = owner.fullName,
            mail = owner.email,
            mobile = owner.mobileNumber
        )
    }
}
