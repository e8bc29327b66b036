package app.source

import app.network.RetrofitClient

/**
 * referralCode is bound by name, so its position in fbSignup does not matter.
 */
suspend fun FbSignupContinuation(name: String, email: String, password: String, referralCode: String) =
    RetrofitClient.instance.api.fbSignup(name, email, password, referralCode = referralCode)
