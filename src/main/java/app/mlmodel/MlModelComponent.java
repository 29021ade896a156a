/*
 * A model component: the application context, ML Kit's shared preferences, the loader and the
 * model name it was built for. lock guards work shared by all components.
 */
package app.mlmodel;

import android.content.Context;

import com.google.mlkit.common.sdkinternal.SharedPrefManager;

public final class MlModelComponent {
    public static final Object lock = new Object();

    public final Context context;
    public final SharedPrefManager sharedPrefManager;
    public final ModelLoader loader;
    public final String modelName;

    public MlModelComponent(Context context, SharedPrefManager sharedPrefManager, ModelLoader loader, String modelName) {
        this.context = context;
        this.sharedPrefManager = sharedPrefManager;
        this.loader = loader;
        this.modelName = modelName;
    }
}
