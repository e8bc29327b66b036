package app.source

import retrofit2.Response
import kotlin.coroutines.Continuation
import api.model.SignupResult
import app.network.RetrofitClient

/**
 * Arguments are positional and are put in signup's parameter order here.
 */
suspend fun signup(name: String, email: String, password: String, androidId: String) =
    RetrofitClient.instance.api.signup(email, password, name, androidId)

/**
 * The call as SignupSource.signUp hands it to safeNetworkCall.
 */
class SignupContinuation(private val name: String, private val email: String, private val password: String, private val androidId: String, completion: Continuation<*>?) : suspend () -> Response<SignupResult> {
    override suspend fun invoke() = signup(name, email, password, androidId)
}
