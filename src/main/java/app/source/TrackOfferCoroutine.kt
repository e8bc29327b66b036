package app.source

import app.network.RetrofitClient

/**
 * Uses api, not loggedApi; argument order is userId, then offerId.
 */
suspend fun trackOffer(
    userId: Int,
    offerId: Int
) = RetrofitClient.instance.api.trackOffer(
    userId, offerId
)
