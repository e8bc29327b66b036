package app.source

import api.model.Result
import j.I
import java.io.IOException
import java.util.logging.Level
import java.util.logging.Logger

open class SafeNetworkCall {

    /**
     * Returns null on failure after logging it at INFO; exceptions thrown by block still
     * propagate.
     */
    suspend fun <T> execute(block: suspend () -> I<T>, errorMessage: String): T? {
        val result = executeWithResult(block, errorMessage)
        var data: T? = null
        when (result) {
            is Result.Success<T> -> data = result.data
            is Result.Failure<T> -> {
                Logger.getLogger("SafeNetowrkCall").log(Level.INFO, errorMessage, result.exception)
            }
        }

        return data
    }

    suspend fun <T> executeWithResult(block: suspend () -> I<T>, errorMessage: String): Result<T> {
        val response = block()
        // On success a null b throws NullPointerException instead of becoming a Failure.
        if (response.a()) {
            return Result.Success(response.b!!)
        }

        var message = "Error while performing network call, errorCode - " +
                response.a.c_4 + ", Custom error - " + errorMessage
        return Result.Failure<T>(IOException(message))
    }

}
