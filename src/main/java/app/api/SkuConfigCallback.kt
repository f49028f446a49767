/*
 * Turns one OkHttp answer into one resume of a suspended coroutine, so a caller can await the
 * server's auto-renewal default.
 */
package app.api

import app.pay.JsonHelper
import app.pay.PayLog
import com.google.gson.JsonObject
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

/**
 * Resumes [cont] with the sku config's auto-renewal default (`data.autoRenewalCheck`, a Boolean),
 * or null on any failure.
 */
class SkuConfigCallback(private val cont: CancellableContinuation<Any?>) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        PayLog.log("sku config failed: $e")
        if (cont.isActive) cont.resume(null)
    }

    override fun onResponse(call: Call, response: Response) {
        val result: Any? = try {
            // A failed status reads as an empty string, which Gson parses to null, so parseData
            // gives null instead of throwing.
            val raw = response.use { if (it.isSuccessful) it.body?.string() ?: "" else "" }
            JsonHelper.instance().parseData<JsonObject>(raw, JsonObject::class.java)
                ?.get("autoRenewalCheck")?.asBoolean
        } catch (e: Exception) {
            // A malformed body or a non-boolean autoRenewalCheck throws inside the try and becomes
            // null here.
            PayLog.log("bad sku config: $e")
            null
        }
        if (cont.isActive) cont.resume(result)
    }
}
