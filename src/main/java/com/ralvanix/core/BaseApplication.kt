package com.ralvanix.core

import android.app.Application
import com.orhanobut.hawk.Hawk

/**
 * The app's Application: keeps itself for the helpers that need a context and opens the Hawk
 * store before any screen reads it.
 */
class BaseApplication : Application() {
    companion object {
        lateinit var instance: BaseApplication
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Hawk.init(this).build()
    }
}
