/*
 * Opens the app's page in a market app, or defaultTarget in a browser where no market app is
 * installed; opens a native page by its activity class name.
 */
package app.platform

import android.app.Activity
import android.content.Intent
import android.net.Uri

object PageNavigator {
    fun goStore(activity: Activity, defaultTarget: String) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
        if (market.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(market)
        } else {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(defaultTarget)))
        }
    }

    fun toNativeNamed(activity: Activity, pageName: String) {
        activity.startActivity(Intent().setClassName(activity.packageName, pageName))
    }
}
