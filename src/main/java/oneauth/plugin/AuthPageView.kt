/*
 * The views of the one-tap login authorization page, built in code from the optional UI JSON:
 * close button, masked number, slogan, login button, privacy checkbox with its text, and the
 * WeChat and other-phone buttons. OneAuthAuthorizeActivity hands these views to the SDK.
 */
package oneauth.plugin

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import org.json.JSONObject

/**
 * The five public views are created once per instance and filled by buildLayout. buildLayout never
 * sets text on numberView or privacyView, so the caller keeps these references to fill in the
 * masked number and the privacy text later.
 */
class AuthPageView(private val activity: Activity, private val uiConfig: JSONObject?) {

    val numberView = TextView(activity)
    val sloganView = TextView(activity)
    val loginButton = Button(activity)
    val privacyCheckBox = CheckBox(activity)
    val privacyView = TextView(activity)

    /**
     * Adds the children to a vertical, centred, white root in a fixed top-to-bottom order: close,
     * number, slogan, login, privacy row, WeChat, other phone. Call it once per instance, because
     * each field view can have only one parent.
     */
    fun buildLayout(close: () -> Unit, wechat: () -> Unit, phone: () -> Unit): View {
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(Color.WHITE)
        }
        root.addView(button("关闭", close))
        numberView.textSize = 24f
        numberView.setTextColor(Color.BLACK)
        root.addView(numberView)
        // A null config or a missing key leaves the slogan empty, since optString gives an empty
        // string for a missing key.
        sloganView.text = uiConfig?.optString("slogan").orEmpty()
        sloganView.setTextColor(Color.DKGRAY)
        root.addView(sloganView)
        // The default label is used when the config is null and also when the key is missing or
        // empty.
        loginButton.text = uiConfig?.optString("loginButtonText").orEmpty().ifEmpty { "本机号码一键登录" }
        loginButton.setTextColor(Color.WHITE)
        loginButton.setBackgroundColor(Color.rgb(0x1E, 0x6F, 0xFF))
        root.addView(loginButton)
        val privacyRow = LinearLayout(activity)
        privacyRow.addView(privacyCheckBox)
        // Without this movement method, the URLSpans that buildPrivacyText adds would show but not
        // respond to taps.
        privacyView.movementMethod = LinkMovementMethod.getInstance()
        privacyView.setTextColor(Color.DKGRAY)
        privacyRow.addView(privacyView)
        root.addView(privacyRow)
        root.addView(button("微信登录", wechat))
        root.addView(button("其他手机号登录", phone))
        return root
    }

    /**
     * Each of these buttons is a fresh Button that is not kept as a field, so only its click
     * callback links it back to the caller.
     */
    private fun button(label: String, onClick: () -> Unit) =
        Button(activity).apply {
            text = label
            setOnClickListener { onClick() }
        }

    /** Reads a JSON array of {name, url} terms from the UI config; missing or bad entries are skipped. */
    fun parseTerms(key: String): List<Pair<String, String>> {
        // A null config, or a key with no array under it, gives an empty list.
        val array = uiConfig?.optJSONArray(key) ?: return emptyList()
        val terms = mutableListOf<Pair<String, String>>()
        for (i in 0 until array.length()) {
            val term = array.optJSONObject(i) ?: continue
            val name = term.optString("name")
            // Entries with an empty name are dropped, and a missing url becomes an empty string.
            // For example, [{name:"A"},{url:"x"}] gives [("A","")].
            if (name.isNotEmpty()) terms.add(name to term.optString("url"))
        }
        return terms
    }

    /**
     * Joins the prefix, each term name and the suffix with no separators, with the primary term
     * first. A term with an empty name is skipped, and a name with an empty url is added as plain
     * text. For example, ("协议","u") with no extras gives 登录即同意协议并授权获取本机号码, with a link over 协议.
     */
    fun buildPrivacyText(name: String, url: String, extraTerms: List<Pair<String, String>>): CharSequence {
        val text = SpannableStringBuilder("登录即同意")
        (listOf(name to url) + extraTerms).filter { it.first.isNotEmpty() }.forEach { (termName, termUrl) ->
            val start = text.length
            text.append(termName)
            if (termUrl.isNotEmpty()) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the link from spreading over text appended right
                // after the name.
                text.setSpan(URLSpan(termUrl), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return text.append("并授权获取本机号码")
    }
}
