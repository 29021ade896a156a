/*
 * Bridges the GeTui one-tap login SDK to plugin callbacks, posting every result through
 * mainHandler. Init state lives in the companion object, so every bridge in the process shares it.
 * Concurrent initSdk calls queue in pendingResults, and completeInit answers them all together.
 * For login, startAuthorize parks the callback in loginResult and opens OneAuthAuthorizeActivity;
 * finishLogin later takes and clears it.
 */
package com.obtenia.getui_oneauth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.g.gysdk.GyConfig
import oneauth.plugin.OneAuthHolder
import org.json.JSONObject
import plugin.PluginResults

/**
 * 个推一键登录的桥接层，所有结果都经 mainHandler 投递给回调。
 *
 * 承担四件事：
 * 1. 构造时注册到 [OneAuthHolder]，释放时注销；
 * 2. 并发安全的 SDK 初始化（串行化、防重复调用、合并结果）；
 * 3. 预取号及预取号结果有效性查询；
 * 4. 登录时把授权页 Activity 拉起，并用 [loginResult] 承接异步结果。
 */
internal class OneAuthBridge(private val context: Context, private val mainHandler: Handler) {

    /**
     * Non-null means a login is pending. It is set and taken under synchronized(this), and dispose
     * clears it without the lock.
     */
    @Volatile
    private var loginResult: PluginResults.Callback? = null

    init {
        OneAuthHolder.manager = this
    }

    fun dispose() {
        loginResult = null
        // The identity check stops disposing an old bridge from unregistering a newer one that
        // replaced it.
        if (OneAuthHolder.manager === this) OneAuthHolder.manager = null
    }

    fun finishLogin(map: Map<String, Any?>) {
        // Takes and clears the callback atomically, so only the first finishLogin of a login
        // delivers; a call with nothing pending posts nothing.
        val current = synchronized(this) { loginResult.also { loginResult = null } } ?: return
        postToMainThread(current, map)
    }

    fun dismissAuthorize(result: PluginResults.Callback) {
        OneAuthAuthorizeActivity.finishAndClearActivityRef()
        postToMainThread(result, null)
    }

    fun startAuthorize(activity: Activity?, args: Map<*, *>?, result: PluginResults.Callback) {
        activity ?: return postToMainThread(result, mapOf("success" to false, "message" to "Activity 不存在"))
        synchronized(this) {
            // Only one login may be pending, and claiming the slot under the lock keeps two
            // concurrent calls from both passing.
            if (loginResult != null) {
                return postToMainThread(result, mapOf("success" to false, "message" to "上一次登录尚未结束"))
            }
            loginResult = result
        }

        val uiConfig = args?.get("uiConfig") as? Map<*, *>
        // Falls back to 8000 when timeoutMs is missing or not a number; 5000.7 truncates to 5000.
        val timeout = (args?.get("timeoutMs") as? Number)?.toInt() ?: 8000

        Intent(activity, OneAuthAuthorizeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("extra_timeout", timeout)
            // The UI config travels as a JSON string and is left out when uiConfig is absent or
            // not a map.
            uiConfig?.let { putExtra("extra_ui_config", JSONObject(it).toString()) }
        }.also(activity::startActivity)
    }

    /**
     * 初始化 SDK。已初始化时直接返回成功；初始化进行中时只登记回调，
     * 等本轮初始化结束后与其他等待者一起收到同一份结果。
     */
    fun initSdk(args: Map<*, *>?, result: PluginResults.Callback) {
        // These checks fail fast without touching the shared init state, and an empty androidAppId
        // counts as missing.
        if (args == null) {
            postToMainThread(result, mapOf("success" to false, "message" to "参数为空"))
            return
        }
        if ((args["androidAppId"] as? String).isNullOrEmpty()) {
            postToMainThread(result, mapOf("success" to false, "message" to "androidAppId 不能为空"))
            return
        }
        // Only the caller that flips initializing runs the SDK init. For example, if A and B
        // arrive together, A queues and starts, B queues and returns, and completeInit posts the
        // same map to both.
        synchronized(initLock) {
            if (initialized) {
                postToMainThread(result, mapOf("success" to true, "message" to "SDK 已初始化"))
                return
            }
            pendingResults.add(result)
            if (initializing) return
            initializing = true
        }
        val channel = args["channel"] as? String
        try {
            GYManager.getInstance().preInit(context.applicationContext)
            if (!channel.isNullOrEmpty()) {
                GYManager.getInstance().setChannel(channel)
            }
            GYManager.getInstance().init(
                GyConfig.with(context.applicationContext).callBack(object : GyCallBack {
                    override fun onFailed(response: GYResponse?) {
                        val map = buildInitMap(response)
                        // SDK 报告已在运行时按初始化成功处理
                        val alreadyRunning = anyAlreadyRunning(map)
                        // A failure in which any map value mentions the SDK already running is
                        // reported as success and marks the SDK initialized.
                        completeInit(alreadyRunning, map + ("success" to alreadyRunning))
                    }

                    override fun onSuccess(response: GYResponse?) {
                        completeInit(true, buildInitMap(response) + ("success" to true))
                    }
                }).build()
            )
        } catch (t: Throwable) {
            val message = t.message ?: "初始化异常"
            // A thrown message saying the SDK is already running also counts as success.
            val alreadyRunning = isAlreadyRunningMessage(message)
            completeInit(alreadyRunning, mapOf("success" to alreadyRunning, "message" to message))
        }
    }

    /** 结束本轮初始化，并把结果分发给所有等待中的回调。 */
    private fun completeInit(success: Boolean, result: Map<String, Any?>) {
        // Swaps out the waiting list under the lock and posts outside it. A failed round leaves
        // initialized false, so the next initSdk tries again.
        val callbacks = synchronized(initLock) {
            if (success) initialized = true
            initializing = false
            pendingResults.toList().also { pendingResults.clear() }
        }
        for (callback in callbacks) {
            postToMainThread(callback, result)
        }
    }

    private fun buildInitMap(response: GYResponse?): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        if (response == null) return map
        map["code"] = response.code
        map["message"] = response.msg
        map["gtcid"] = response.gyuid
        map["raw"] = response.toString()
        return map
    }

    private fun postToMainThread(callback: PluginResults.Callback, value: Any?) {
        mainHandler.post { runCallback(callback, value) }
    }

    private fun runCallback(callback: PluginResults.Callback, value: Any?) {
        // A throwing callback is swallowed so it cannot crash the main-thread handler.
        runCatching { callback.success(value) }
    }

    fun setDebugMode(debug: Boolean, result: PluginResults.Callback) {
        runCatching { GYManager.getInstance().setDebug(debug) }
        postToMainThread(result, null)
    }

    fun preLoginWithTimeout(timeout: Int, result: PluginResults.Callback) {
        try {
            // An exception thrown by ePreLogin itself comes back as a failure map.
            GYManager.getInstance().ePreLogin(timeout, object : GyCallBack {
                override fun onSuccess(response: GYResponse?) {
                    postToMainThread(result, buildPreLoginMap(response, true))
                }

                override fun onFailed(response: GYResponse?) {
                    postToMainThread(result, buildPreLoginMap(response, false))
                }
            })
        } catch (t: Throwable) {
            postToMainThread(result, mapOf("success" to false, "message" to (t.message ?: "预取号异常")))
        }
    }

    fun isPreLoginValid(result: PluginResults.Callback) {
        val valid = runCatching { GYManager.getInstance().isPreLoginResultValid() }.getOrDefault(false)
        postToMainThread(result, valid)
    }

    /**
     * 把预取号回调结果打平成 map：
     *
     * - code/message:           回调的返回码和消息。
     * - operator/slogan/privacyName/privacyUrl: 取自 SDK 当前的预取号结果。
     * - securityPhone/expireAt: 从 msg 的 JSON 中解析出的号码和过期时间。
     *
     * 读取失败不影响主流程。
     */
    private fun buildPreLoginMap(response: GYResponse?, success: Boolean): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>("success" to success)
        if (response == null) return map
        map["code"] = response.code
        map["message"] = response.msg
        // If reading preLoginResult fails, code and message are still kept.
        runCatching {
            val preLoginResult = GYManager.getInstance().preLoginResult
            if (preLoginResult != null) {
                map["operator"] = preLoginResult.operator
                map["slogan"] = preLoginResult.privacyName
                map["privacyName"] = preLoginResult.privacyName
                map["privacyUrl"] = preLoginResult.privacyUrl
            }
            val msg = response.msg?.takeIf { it.isNotEmpty() }
            if (msg != null) {
                // A message that is not JSON just leaves out securityPhone and expireAt; a zero or
                // missing expiredTime is omitted too.
                runCatching {
                    val json = JSONObject(msg)
                    json.optString("number").takeIf { it.isNotEmpty() }?.let { map["securityPhone"] = it }
                    json.optLong("expiredTime", 0L).takeIf { it > 0L }?.let { map["expireAt"] = it }
                }
            }
        }
        return map
    }

    private fun isAlreadyRunningMessage(msg: String?) =
        msg != null && (msg.contains("SDK已运行") || msg.contains("SDK 已运行") || msg.contains("already running", ignoreCase = true))

    private fun anyAlreadyRunning(result: Map<String, Any?>) =
        result.values.any { isAlreadyRunningMessage(it?.toString()) }

    /**
     * One init per process, shared by all bridges.
     */
    companion object {
        @Volatile
        private var initialized = false

        @Volatile
        private var initializing = false
        private val initLock = Object()
        private val pendingResults = ArrayList<PluginResults.Callback>()
    }
}
