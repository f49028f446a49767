package app.pay

import app.message.VipInfo
import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.Sku
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import subscription.SubscriptionDetail
import java.io.IOException
import kotlin.coroutines.resume

/**
 * Resumes [cont] with the `data` of a pay-backend answer, or null on any failure. kind picks the
 * data: 1 the sku list, 2 the VIP record, 3 the subscription detail, 4 a yes/no answer.
 */
class ApiCallback<T>(private val cont: CancellableContinuation<T?>, private val kind: Int) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        PayLog.log("request failed: ${call.request().url} $e")
        if (cont.isActive) cont.resume(null)
    }

    override fun onResponse(call: Call, response: Response) {
        val result: T? = try {
            val raw = response.use { if (it.isSuccessful) it.body?.string() ?: "" else "" }
            val type = when (kind) {
                1 -> object : TypeToken<List<Sku>>() {}.type
                2 -> VipInfo::class.java
                3 -> SubscriptionDetail::class.java
                else -> Boolean::class.javaObjectType
            }
            JsonHelper.instance().parseData<T>(raw, type)
        } catch (e: Exception) {
            PayLog.log("bad answer: ${call.request().url} $e")
            null
        }
        if (cont.isActive) cont.resume(result)
    }
}
