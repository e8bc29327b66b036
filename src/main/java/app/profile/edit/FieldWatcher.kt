package app.profile.edit

import app.util.FieldType

/**
 * Checks the typed text of one field: index 0 email, 1 full name, 2 mobile.
 */
class FieldWatcher(private val index: Int, private val fragment: EditProfileFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        val type = when (index) {
            0 -> FieldType.EMAIL
            1 -> FieldType.EMPTY
            else -> FieldType.MOBILE
        }
        fragment.presenter.validateField(text, type)
    }
}
