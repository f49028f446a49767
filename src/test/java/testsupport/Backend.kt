package testsupport

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File

/**
 * The backend stand-in (stubs/backend/BackendServer), loaded once per JVM through the system class
 * loader so that every Robolectric sandbox talks to the same server on this machine.
 */
object Backend {
    private val server = ClassLoader.getSystemClassLoader().loadClass("backend.BackendServer")

    private fun call(name: String, vararg args: Any): Any? =
        server.methods.first { it.name == name && it.parameterCount == args.size && java.lang.reflect.Modifier.isStatic(it.modifiers) }.invoke(null, *args)

    /** Starts the server if needed and forgets what earlier tests left in it. */
    fun fresh() {
        call("start", 18080)
        call("reset")
    }

    /** The backend becomes unreachable until the next fresh(). */
    fun stop() {
        call("stop")
    }

    /** Like [fresh], but the backend has [count] made-up messages instead of the data file's. */
    fun freshWithMessages(count: Int) {
        val data = Gson().fromJson(File("stubs/backend/data.json").readText(), JsonObject::class.java)
        data.add("messages", JsonArray().apply {
            for (i in 1..count) add(Gson().toJsonTree(mapOf("id" to "n$i", "title" to "Note $i", "content" to "Text $i", "time" to "2026-11-%02d 09:00".format(i))))
        })
        val file = File.createTempFile("backend", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        System.setProperty("backend.data", file.path)
        try {
            fresh()
        } finally {
            System.clearProperty("backend.data")
        }
    }

    /** Pays an order of the backend: the one call that makes a purchase paid. */
    fun markPaid(orderId: String) {
        call("markPaid", orderId)
    }

    @Suppress("UNCHECKED_CAST")
    fun orderIds(): List<String> = call("orderIds") as List<String>

    /** The push device token bound at the backend by this device's user. */
    fun deviceToken(): String? = call("deviceToken", "device") as String?
}
