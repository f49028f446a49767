package app.hilt

import android.app.Application

/**
 * Gets entry points from the application's component (the hand-kept app.di.AppComponent, which
 * implements them); App.onCreate sets [component].
 */
object EntryPointFactory {
    @JvmStatic
    lateinit var component: Any

    @JvmStatic
    fun <T> get(entryPoint: Class<T>, application: Application): T {
        check(::component.isInitialized) { "No component set for $application" }
        return entryPoint.cast(component)!!
    }
}
