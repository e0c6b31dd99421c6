/*
 * Four delivery actions with lower-case constant names, so name() gives strings such as
 * "change_urgency".
 */
package ke.co.cubemessenger.utilities

enum class DeliveryActions {
    approve,
    reject,
    cancel,
    change_urgency
}
