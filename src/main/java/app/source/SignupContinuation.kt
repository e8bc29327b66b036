package app.source

import app.network.RetrofitClient

/**
 * Arguments are positional and must follow signup's parameter order exactly.
 */
suspend fun SignupContinuation(name: String, email: String, password: String, referralCode: String) =
    RetrofitClient.instance.api.signup(name, email, password, referralCode)
