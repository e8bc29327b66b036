/*
 * Wraps a profile submit as a suspend lambda over a CoroutineScope. Each invoke builds a new
 * OnSubmitCoroutine from the presenter, full name, mobile number and email, and awaits its result.
 */
package app.profile.edit

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The profile submit as SubmitClickListener launches it.
 */
class SubmitProfileLambda(
    private val presenter: EditProfilePresenter,
    private val fullName: String,
    private val mobileNumber: Long,
    private val email: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = OnSubmitCoroutine(presenter, fullName, mobileNumber, email).invoke()
}
