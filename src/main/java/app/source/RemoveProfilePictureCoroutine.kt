package app.source

import app.network.RetrofitClient

/**
 * A null token is forwarded as-is; the response is returned unchecked.
 */
suspend fun removeProfilePicture(
    userToken: String?
) = RetrofitClient.instance.loggedApi.removePicture(userToken)
