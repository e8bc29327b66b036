package app.source

import app.network.RetrofitClient

/**
 * Arguments go to creditRefer in this order; only userId is non-null.
 */
suspend fun creditReferer(
    userId: Int,
    userToken: String?,
    userEmail: String?,
    referCode: String?
) = RetrofitClient.instance.loggedApi.creditRefer(
    userId,
    userToken,
    userEmail,
    referCode
)
