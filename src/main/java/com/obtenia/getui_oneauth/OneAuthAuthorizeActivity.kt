/*
 * Hosts the one-tap login authorization page. onCreate reads the timeout and optional UI JSON from
 * the intent, styles the status bar and builds the AuthPageView, then fills the slogan and privacy
 * text and starts eAccountLogin with the page's views. The SDK callbacks, the close, WeChat and
 * phone buttons, and onDestroy each report a result map to OneAuthHolder.manager. The finished
 * flag stops the cancel paths from reporting once a result has been sent. A static weak reference
 * to the live instance lets finishAndClearActivityRef close the page from outside.
 */
package com.obtenia.getui_oneauth

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import androidx.core.view.WindowCompat

import com.g.gysdk.EloginActivityParam
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack

import java.lang.ref.WeakReference

import org.json.JSONObject

import oneauth.plugin.AuthPageView
import oneauth.plugin.OneAuthHolder

/**
 * 一键登录授权页：展示自定义授权页 UI，通过 eAccountLogin 调起 SDK 登录，
 * 并将登录或取消结果回传给插件。
 */
class OneAuthAuthorizeActivity : Activity() {

    /**
     * Stays null when the extra is missing or is not valid JSON; every reader then falls back to
     * its default.
     */
    private var uiConfig: JSONObject? = null
    private var timeoutMillis: Int = 8000
    /**
     * finishWithReason and onDestroy skip their cancel report once this is set.
     */
    private var finished: Boolean = false
    /**
     * Assigned in onCreate before setupPrivacyText and startLogin; notifyResult and
     * finishWithReason read its checkbox, so they must not run earlier.
     */
    private lateinit var ui: AuthPageView

    /**
     * 汇总授权结果并回传。
     */
    private fun notifyResult(success: Boolean, response: GYResponse?, cancelled: Boolean) {
        // Set before finish() so the onDestroy that follows does not send a second, cancel result.
        finished = true
        val result = mutableMapOf<String, Any?>(
            "success" to success,
            "cancelled" to cancelled,
            "privacyAgreed" to ui.privacyCheckBox.isChecked
        )
        if (response != null) {
            result["code"] = response.code
            result["message"] = response.msg
            result["gyuid"] = response.gyuid
            result["raw"] = response.toString()
            try {
                // msg 中携带 JSON，token 等字段可能位于 data 内或顶层
                val root = JSONObject(response.msg ?: "{}")
                val data = root.optJSONObject("data") ?: root
                result["token"] = firstString(data, root, "token", "accessToken")
                result["processId"] = firstString(data, root, "processId", "processID", "process_id")
                result["operator"] = firstString(data, root, "operator", "operatorType")
                // Added only when positive, so the key is absent rather than null.
                val expiredTime = firstPositiveLong(data, root, "expiredTime", "expireAt", "expire")
                if (expiredTime != null) {
                    result["expiredTime"] = expiredTime
                }
            } catch (_: Throwable) {
            }
        }
        // 仅在拿到非空 token 时视为成功
        val token = result["token"] as? String
        // For example, onSuccess whose msg carries no token still reports success false, and
        // onFailed can never report true.
        result["success"] = success && !token.isNullOrEmpty()
        // With no manager the result is dropped, but the page still closes.
        OneAuthHolder.manager?.finishLogin(result)
        finish()
    }

    /** 依次按 key 在 data 与 root 中查找第一个非空字符串。 */
    fun firstString(data: JSONObject, root: JSONObject, vararg keys: String): String? {
        // Key order sets priority. With keys token and accessToken, a token in root wins over an
        // accessToken in data.
        for (key in keys) {
            val fromData = data.optString(key, "")
            if (fromData.isNotEmpty()) {
                return fromData
            }
            val fromRoot = root.optString(key, "")
            if (fromRoot.isNotEmpty()) {
                return fromRoot
            }
        }
        return null
    }

    /** 依次按 key 在 data 与 root 中查找第一个大于 0 的数值。 */
    fun firstPositiveLong(data: JSONObject, root: JSONObject, vararg keys: String): Long? {
        for (key in keys) {
            // optLong yields 0 for missing or unparseable values, so missing, zero and negative
            // values all fall through to the next candidate.
            val fromData = data.optLong(key, 0L)
            if (fromData > 0L) {
                return fromData
            }
            val fromRoot = root.optLong(key, 0L)
            if (fromRoot > 0L) {
                return fromRoot
            }
        }
        return null
    }

    /**
     * 用户关闭或切换登录方式时回传取消结果并关闭页面。
     */
    fun finishWithReason(reason: String) {
        // A result was already sent, for example by the login callback, so the page only closes.
        if (finished) {
            finish()
            return
        }
        finished = true
        val manager = OneAuthHolder.manager
        if (manager != null) {
            manager.finishLogin(
                mapOf(
                    "success" to false,
                    "cancelled" to true,
                    "message" to if (reason == "close") "用户取消" else "切换到其他登录方式",
                    "reason" to reason,
                    "privacyAgreed" to ui.privacyCheckBox.isChecked
                )
            )
        }
        finish()
    }

    /**
     * 配置沉浸式状态栏。
     */
    fun setupStatusBar() {
        val statusBarLight = uiConfig?.optBoolean("statusBarLight", false) ?: false
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and above, turn off the system contrast scrim that would tint the transparent
            // bar.
            window.isStatusBarContrastEnforced = false
        }
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !statusBarLight
    }

    /**
     * 构建授权页并调起一键登录。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recorded first so finishAndClearActivityRef can reach this instance.
        activityRef = WeakReference(this)
        timeoutMillis = intent.getIntExtra("extra_timeout", 8000)
        // 配置解析失败时忽略，按无配置处理
        intent.getStringExtra("extra_ui_config")?.let {
            runCatching { uiConfig = JSONObject(it) }
        }

        // Runs after parsing because it reads statusBarLight from uiConfig.
        setupStatusBar()
        ui = AuthPageView(this, uiConfig)
        setContentView(ui.buildLayout({ finishWithReason("close") }, { finishWithReason("wechat") }, { finishWithReason("phone") }))

        setupPrivacyText()

        startLogin()
    }

    /**
     * 页面销毁时若尚未回传结果，则回传取消结果。
     */
    override fun onDestroy() {
        super.onDestroy()
        val ref = activityRef
        // Clear the reference only if it still points here, since a newer page may have replaced
        // it.
        if (ref?.get() === this) activityRef = null
        // Covers back presses or system destruction before any report. This map carries no
        // privacyAgreed.
        if (!finished) {
            OneAuthHolder.manager?.finishLogin(
                mapOf(
                    "success" to false,
                    "cancelled" to true,
                    "message" to "用户取消"
                )
            )
            finished = true
        }
    }

    /** 填充认证服务说明与隐私协议文案。 */
    fun setupPrivacyText() {
        val preLoginResult = try {
            // Any failure counts as having no pre-login result, and the texts are then built with
            // an empty name and URL.
            GYManager.getInstance().getPreLoginResult()
        } catch (_: Throwable) {
            null
        }

        // A slogan set from the config is kept. Otherwise a privacyName of 《X》 gives 认证服务由X提供.
        if (ui.sloganView.text.isNullOrEmpty()) {
            ui.sloganView.text = "认证服务由" + preLoginResult?.privacyName.orEmpty().removePrefix("《").removeSuffix("》") + "提供"
        }

        val extraTerms = ui.parseTerms("extraTerms")
        ui.privacyView.text = ui.buildPrivacyText(preLoginResult?.privacyName ?: "", preLoginResult?.privacyUrl ?: "", extraTerms)
    }

    fun startLogin() {
        val loginParam = EloginActivityParam()
            .setActivity(this)
            .setNumberTextview(ui.numberView)
            .setSloganTextview(ui.sloganView)
            .setLoginButton(ui.loginButton)
            .setPrivacyCheckbox(ui.privacyCheckBox)
            .setPrivacyTextview(ui.privacyView)
            .setUiErrorListener { msg -> Toast.makeText(this, msg ?: "授权页异常", Toast.LENGTH_SHORT).show()}
            .setLoginOnClickListener { view ->
                var message = uiConfig?.optString("privacyAlertText") ?: ""
                // A missing or empty privacyAlertText falls back to the default prompt.
                if (message.isEmpty()) {
                    message = "请先阅读并勾选协议"
                }
                // 未勾选协议时抛出异常以阻止 SDK 继续登录
                if (!ui.privacyCheckBox.isChecked) {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                    throw IllegalStateException(message)
                }
            }
        // Both callbacks go through notifyResult, which reports the result and closes the page.
        GYManager.getInstance().eAccountLogin(loginParam, timeoutMillis, object : GyCallBack {
            override fun onSuccess(response: GYResponse) {
                notifyResult(true, response, false)
            }
            override fun onFailed(response: GYResponse) {
                notifyResult(false, response, false)
            }
        })
    }

    companion object {
        /**
         * Weak, so the static field does not keep a destroyed page alive.
         */
        private var activityRef: WeakReference<OneAuthAuthorizeActivity>? = null

        fun finishAndClearActivityRef() {
            // Does nothing when no page is live. The resulting onDestroy still reports a cancel if
            // no result was sent.
            activityRef?.get()?.finish()
            activityRef = null
        }
    }
}
