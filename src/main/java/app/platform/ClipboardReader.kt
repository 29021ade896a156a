/*
 * Reads the first clipboard item, preferring its HTML form over plain text, and returns an empty
 * string when there is no clip, no item, or neither form.
 */
package app.platform

import android.content.ClipboardManager
import android.content.Context

object ClipboardReader {
    fun getClipboardText(context: Context): String {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        if (clipboard.hasPrimaryClip()) {
            println("clipboard.hasPrimaryClip")
            val clip = clipboard.getPrimaryClip()
            if (clip != null && clip.getItemCount() > 0) {
                println("clip != null")

                val htmlText = clip.getItemAt(0).htmlText
                println("htmlText:$htmlText")

                if (htmlText != null) {
                    return htmlText
                }
                // Plain text is reached only when the item has no HTML, and toString drops any
                // styling spans.
                val text = clip.getItemAt(0).getText()
                println("htmlText:$text")
                if (text != null) {
                    return text.toString()
                }
            }
        }
        return ""
    }
}
