package app.source

import retrofit2.Response
import kotlin.coroutines.Continuation
import app.network.RetrofitClient

/**
 * The name, email and mobile number are forwarded unchanged, unvalidated.
 */
suspend fun editProfile(
    userId: Int,
    fullName: String,
    email: String,
    mobile: Long
) = RetrofitClient.instance.loggedApi.updateProfile(
    userId, fullName, email, mobile
)

/**
 * The call as the sources hand it to safeNetworkCall.
 */
class EditProfileCoroutine(private val userId: Int, private val fullName: String, private val email: String, private val mobile: Long, completion: Continuation<*>?) : suspend () -> Response<String> {
    override suspend fun invoke() = editProfile(userId, fullName, email, mobile)
}
