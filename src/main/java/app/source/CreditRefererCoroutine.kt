package app.source

import retrofit2.Response
import kotlin.coroutines.Continuation
import app.network.RetrofitClient

/**
 * Arguments go to creditRefer in this order.
 */
suspend fun creditReferer(
    userId: Int,
    fullName: String,
    referCode: String,
    androidId: String
) = RetrofitClient.instance.loggedApi.creditRefer(
    userId,
    fullName,
    referCode,
    androidId
)

/**
 * The call as the sources hand it to safeNetworkCall.
 */
class CreditRefererCoroutine(private val userId: Int, private val fullName: String, private val inviteCode: String, private val androidId: String, completion: Continuation<*>?) : suspend () -> Response<String> {
    override suspend fun invoke() = creditReferer(userId, fullName, inviteCode, androidId)
}
