package app.source

import app.network.RetrofitClient

/**
 * Null names and the birthDate value are forwarded unchanged, unvalidated.
 */
suspend fun editProfile(
    userId: Int,
    firstName: String?,
    lastName: String?,
    birthDate: Long
) = RetrofitClient.instance.loggedApi.updateProfile(
    userId, firstName, lastName, birthDate
)
