package app.pay

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * Gson parsing for the pay backend. Its answers are `{"message": {"code": 200, ...}, "data": ...}`.
 */
class JsonHelper private constructor() {
    val gson = Gson()

    fun <T> parse(cls: Class<T>, raw: String): T = gson.fromJson(raw, cls)

    /** The `data` of an answer whose message code is 200, as [type]; null otherwise. */
    fun <T> parseData(raw: String, type: Type): T? {
        val json = parse(JsonObject::class.java, raw) ?: return null
        val code = json.getAsJsonObject("message")?.get("code")?.asInt
        if (code != 200 || !json.has("data") || json.get("data").isJsonNull) return null
        return gson.fromJson(json.get("data"), type)
    }

    companion object {
        private val INSTANCE = JsonHelper()

        @JvmStatic
        fun instance(): JsonHelper = INSTANCE
    }
}
