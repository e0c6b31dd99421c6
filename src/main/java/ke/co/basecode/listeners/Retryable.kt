/*
 * A single action that repeats a failed request, as RequestFailure carries it.
 */
package ke.co.basecode.listeners

interface Retryable {
    fun retry()
}
