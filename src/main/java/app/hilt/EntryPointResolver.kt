/*
 * Walks from a context's application context down through ContextWrapper base contexts until it
 * reaches an Application. It then asks EntryPointFactory for the requested entry point type with
 * that Application.
 */
package app.hilt

import android.app.Application
import android.content.Context
import android.content.ContextWrapper

/**
 * Finds the Application behind the given context and gets the entry point from it.
 */
object EntryPointResolver {
    @JvmStatic
    fun <T> resolveEntryPoint(context: Context, entryPoint: Class<T>): T {
        val applicationContext = context.applicationContext
        val application = if (applicationContext is Application) {
            applicationContext
        } else {
            var current = applicationContext
            // Each step unwraps one base context; a context that is not a wrapper, or a null base,
            // throws an IllegalStateException naming the starting context.
            while (current !is Application) {
                current = (current as? ContextWrapper)?.baseContext
                    ?: throw IllegalStateException(
                        "Could not find an Application in the given context: $applicationContext"
                    )
            }
            current
        }
        return EntryPointFactory.get(entryPoint, application)
    }
}
