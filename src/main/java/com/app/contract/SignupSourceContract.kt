/*
 * Suspending signup calls: check an email, sign up by password or Facebook id with an Android id,
 * and save the session.
 */
package com.app.contract

import api.model.SignupResult
import api.model.UserData

interface SignupSourceContract {
    suspend fun checkEmailExists(email: String): String?
    suspend fun facebookSignUp(email: String, fullName: String, fbId: String, androidId: String): SignupResult?
    suspend fun saveSession(userData: UserData?)
    suspend fun signUp(fullName: String, email: String, password: String, androidId: String): SignupResult?
}
