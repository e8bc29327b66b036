package app.source

import retrofit2.Response
import kotlin.coroutines.Continuation
import app.network.RetrofitClient

/**
 * Also uses loggedApi; the number is a Long, like the transfer call.
 */
suspend fun updatePaytm(userId: Int, paytmNumber: Long) =
    RetrofitClient.instance.loggedApi.updatePaytm(userId, paytmNumber)

/**
 * The call as PaytmSource.updatePaytmNumber hands it to safeNetworkCall.
 */
class UpdatePaytmContinuation(private val userId: Int, private val paytmNumber: Long, completion: Continuation<*>?) : suspend () -> Response<String> {
    override suspend fun invoke() = updatePaytm(userId, paytmNumber)
}
