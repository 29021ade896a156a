/*
 * Holds the live one-tap login bridge, so the authorization page can hand its result back.
 */
package oneauth.plugin

import com.obtenia.getui_oneauth.OneAuthBridge

internal object OneAuthHolder {
    @Volatile
    var manager: OneAuthBridge? = null
}
