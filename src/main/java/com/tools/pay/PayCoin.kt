package com.tools.pay

import app.pay.ApiConfig
import app.pay.JsonHelper
import app.pay.PayLog
import com.google.gson.JsonElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/** The user's coins on the pay backend. */
object PayCoin {
    /** GET /api/v1/coin/init: sets up the user's coin account; a failure is only logged. */
    suspend fun initCoin() = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder().url(ApiConfig.baseUrl() + "/api/v1/coin/init").get().build()
            val raw = ApiConfig.client().newCall(request).execute().use { it.body?.string() ?: "" }
            PayLog.log("coin: " + JsonHelper.instance().parseData<JsonElement>(raw, JsonElement::class.java))
        } catch (e: Exception) {
            PayLog.log("coin init failed: $e")
        }
    }
}
