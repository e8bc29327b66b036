/*
 * Reports an offer for a user through trackOffer on the plain api client, wrapped as a no-argument
 * suspend call returning Response<ScratchResult>.
 */
package app.source

import retrofit2.Response
import kotlin.coroutines.Continuation
import api.model.ScratchResult
import app.network.RetrofitClient

/**
 * userId precedes offerId in the request, and both pass through unchanged.
 */
suspend fun trackOffer(
    userId: Int,
    offerId: Int
) = RetrofitClient.instance.api.trackOffer(
    userId, offerId
)

/**
 * The call as the sources hand it to safeNetworkCall.
 */
class TrackOfferCoroutine(private val userId: Int, private val offerId: Int, completion: Continuation<*>?) : suspend () -> Response<ScratchResult> {
    override suspend fun invoke() = trackOffer(userId, offerId)
}
