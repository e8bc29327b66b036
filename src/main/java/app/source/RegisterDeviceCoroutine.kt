/*
 * Registers a device id together with an fcmId through loggedApi, packaged as a no-argument
 * suspend call for safeNetworkCall.
 */
package app.source

import retrofit2.Response
import kotlin.coroutines.Continuation
import app.network.RetrofitClient

/**
 * deviceId goes first and fcmId second, both forwarded unchanged to registerDevice.
 */
suspend fun registerDevice(
    deviceId: String,
    fcmId: String
) = RetrofitClient.instance.loggedApi.registerDevice(
    deviceId, fcmId
)

/**
 * The call as the sources hand it to safeNetworkCall.
 */
class RegisterDeviceCoroutine(private val deviceId: String, private val fcmId: String, completion: Continuation<*>?) : suspend () -> Response<String> {
    override suspend fun invoke() = registerDevice(deviceId, fcmId)
}
