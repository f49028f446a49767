/*
 * On first launch, calls the logout endpoint on the IO dispatcher before anything else, then
 * clears the first-open flag whatever the outcome. Afterwards it starts the user refresh and coin
 * initialisation as two separate coroutines in the caller's scope, and does not wait for either.
 */
package app.pay

import com.google.gson.JsonObject
import com.tools.pay.PayCoin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Request

suspend fun initializeApp(creator: CoroutineScope) {
    if (PushSettings.isFirstOpen) {
        PayLog.log("is first open, ensure logout")
        withContext(Dispatchers.IO) {
            val url = ApiConfig.baseUrl() + "/api/v1/user/logout"

            val request: Request = Request.Builder()
                .url(url)
                .get()
                .build()

            try {
                val client = ApiConfig.client()
                val call: Call = client.newCall(request)
                val response = call.execute()
                val rawData = if (response.isSuccessful) {
                    response.body?.string() ?: ""
                } else {
                    response.close()
                    ""
                }
                // Any exception from the request, the parse or a missing message.code field is
                // caught and gives false.
                val json = JsonHelper.instance().parse(JsonObject::class.java, rawData)
                val code = json.getAsJsonObject("message").get("code").asInt
                if (code == 200) {
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                false
            }
        }.let {
            // The true/false result is ignored; the flag is cleared even when logout failed, so it
            // is tried only once.
            PushSettings.isFirstOpen = false
        }
    }

    creator.launch {
        PayLog.log("init user")
        OrderService.refreshUser()
    }

    creator.launch {
        PayLog.log("init coin")
        PayCoin.initCoin()
    }
}
