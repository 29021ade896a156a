/*
 * Drives one-tap sign-in over the "getui_oneauth" channel. init grants the phone permissions and
 * sets a SIM before any call. openPage then runs initSdk and the pre-login, sends startAuthorize,
 * and builds the authorize page from the intent the activity started. Tests click views on that
 * page and read startAuthorize's answer through `login`, which each openPage replaces.
 */
package com.obtenia.smart

import android.Manifest
import android.content.Context
import android.telephony.TelephonyManager
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.g.gysdk.GYManager
import com.obtenia.getui_oneauth.OneAuthAuthorizeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OneAuthTest {
    private val dart = DartSide()
    private val channel = "getui_oneauth"

    init {
        val app = dart.activity.application
        // Pre-login reads the line number. Without these grants that read can throw
        // SecurityException, which GYManager turns into a failed pre-login.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).apply {
            // The operator code starts with 460 and ends with 00, which GYManager's operatorOf
            // maps to "CM". That choice decides the terms and slogan the page shows.
            setSimOperator("46000")
            // Pre-login drops the "+86" prefix, keeps the first 3 and the last 4 digits, and masks
            // the rest, giving "138****5678".
            setLine1Number("+8613812345678")
        }
        // The SDK is one per process and outlives each test's application; this test's is its context.
        GYManager.getInstance().preInit(app)
    }

    /** The login result, which startAuthorize answers once the page reports. */
    private var login: () -> DartSide.Reply? = { null }

    /** Signs the SDK in, pre-logs in and opens the authorize page as the launcher's task would. */
    private fun openPage(): OneAuthAuthorizeActivity {
        assertEquals(true, (dart.call(channel, "initSdk", mapOf("androidAppId" to "app")).value as Map<*, *>)["success"])
        val pre = dart.call(channel, "preLoginWithTimeout", mapOf("timeout" to 3000)).value as Map<*, *>
        assertEquals("138****5678", pre["securityPhone"])
        assertEquals(true, dart.call(channel, "isPreLoginValid").value)
        // startAuthorize is not answered until the page reports a result, so it is sent rather
        // than called. The extra term must appear in the page's privacy text.
        login = dart.send(channel, "startAuthorize",
            mapOf("uiConfig" to mapOf("extraTerms" to listOf(mapOf("name" to "《用户协议》", "url" to "https://example.com/t")))))
        // Robolectric records the started intent without launching it, so the test builds the page
        // from that intent itself.
        val intent = dart.waitFor { shadowOf(dart.activity).nextStartedActivity }
        return Robolectric.buildActivity(OneAuthAuthorizeActivity::class.java, intent).setup().get()
    }

    /**
     * The page's layout root. Tests address its children by position: 1 is the number, 2 the
     * slogan, 3 the login button, and 4 the privacy row (checkbox, then text).
     */
    private fun OneAuthAuthorizeActivity.root() = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup

    /**
     * `first` throws NoSuchElementException when no button carries the label.
     */
    private fun ViewGroup.button(label: String): Button =
        (0 until childCount).map(::getChildAt).first { it is Button && it.text == label } as Button

    @Test
    fun loginNeedsConsentThenSucceeds() {
        val page = openPage()
        val ui = page.root()
        val privacy = ui.getChildAt(4) as ViewGroup
        assertTrue((privacy.getChildAt(1) as TextView).text.contains("《用户协议》"))
        assertEquals("138****5678", (ui.getChildAt(1) as TextView).text.toString())
        assertEquals("认证服务由中国移动认证服务条款提供", (ui.getChildAt(2) as TextView).text.toString())

        val loginButton = ui.getChildAt(3) as Button
        loginButton.performClick()
        // The page refuses an unchecked login before the SDK logs in, so only a toast appears and
        // startAuthorize stays unanswered.
        assertEquals("请先阅读并勾选协议", ShadowToast.getTextOfLatestToast())
        assertEquals(null, login())

        (privacy.getChildAt(0) as CheckBox).isChecked = true
        loginButton.performClick()
        // Once consent is checked, the same click logs in, the reply reports success and
        // privacyAgreed, and the page finishes.
        val result = dart.waitFor(login).value as Map<*, *>
        assertEquals(true, result["success"])
        assertEquals(true, result["privacyAgreed"])
        assertTrue(page.isFinishing)
    }

    @Test
    fun pageButtonsAndDismissFinishWithTheirResults() {
        // Each pair is a page button and the reason its reply reports. Each round opens a fresh
        // page because the previous one finished.
        for (label in listOf("关闭" to "close", "微信登录" to "wechat", "其他手机号登录" to "phone")) {
            val page = openPage()
            page.root().button(label.first).performClick()
            assertEquals(label.second, (dart.waitFor(login).value as Map<*, *>)["reason"])
            assertTrue(page.isFinishing)
        }
        val page = openPage()
        // Dismissing from Dart finishes the open page and replies null.
        assertEquals(DartSide.Reply(null), dart.call(channel, "dismissAuthorize"))
        assertTrue(page.isFinishing)
    }
}
