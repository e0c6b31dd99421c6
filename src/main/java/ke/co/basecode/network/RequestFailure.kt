package ke.co.basecode.network

import ke.co.basecode.listeners.Retryable

/**
 * A failed request with the action that repeats it.
 */
class RequestFailure(val retryable: Retryable, val errorMessage: String)
