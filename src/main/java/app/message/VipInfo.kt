package app.message

/**
 * The user's VIP record from the backend (GET /api/v1/user/info). UserInfoStore keeps it as Gson
 * JSON; OrderService.userState holds the current one.
 */
data class VipInfo(
    val userId: String = "",
    val accountId: String = "",
    val isActive: Boolean = false,
    val isLifetime: Boolean = false,
    /** Expiry as epoch millis. */
    val expireMillis: Long = 0,
    /** Expiry as the text to show. */
    val expireTime: String = "",
    val isSubscription: Boolean = false,
    val isPurchased: Boolean = false
) {
    companion object {
        /** The same record marked as paid: active and purchased. */
        @JvmStatic
        fun markPaid(plan: VipInfo): VipInfo = plan.copy(isActive = true, isPurchased = true)
    }
}
