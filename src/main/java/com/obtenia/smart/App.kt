/*
 * Application entry point that installs multidex while the base context attaches,
 * before onCreate runs.
 */
package com.obtenia.smart

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.prilevik.kit.utils.MediaSaver

class App : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        MediaSaver.init(this)
    }
}
