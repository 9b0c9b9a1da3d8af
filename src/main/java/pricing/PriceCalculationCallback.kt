package pricing

/**
 * Receives the texts of a recommended-price calculation: the total profit for the basket
 * quantity, the recommended price and the profit margin.
 */
fun interface PriceCalculationCallback {
    fun callBack(totalPartialProfit: String, recommendedPrice: String, profitPercentage: String)
}
