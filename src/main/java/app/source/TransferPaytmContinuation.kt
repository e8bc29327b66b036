package app.source

import retrofit2.Response
import kotlin.coroutines.Continuation
import app.network.RetrofitClient

/**
 * Goes through loggedApi rather than api, unlike the signup calls.
 */
suspend fun TransferPaytmContinuation(userId: String, amount: Long, fee: Long) =
    RetrofitClient.instance.loggedApi.redeemCoins(userId, amount, fee)

/**
 * The call as PaytmTransferSource.transferToPaytm hands it to safeNetworkCall.
 */
class TransferPaytmContinuation(private val userId: String, private val coins: Long, private val paytmNumber: Long, completion: Continuation<*>?) : suspend () -> Response<String> {
    override suspend fun invoke() = TransferPaytmContinuation(userId, coins, paytmNumber)
}
