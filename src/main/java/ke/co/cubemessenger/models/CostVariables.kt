package ke.co.cubemessenger.models

/**
 * The pricing inputs of the cost rules. Names follow the JSON keys the API sends.
 */
data class CostVariables(
        val VAT: Double,
        val STOPS_COST: Double,
        val COST_PER_5_KM: Double,
        val URGENT_BASE_COST: Double,
        val URGENT_COST_PER_KM: Double,
        val URGENT_COST_PER_MIN: Double,
        val URGENT_PROFIT: Double,
        val URGENT_MIN_COST: Double,
        val NON_URGENT_BASE_COST: Double,
        val NON_URGENT_COST_PER_KM: Double,
        val NON_URGENT_COST_PER_MIN: Double,
        val NON_URGENT_PROFIT: Double,
        val NON_URGENT_MIN_COST: Double,
        val ERRAND_BASE_COST: Double,
        val ERRAND_COST_PER_KM: Double,
        val ERRAND_COST_PER_MIN: Double
)
