package ke.co.cubemessenger.data

/**
 * The outcome of a request: its data, or an error message.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val error: String) : Result<Nothing>()
}
