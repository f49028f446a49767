package com.elrelin.photo.enhanceimage

import android.app.Application
import app.di.AppComponent
import app.di.ContextModule
import app.hilt.EntryPointFactory
import org.litepal.LitePal

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
        EntryPointFactory.component = AppComponent(ContextModule(this))
        LitePal.initialize(this)
    }

    companion object ApplicationHolder {
        lateinit var application: App
    }
}
