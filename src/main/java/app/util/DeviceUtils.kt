/*
 * Reads the Android id, builds a registration token from an FCM id, checks network.
 */
package app.util

interface DeviceUtils {
    fun getAndroidId(): String
    fun buildRegistrationToken(fcmId: String): String
    fun isNetworkAvailable(): Boolean
}
