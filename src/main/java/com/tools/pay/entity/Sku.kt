package com.tools.pay.entity

/**
 * One sku of the backend's sku list (GET /api/v1/sku/skuAll), read with Gson. Prices are in cents.
 */
data class Sku(
    val skuId: String = "",
    val price: Long = 0,
    /** The renewal price of a subscription, in cents. */
    val periodPrice: Long = 0,
    /** 0 year, 1 three months, 2 month, 3 day, 4 forever, 5 week. */
    val periodType: Int = 0,
    /** 2 is a subscription (auto-renewal). */
    val subscriptionType: Int = 0,
    /** The payment channel: 1 Alipay, 2 WeChat Pay. */
    val payType: Int = 1,
    /** 1 is on sale. */
    val status: Int = 0,
    /** 1 is a free trial. */
    val trialType: Int = 0,
    val trialSeconds: Long = 0,
    val trialDays: Int = 0,
    val isSpecialOffer: Boolean = false
)
