package app.source

import app.network.RetrofitClient

/**
 * Goes through loggedApi rather than api, unlike the signup calls.
 */
suspend fun TransferPaytmContinuation(userId: String, amount: Long, fee: Long) =
    RetrofitClient.instance.loggedApi.redeemCoins(userId, amount, fee)
