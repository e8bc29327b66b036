/*
 * Signup calls are exposed as suspend functions, so callers must run them from a coroutine.
 */
package app.analytics.source

import api.model.SignupResult
import api.model.UserData
import app.source.SignupSource

/**
 * Both methods go to the data-layer SignupSource.
 */
class SignupRepository(val signupSource: SignupSource) {

    /**
     * androidId becomes an empty string when omitted, and a null from facebookSignUp is passed
     * through unchanged.
     */
    suspend fun fbSignup(email: String, fullName: String, fbId: String, androidId: String = ""): SignupResult? {
        return signupSource.facebookSignUp(email, fullName, fbId, androidId)
    }

    suspend fun saveSession(userData: UserData) {
        signupSource.saveSession(userData)
    }
}
