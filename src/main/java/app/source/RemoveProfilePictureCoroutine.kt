package app.source

import retrofit2.Response
import kotlin.coroutines.Continuation
import app.network.RetrofitClient

/**
 * The id is forwarded as-is; the response is returned unchecked.
 */
suspend fun removeProfilePicture(
    encryptedId: String
) = RetrofitClient.instance.loggedApi.removePicture(encryptedId)

/**
 * The call as the sources hand it to safeNetworkCall.
 */
class RemoveProfilePictureCoroutine(private val encryptedId: String, completion: Continuation<*>?) : suspend () -> Response<String> {
    override suspend fun invoke() = removeProfilePicture(encryptedId)
}
