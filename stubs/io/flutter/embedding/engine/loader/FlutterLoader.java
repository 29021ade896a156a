/* Stand-in for Flutter's FlutterLoader: the path of a Flutter asset inside the APK's assets. */
package io.flutter.embedding.engine.loader;

public final class FlutterLoader {
    private static final String FLUTTER_ASSETS_DIR = "flutter_assets";

    public String getLookupKeyForAsset(String asset) {
        return FLUTTER_ASSETS_DIR + "/" + asset;
    }

    public String getLookupKeyForAsset(String asset, String packageName) {
        return getLookupKeyForAsset("packages/" + packageName + "/" + asset);
    }
}
