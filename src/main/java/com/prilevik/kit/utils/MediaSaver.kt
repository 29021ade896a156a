/*
 * Shares files through the system chooser: a send intent with content URIs from the app's
 * FileProvider. With chooserCallback set, the chooser reports the picked target to
 * SharePendingIntent. The application context is set once when the app starts.
 */
package com.prilevik.kit.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

object MediaSaver {
    /**
     * init must run before share; otherwise reading this throws inside runCatching and the
     * callback gets a failure.
     */
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun share(
        files: List<String>?,
        mimeType: String?,
        subject: String?,
        text: String?,
        chooserTitle: String?,
        callback: (Result<String>) -> Unit,
        chooserCallback: Boolean,
    ) {
        callback(runCatching {
            // Must match a FileProvider authority declared by the app; a file outside its paths
            // makes getUriForFile throw, reported as a failure.
            val authority = context.packageName + ".pipe.provider"
            val uris = ArrayList<Uri>(files.orEmpty().map { FileProvider.getUriForFile(context, authority, File(it)) })
            val send = Intent(if (uris.size > 1) Intent.ACTION_SEND_MULTIPLE else Intent.ACTION_SEND)
                .setType(mimeType ?: "*/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            subject?.let { send.putExtra(Intent.EXTRA_SUBJECT, it) }
            text?.let { send.putExtra(Intent.EXTRA_TEXT, it) }
            when {
                uris.size > 1 -> send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                uris.size == 1 -> send.putExtra(Intent.EXTRA_STREAM, uris[0])
            }
            val chooser = if (chooserCallback) {
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
                // share; it is mutable so the system can add the chosen component.
                val target = PendingIntent.getBroadcast(
                    context, 0, Intent(context, SharePendingIntent::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
                )
                Intent.createChooser(send, chooserTitle, target.intentSender)
            } else {
                Intent.createChooser(send, chooserTitle)
            }
            // NEW_TASK is needed because the chooser starts from the application context, not an
            // activity.
            context.startActivity(chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            "success"
        })
    }
}
