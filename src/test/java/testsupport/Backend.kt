package testsupport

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

    /** Stops the server: the backend cannot be reached until the next fresh(). */
    fun stop() {
        call("stop")
    }

    /** Pays an order of the backend: the one call that makes a purchase paid. */
    fun markPaid(orderId: String) {
        call("markPaid", orderId)
    }

    @Suppress("UNCHECKED_CAST")
    fun orderIds(): List<String> = call("orderIds") as List<String>
}
