package app.source

import app.network.RetrofitClient

/**
 * Also uses loggedApi; the amount is a Long, like the transfer call.
 */
suspend fun UpdatePaytmContinuation(quoteId: Int, amount: Long) =
    RetrofitClient.instance.loggedApi.updatePaytm(quoteId, amount)
