package com.tools.pay

import app.pay.ApiConfig
import app.push.PushMessage
import com.elrelin.photo.enhanceimage.App
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.umeng.message.entity.UMessage
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The message centre and push calls of the app's backend (ApiConfig.baseUrl()). Answers are
 * `{"message": {"code": 200, "msg": ...}, "data": ...}`; another code, an HTTP error or a network
 * failure throws.
 */
object PayPush {
    private val gson = Gson()

    /** The query that names the app to the backend, appended to the push and message calls. */
    val psk: String
        get() = "pkg=" + App.application.packageName + "&os=android"

    val client: OkHttpClient
        get() = ApiConfig.client()

    /** A push carries the message id and time in its extras, its title and text in the body. */
    fun parseMessage(msg: UMessage): PushMessage =
        PushMessage(msg.extra?.get("id"), msg.title, msg.text, msg.extra?.get("time"), 0)

    /** GET /api/v1/pay/status: data is the user's pay status, a number (negative: none). */
    suspend fun checkPayStatus(): Int =
        call(Request.Builder().url(ApiConfig.baseUrl() + "/api/v1/pay/status?" + psk).get().build())?.asInt ?: -1

    /** GET /api/notice/list: data is one page of messages, newest first (page counts from 1). */
    suspend fun fetchList(page: Int, size: Int): List<PushMessage> {
        val data = call(Request.Builder().url(ApiConfig.baseUrl() + "/api/notice/list?page=$page&size=$size&" + psk).get().build())
        return gson.fromJson<List<PushMessage>?>(data, object : TypeToken<List<PushMessage>>() {}.type) ?: emptyList()
    }

    /** GET /api/notice/detail: data is the message, or null when there is none with this id. */
    suspend fun getMessage(id: String): PushMessage? {
        val data = call(Request.Builder().url(ApiConfig.baseUrl() + "/api/notice/detail?id=" + URLEncoder.encode(id, "UTF-8") + "&" + psk).get().build())
        return gson.fromJson(data, PushMessage::class.java)
    }

    /** POST /api/notice/read {"id"}: marks the message read; data is true when it was unread. */
    suspend fun markRead(id: String): Boolean {
        val body = gson.toJson(mapOf("id" to id)).toRequestBody("application/json".toMediaType())
        return call(Request.Builder().url(ApiConfig.baseUrl() + "/api/notice/read?" + psk).post(body).build())?.asBoolean ?: false
    }

    private suspend fun call(request: Request): JsonElement? = withContext(Dispatchers.IO) {
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code)
            val json = gson.fromJson(response.body?.string(), JsonObject::class.java)
            val code = json.getAsJsonObject("message").get("code").asInt
            if (code != 200) throw IOException("code $code")
            json.get("data")?.takeUnless { it.isJsonNull }
        }
    }
}
