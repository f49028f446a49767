package subscription

/**
 * The user's subscription from the backend (GET /api/v1/sku/subscription): next renewal time
 * (epoch millis), amount in cents, payment channel (1 Alipay, 2 WeChat Pay), status 1 = renewing.
 */
data class SubscriptionDetail(
    val nextTime: Long? = null,
    val amount: Long? = null,
    val type: Int? = null,
    val status: Int = 0
)
