package app.source

import retrofit2.Response
import kotlin.coroutines.Continuation
import app.network.RetrofitClient

/**
 * Uses loggedApi; the email is forwarded without trimming or validation.
 */
suspend fun checkEmail(email: String) =
    RetrofitClient.instance.loggedApi.checkEmail(
        email
    )

/**
 * The call as the sources hand it to safeNetworkCall.
 */
class CheckEmailCoroutine(private val email: String, completion: Continuation<*>?) : suspend () -> Response<String> {
    override suspend fun invoke() = checkEmail(email)
}
