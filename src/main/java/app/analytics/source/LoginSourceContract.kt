/*
 * Suspending login by email and password, and saving a possibly null user as session.
 */
package app.analytics.source

import api.model.LoginResult
import api.model.UserData

interface LoginSourceContract {
    suspend fun login(email: String, password: String): LoginResult?
    suspend fun saveSession(userData: UserData?)
}
