package app.source

import app.network.RetrofitClient

/**
 * Uses api rather than loggedApi; credentials are sent without local checks.
 */
suspend fun login(
    email: String,
    password: String
) = RetrofitClient.instance.api.login(
    email, password
)
