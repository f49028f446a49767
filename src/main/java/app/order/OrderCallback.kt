/*
 * Bridges an OkHttp order request to a suspended coroutine, resuming it once with the parsed
 * order.
 */
package app.order

import app.pay.JsonHelper
import app.pay.PayLog
import app.subscription.OrderResult
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

/** Resumes [cont] with the order the backend created, or null when none was created. */
class OrderCallback(private val cont: CancellableContinuation<OrderResult?>) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        PayLog.log("order failed: $e")
        if (cont.isActive) cont.resume(null)
    }

    override fun onResponse(call: Call, response: Response) {
        val order: OrderResult? = try {
            // use closes the response after reading; a failed status becomes an empty body, which
            // parses to a null order.
            val raw = response.use { if (it.isSuccessful) it.body?.string() ?: "" else "" }
            JsonHelper.instance().parseData<OrderResult>(raw, OrderResult::class.java)
        } catch (e: Exception) {
            PayLog.log("bad order: $e")
            null
        }
        // Resumes only while the awaiting coroutine is active, so a cancelled caller is left
        // alone.
        if (cont.isActive) cont.resume(order)
    }
}
