/*
 * Writes a submit's name, email and mobile number into shared preferences through the presenter.
 */
package app.profile.edit

class SaveProfileCoroutine(private val owner: OnSubmitCoroutine) {
    operator fun invoke() {
        owner.presenter.saveEditProfileDataPrefs(owner.fullName, owner.email, owner.mobileNumber)
    }
}
