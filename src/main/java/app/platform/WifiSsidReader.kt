/*
 * Reports the current Wi-Fi network name as a JSON object string with a single "ssid" key, left
 * empty when the name cannot be read.
 */
package app.platform

import android.content.Context
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import org.json.JSONObject

object WifiSsidReader {
    fun getWifiSsid(context: Context): String {
        var ssid: String? = null
        try {
            val wifiManager = context.applicationContext
                .getSystemService(Context.WIFI_SERVICE) as? WifiManager
            val wifiInfo = if (wifiManager?.isWifiEnabled == true) {
                wifiManager.connectionInfo
            } else {
                null
            }
            // Only a completed association counts; the surrounding quotes Android adds to readable
            // names are stripped and the unknown-SSID placeholder is discarded.
            if (wifiInfo?.supplicantState == SupplicantState.COMPLETED) {
                wifiInfo.ssid
                    ?.removeSurrounding("\"")
                    ?.takeIf { it != "<unknown ssid>" }
                    ?.let { ssid = it }
            }
        } catch (_: RuntimeException) {
            ssid = null
        }

        return JSONObject().put("ssid", ssid.orEmpty()).toString()
    }
}
