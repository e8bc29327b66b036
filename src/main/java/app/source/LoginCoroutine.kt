/*
 * Sends an email and password to login on the plain api client and wraps that call as a
 * no-argument suspend function returning Response<LoginResult>.
 */
package app.source

import retrofit2.Response
import kotlin.coroutines.Continuation
import api.model.LoginResult
import app.network.RetrofitClient

/**
 * Credentials are passed in email, then password order.
 */
suspend fun login(
    email: String,
    password: String
) = RetrofitClient.instance.api.login(
    email, password
)

/**
 * The call as the sources hand it to safeNetworkCall.
 */
class LoginCoroutine(private val email: String, private val password: String, completion: Continuation<*>?) : suspend () -> Response<LoginResult> {
    override suspend fun invoke() = login(email, password)
}
