package app.source

import app.network.RetrofitClient

/**
 * Both ids are non-null and passed in this order to loggedApi.
 */
suspend fun registerDevice(
    deviceId: String,
    googleId: String
) = RetrofitClient.instance.loggedApi.registerDevice(
    deviceId, googleId
)
