/*
 * Runs a wrapped Retrofit call and turns its response into a Result, then can flatten that Result
 * into a nullable body. safeNetworkCall calls safeNetworkResult, keeps the data on Success, and on
 * Failure logs the exception with errorMessage and returns null.
 */
package app.source

import api.model.Result
import retrofit2.Response
import java.io.IOException
import java.util.logging.Level
import java.util.logging.Logger

open class BaseSource {

    suspend fun <T> safeNetworkCall(block: suspend () -> Response<T>, errorMessage: String): T? {
        val result = safeNetworkResult(block, errorMessage)
        var data: T? = null
        when (result) {
            is Result.Success<T> -> data = result.data
            is Result.Failure -> {
                Logger.getLogger("SafeNetowrkCall").log(Level.INFO, errorMessage, result.exception)
            }
        }

        return data
    }

    suspend fun <T> safeNetworkResult(block: suspend () -> Response<T>, errorMessage: String): Result<T> {
        val response = block()
        // On success a null body throws NullPointerException instead of becoming a Failure.
        if (response.isSuccessful) {
            return Result.Success(response.body()!!)
        }

        // A 404 response yields "Error while performing network call, errorCode - 404, Custom
        // error - " followed by errorMessage; the error body is never read.
        var message = "Error while performing network call, errorCode - " +
                response.code() + ", Custom error - " + errorMessage
        return Result.Failure(IOException(message))
    }

}
