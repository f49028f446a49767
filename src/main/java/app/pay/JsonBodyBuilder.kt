package app.pay

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** A JSON request body from a map. */
object JsonBodyBuilder {
    @JvmStatic
    fun build(map: Map<String, Any>): RequestBody =
        JsonHelper.instance().gson.toJson(map).toRequestBody("application/json; charset=utf-8".toMediaType())
}
