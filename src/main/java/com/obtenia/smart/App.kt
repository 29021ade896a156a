/*
 * Application entry point that hands itself to AppInitializer while the base context attaches,
 * before onCreate runs.
 */
package com.obtenia.smart

import android.app.Application
import android.content.Context
import startup.AppInitializer

class App : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        AppInitializer.attach(this)
    }

    override fun onCreate() {
        super.onCreate()
    }
}
