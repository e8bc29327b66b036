package app.source

import app.network.RetrofitClient
import h.D

/**
 * The image part and a possibly null token are forwarded unchanged.
 */
suspend fun uploadPicture(
    imagePart: D.b_2,
    userToken: String?
) = RetrofitClient.instance.loggedApi.uploadPicture(imagePart, userToken)
