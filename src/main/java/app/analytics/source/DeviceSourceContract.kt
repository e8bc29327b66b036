/*
 * Suspending registration of a device token with its FCM id; nullable reply.
 */
package app.analytics.source

interface DeviceSourceContract {
    suspend fun registerDevice(deviceToken: String, fcmId: String): String?
}
