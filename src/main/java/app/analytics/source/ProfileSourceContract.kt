/*
 * Suspending update of a user's name, mail and mobile number; returns a nullable string.
 */
package app.analytics.source

interface ProfileSourceContract {
    suspend fun updateProfile(userId: Int, username: String, mail: String, mobile: Long): String?
}
