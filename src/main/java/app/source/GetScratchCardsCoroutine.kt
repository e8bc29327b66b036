/*
 * Fetches a user's scratch cards through loadHome on the plain api client, wrapped as a
 * no-argument suspend call for safeNetworkCall.
 */
package app.source

import retrofit2.Response
import kotlin.coroutines.Continuation
import api.model.ScratchCards
import app.network.RetrofitClient

suspend fun getScratchCards(userId: Int) =
    RetrofitClient.instance.api.loadHome(
        userId
    )

/**
 * The call as the sources hand it to safeNetworkCall.
 */
class GetScratchCardsCoroutine(private val userId: Int, completion: Continuation<*>?) : suspend () -> Response<ScratchCards> {
    // Each invoke repeats the request with the stored userId.
    override suspend fun invoke() = getScratchCards(userId)
}
