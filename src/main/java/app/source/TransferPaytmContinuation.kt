/*
 * Captures the coin redemption arguments so the loggedApi.redeemCoins request can run later, when
 * invoked, as a suspend call returning the raw Response.
 */
package app.source

import retrofit2.Response
import kotlin.coroutines.Continuation
import app.network.RetrofitClient

suspend fun redeemCoins(encryptedId: String, coins: Long, paytmNumber: Long) =
    RetrofitClient.instance.loggedApi.redeemCoins(encryptedId, coins, paytmNumber)

/**
 * The call as PaytmTransferSource.transferToPaytm hands it to safeNetworkCall.
 */
class TransferPaytmContinuation(private val encryptedId: String, private val coins: Long, private val paytmNumber: Long, completion: Continuation<*>?) : suspend () -> Response<String> {
    // Each invoke issues a fresh request with the stored values.
    override suspend fun invoke() = redeemCoins(encryptedId, coins, paytmNumber)
}
