package com.elrelin.photo.enhanceimage

import android.app.Application

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
    }

    companion object ApplicationHolder {
        lateinit var application: App
    }
}
