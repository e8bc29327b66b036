package app.source

import retrofit2.Response
import app.network.RetrofitClient
import okhttp3.MultipartBody

/**
 * The image part and the id are forwarded unchanged.
 */
suspend fun uploadPicture(
    imagePart: MultipartBody.Part,
    encryptedId: String
) = RetrofitClient.instance.loggedApi.uploadPicture(imagePart, encryptedId)

/**
 * The call as the sources hand it to safeNetworkCall.
 */
class UploadPictureCall(private val part: MultipartBody.Part, private val encryptedId: String) : suspend () -> Response<String> {
    override suspend fun invoke() = uploadPicture(part, encryptedId)
}
