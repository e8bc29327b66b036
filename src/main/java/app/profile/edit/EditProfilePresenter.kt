/*
 * Holds the edit-profile screen's view and repository, checks submitted values against the copies
 * cached in shared preferences, writes new values back there and reports per-field validation to
 * the view. The submit classes in this package reach the view, the repository and these helpers
 * through a presenter instance. Its scope runs on the main dispatcher under a supervisor job.
 */
package app.profile.edit

import androidx.core.content.edit
import app.analytics.source.EditProfileSource
import app.ui.BaseView
import app.util.FieldType
import app.util.PrefsHolder
import app.util.UserDataKey
import app.util.isValidInput
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class EditProfilePresenter(
    @JvmField var view: EditProfileView?,
    val editProfileRepository: EditProfileSource
) {
    interface EditProfileView : BaseView {
        fun showSubmitError(message: String = "Error in changing profile details")
        fun showTypedError(errorType: FieldType)
        fun onSubmitComplete()
        fun showNoChanges()
        fun showLoading()
        fun hideLoading()
        fun clearTypedError(fieldType: FieldType)
    }

    /**
     * Supervisor job, so one failed child of scope does not cancel its siblings or the scope.
     */
    val job = SupervisorJob()
    val scope = CoroutineScope(job + Dispatchers.Main)
    val exceptionHandler = NetworkErrorHandler(CoroutineExceptionHandler.Key, this)

    /**
     * Returns true only when all three values equal the cached ones. Missing keys or absent prefs
     * read as "" and -1, so an empty name, empty email and mobile -1 would count as unchanged.
     */
    fun compareWithExistingValues(fullName: String, mobileNumber: Long, email: String): Boolean {
        val userName = PrefsHolder.prefs?.getString(UserDataKey.UserFullName.name, "") ?: ""
        val userMobileNumber =
            PrefsHolder.prefs?.getLong(UserDataKey.UserMobileNumber.name, -1) ?: -1
        val userMail = PrefsHolder.prefs?.getString(UserDataKey.UserEmail.name, "") ?: ""

        return userName.equals(fullName) && userMobileNumber.equals(mobileNumber) && userMail.equals(
            email
        )
    }

    /**
     * Each key is written in its own edit block, so the three values are persisted by three
     * separate commits rather than one.
     */
    fun saveEditProfileDataPrefs(fullName: String, email: String, mobileNumber: Long) {
        PrefsHolder.prefs?.edit {
            putString(UserDataKey.UserFullName.name, fullName)
        }

        PrefsHolder.prefs?.edit {
            putString(UserDataKey.UserEmail.name, email)
        }

        PrefsHolder.prefs?.edit {
            putLong(UserDataKey.UserMobileNumber.name, mobileNumber)
        }
    }

    /**
     * Clears the field's error when isValidInput returns true for this text and field type, otherwise the
     * field-specific error.
     */
    fun validateField(text: String, type: FieldType) {
        val isValid = isValidInput(text, type)
        if (isValid) {
            view?.clearTypedError(type)
            return
        }
        view?.showTypedError(type)
    }
}
