package app.source

import retrofit2.Response
import kotlin.coroutines.Continuation
import api.model.SignupResult
import app.network.RetrofitClient

/**
 * Arguments are positional and are put in signup's parameter order here.
 */
suspend fun SignupContinuation(name: String, email: String, password: String, referralCode: String) =
    RetrofitClient.instance.api.signup(email, password, name, referralCode)

/**
 * The call as SignupSource.signUp hands it to safeNetworkCall.
 */
class SignupContinuation(private val name: String, private val email: String, private val password: String, private val androidId: String, completion: Continuation<*>?) : suspend () -> Response<SignupResult> {
    override suspend fun invoke() = SignupContinuation(name, email, password, androidId)
}
