package app.analytics.source

import api.model.SignupResult
import api.model.UserData
import app.source.SignupSource

/**
 * Both methods go to the data-layer SignupSource.
 */
class SignupRepository(val signupSource: SignupSource) {

    suspend fun fbSignup(facebookId: String, facebookUrl: String, fullName: String, email: String = ""): SignupResult? {
        return signupSource.facebookSignUp(facebookId, facebookUrl, fullName, email)
    }

    suspend fun saveSession(userData: UserData) {
        signupSource.saveSession(userData)
    }
}
