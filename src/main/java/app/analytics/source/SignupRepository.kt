package app.analytics.source

import api.model.SignupResult
import api.model.UserData

/**
 * Both methods cast signupSource to the data-layer SignupSource, so any other implementation
 * throws ClassCastException.
 */
class SignupRepository(val signupSource: SignupSource) {

    suspend fun fbSignup(facebookId: String, facebookUrl: String, fullName: String, email: String = ""): SignupResult {
        return (signupSource as app.analytics.data.source.SignupSource).facebookSignUp(facebookId, facebookUrl, fullName, email)
    }

    suspend fun signup(userData: UserData) {
        (signupSource as app.analytics.data.source.SignupSource).saveSession(userData)
    }
}
