package app.di

import app.user.UserInfoStore

/** What the app component provides. */
abstract class ComponentBase {
    abstract fun init()

    abstract fun provideUserInfoStore(): UserInfoStore
}
