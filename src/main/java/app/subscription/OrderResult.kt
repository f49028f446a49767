package app.subscription

/**
 * An order the backend created (POST /api/v1/sku/payment/pay): its id and the order string the
 * payment step is given.
 */
data class OrderResult(
    val orderId: String = "",
    val payInfo: String = ""
)
