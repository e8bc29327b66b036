package app.profile.edit

import app.source.UserProfileSource

class SubmitProfileCoroutine(private val owner: OnSubmitCoroutine, val userId: Int) {
    suspend operator fun invoke(): String? {
        // The source must be a UserProfileSource, or this cast throws ClassCastException.
        return (owner.presenter.editProfileRepository.source as UserProfileSource).updateProfile(
            userId = userId,
            username = owner.fullName,
            mail = owner.email,
            mobile = owner.mobileNumber
        )
    }
}
