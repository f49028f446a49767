/*
 * Finds ActivityThread.currentProcessName by reflection and returns null if the class or method
 * cannot be found; the shared instance feeds a lazy holder.
 */
package app.imaging

import java.lang.reflect.Method

class ProcessNameMethodFinder : () -> Method? {

    override fun invoke() = try {
        val clazz = Class.forName("android.app.ActivityThread")
        clazz.getDeclaredMethod("currentProcessName")
    } catch (ignored: Exception) {
        null
    }

    companion object {
        val instance = ProcessNameMethodFinder()
    }
}
