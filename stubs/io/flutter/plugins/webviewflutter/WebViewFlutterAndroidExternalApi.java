/*
 * Stand-in for the webview_flutter plug-in's external API: the WebViews that Dart created in an
 * engine, by their identifier. registerWebView is where the plug-in would record one.
 */
package io.flutter.plugins.webviewflutter;

import android.webkit.WebView;
import io.flutter.embedding.engine.FlutterEngine;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class WebViewFlutterAndroidExternalApi {
    private static final Map<FlutterEngine, Map<Long, WebView>> WEB_VIEWS = new WeakHashMap<>();

    public static WebView getWebView(FlutterEngine engine, long identifier) {
        Map<Long, WebView> views = WEB_VIEWS.get(engine);
        return views == null ? null : views.get(identifier);
    }

    public static void registerWebView(FlutterEngine engine, long identifier, WebView webView) {
        WEB_VIEWS.computeIfAbsent(engine, key -> new HashMap<>()).put(identifier, webView);
    }
}
