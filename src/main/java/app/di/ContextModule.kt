package app.di

import android.content.Context

/** Gives the component the application context. */
class ContextModule(val context: Context?)
