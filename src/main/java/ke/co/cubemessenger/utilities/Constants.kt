/*
 * Holds the shared string codes used across the app: API base addresses, parcel kinds, request and
 * item status codes, role names, and three lookup maps. COURIER_STATUS and COURIER_ITEM_STATUS
 * turn a status code into display text. COURIER_FILTERS goes the other way, from a display label
 * to a filter value.
 */
package ke.co.cubemessenger.utilities

internal const val BASE_URL_DEV = "https://dev.api-host.example/public/api/v1/"
internal const val BASE_URL_PRODUCTION = "https://api-host.example/public/api/v1/"

internal const val BOX = "BOX"
internal const val ENVELOP = "ENVELOP"

internal const val BEING_DELIVERED = "BEING_DELIVERED"
internal const val PENDING_PICKUP = "PENDING_PICKUP"
internal const val REJECTED = "REJECTED"
internal const val PENDING_DELIVERY = "PENDING_DELIVERY"
internal const val DELIVERED = "DELIVERED"


const val CURRENT_STEP_POSITION_KEY = "CURRENT_STEP_POSITION_KEY"

internal const val AT_DEPARTMENT_HEAD = "AT_DEPARTMENT_HEAD"
internal const val AT_PURCHASING_HEAD = "AT_PURCHASING_HEAD"


internal const val EN_ROUTE_TO_DESTINATION = "EN_ROUTE_TO_DESTINATION"
internal const val AT_DESTINATION = "AT_DESTINATION"

internal const val ERROR = "ERROR"

internal const val COURIER_OPTIONS_WITH_COSTING = "COURIER_OPTIONS_WITH_COSTING"

/**
 * Keys are request status codes. "APPROVED" and "CANCELLED" are literals with no matching constant
 * here, and looking up a code that is not in the map gives null.
 */
val COURIER_STATUS = mapOf(
    AT_DEPARTMENT_HEAD to "At Department Head",
    AT_PURCHASING_HEAD to "At Purchasing Head",
    REJECTED to "Rejected",
    BEING_DELIVERED to "In Progress",
    "APPROVED" to "Approved",
    DELIVERED to "Delivered",
    "CANCELLED" to "Cancelled",
    PENDING_DELIVERY to "Pending Pickup"
)

/**
 * Keyed by the label a user sees, so "Pending Approval" yields "pendingApproval".
 */
val COURIER_FILTERS = mapOf(
    "All" to "all",
    "Pending Approval" to "pendingApproval",
    "Pending Pickup" to "pendingPickup",
    "In Progress" to "inProgress",
    "Delivered" to "delivered",
    "Rejected" to "rejected",
    "Cancelled" to "cancelled"
)

val COURIER_ITEM_STATUS = mapOf(
    PENDING_PICKUP to "Pending Pickup",
    EN_ROUTE_TO_DESTINATION to "On the way",
    AT_DESTINATION to "At destination"
)

//Permissions
const val CLIENT_ADMIN = "CLIENT_ADMIN"
const val DEPARTMENT_HEAD = "DEPARTMENT_HEAD"
const val PURCHASING_HEAD = "PURCHASING_HEAD"
const val ADMIN = "ADMIN"
const val CLIENT_ADMIN_AND_PURCHASING_HEAD = "CLIENT_ADMIN_AND_PURCHASING_HEAD"

const val DEPARTMENT_USER = "DEPARTMENT_USER"

const val ACTUAL = "ACTUAL"

const val SET = "SET"
