/*
 * Provides one device identifier per process: a random UUID kept in shared preferences before
 * registration, and the Android ID after it. The singleton holds the application context, and the
 * registered flag is cached in memory and persisted to the same preferences file.
 */
package app.platform

import android.annotation.SuppressLint
import android.content.Context
import java.util.UUID

class DeviceId private constructor(private val context: Context?) {
    private val prefsName: String = "device_id_prefs"
    private val registeredKey: String = "is_registered"
    private val deviceIdKey: String = "device_id"

    var registered: Boolean = false

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: DeviceId? = null

        fun getOrCreate(context: Context): DeviceId {
            // The volatile read skips the lock once set, and the second check inside synchronized
            // stops two threads from each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: DeviceId(context.applicationContext).also { instance = it }
            }
        }
    }

    fun getDeviceId(): String {
        // Persist a stable non-hardware device ID if the user is not registered.
        if (!isRegistered() && context != null) {
            val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            val existing = prefs.getString(deviceIdKey, null)
            if (existing != null) {
                return existing
            }
            val newId = UUID.randomUUID().toString()
            prefs.edit().putString(deviceIdKey, newId).apply()
            return newId
        }

        // Once registered, the stored UUID is no longer returned; if the lookup throws, a new
        // random UUID is returned without being saved, so it differs on each call.
        return try {
            AndroidIdReader.getAndroidId(context)
        } catch (e: Exception) {
            UUID.randomUUID().toString()
        }
    }

    fun isRegistered(): Boolean {
        if (registered) {
            return true
        }
        if (context != null) {
            val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            registered = prefs.getBoolean(registeredKey, false)
        }
        return registered
    }

    fun register() {
        registered = true
        saveRegistered()
    }

    private fun saveRegistered() {
        if (context != null) {
            val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            prefs.edit().putBoolean(registeredKey, registered).apply()
        }
    }
}
