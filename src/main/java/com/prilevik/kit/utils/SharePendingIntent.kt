/*
 * Receives the broadcast that fires after the user picks a target in the system share chooser. It
 * stores the chosen component's flattened name in a static field that any caller can read. An
 * empty string means no choice has been recorded yet.
 */
package com.prilevik.kit.utils

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * 记录用户在系统分享面板中选择的目标组件。
 */
class SharePendingIntent : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // API 33 added the typed getParcelableExtra overload, so older releases need the
        // deprecated untyped call plus a safe cast.
        val componentName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                Intent.EXTRA_CHOSEN_COMPONENT,
                ComponentName::class.java,
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
        }
        // 未拿到目标组件时保留上一次的记录
        if (componentName != null) {
            chosenComponent = componentName.flattenToString()
        }
    }

    companion object {
        @JvmStatic
        var chosenComponent: String = ""
    }
}
