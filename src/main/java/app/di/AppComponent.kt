/*
 * Builds app-wide dependencies from the ContextModule's context: a UserInfoStore made fresh on
 * every request, and an ImageApi created through a cached provider. Both paths throw
 * NullPointerException when the module's context is null.
 */
package app.di

import app.network.ApiServiceFactory
import app.network.ImageApi
import app.user.UserInfoStore
import dagger.internal.DoubleCheck
import javax.inject.Provider

class AppComponent(contextModule: ContextModule) : ComponentBase(), UserInfoStore.Provider {
    val self: AppComponent = this

    val contextModule: ContextModule = contextModule

    /**
     * DoubleCheck.provider keeps the first value InstanceProvider.get returns, so the ImageApi is
     * created at most once for this component.
     */
    var imageApiProvider: Provider<ImageApi> = DoubleCheck.provider(InstanceProvider<ImageApi>(this))

    override fun init() {
    }

    override fun provideUserInfoStore(): UserInfoStore {
        val context = contextModule.context
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return UserInfoStore(context)
    }

    /**
     * Each read calls provideUserInfoStore, so every access gets a new UserInfoStore instead of a
     * shared one.
     */
    override val store: UserInfoStore
        get() = provideUserInfoStore()

    class InstanceProvider<T>(val owner: AppComponent) : Provider<T> {
        override fun get(): T {
            val context = owner.contextModule.context
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

            // The service comes from the factory held by ApiServiceFactory.ServiceHolder. The
            // unchecked cast to T means a wrong type fails only where the caller uses the result.
            val serviceFactory = ApiServiceFactory.ServiceHolder.factory
            return (serviceFactory.createService()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")) as T
        }
    }
}
