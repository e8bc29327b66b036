/*
 * Models an outcome as either a Success carrying data or a Failure carrying an exception.
 */
package api.model

sealed class Result<out T> {
    /**
     * The bound T : Any keeps success data non-null, and covariance lets Success<Sub> stand where
     * Result<Super> is expected.
     */
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Failure(val exception: Exception) : Result<Nothing>()
}
