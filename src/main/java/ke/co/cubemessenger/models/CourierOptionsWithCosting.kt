package ke.co.cubemessenger.models

/**
 * The courier options together with the cost variables that price them.
 */
data class CourierOptionsWithCosting<T>(
        val costVariables: CostVariables,
        val data: List<T>?
)
