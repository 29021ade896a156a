/*
 * The launcher activity: a Flutter host whose engine gets the app's plug-ins and the foot and
 * hand detector channels.
 */
package com.obtenia.smart

import app.landmarks.FootDetector
import app.landmarks.HandDetector
import com.obtenia.getui_oneauth.GetuiOneauthPlugin
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import prilevik.kit.PrilevikPlugin

class MainActivity : FlutterFragmentActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.plugins.add(PrilevikPlugin())
        flutterEngine.plugins.add(GetuiOneauthPlugin())
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        FootDetector(this, messenger)
        HandDetector(this, messenger)
    }
}
