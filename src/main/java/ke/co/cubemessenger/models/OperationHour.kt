/*
 * Immutable holder for one day's open and close times and status.
 */
package ke.co.cubemessenger.models

class OperationHour(
        val day: String,
        val openTime: Int,
        val closeTime: Int,
        val comment: String,
        val status: String
)
