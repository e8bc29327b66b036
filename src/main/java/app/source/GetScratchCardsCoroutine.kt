package app.source

import app.network.RetrofitClient

/**
 * Calls loadHome on api with the user id; the result is returned unchanged.
 */
suspend fun getScratchCards(userId: Int) =
    RetrofitClient.instance.api.loadHome(
        userId
    )
