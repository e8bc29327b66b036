package app.source

import app.network.RetrofitClient

/**
 * Uses loggedApi; the email is forwarded without trimming or validation.
 */
suspend fun checkEmail(email: String) =
    RetrofitClient.instance.loggedApi.checkEmail(
        email
    )
