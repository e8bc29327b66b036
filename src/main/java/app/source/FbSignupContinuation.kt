package app.source

import retrofit2.Response
import kotlin.coroutines.Continuation
import api.model.SignupResult
import app.network.RetrofitClient

/**
 * The android id is bound by name; the profile URL is the Graph picture of that Facebook id.
 */
suspend fun facebookSignup(email: String, fullName: String, fbId: String, androidId: String) =
    RetrofitClient.instance.api.facebookSignup(email, fullName, fbId, "https://graph.facebook.com/$fbId/picture", androidId = androidId)

/**
 * The call as SignupSource.facebookSignUp hands it to safeNetworkCall.
 */
class FbSignupContinuation(private val email: String, private val fullName: String, private val fbId: String, private val androidId: String, completion: Continuation<*>?) : suspend () -> Response<SignupResult> {
    override suspend fun invoke() = facebookSignup(email, fullName, fbId, androidId)
}
