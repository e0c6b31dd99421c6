/*
 * The phases of a request as NetworkState carries them: running, succeeded, failed.
 */
package ke.co.basecode.network

enum class Status {
    RUNNING,
    SUCCESS,
    FAILED
}
