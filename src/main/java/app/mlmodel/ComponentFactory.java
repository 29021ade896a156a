/*
 * Turns a ModelOptions key into an MlModelComponent, built from the shared MlKitContext's
 * application context, its SharedPrefManager dependency, a ModelLoader for those options and the options' model
 * name.
 */
package app.mlmodel;

import android.content.Context;

import com.google.mlkit.common.sdkinternal.LazyInstanceMap;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

public final class ComponentFactory extends LazyInstanceMap {
    public ComponentFactory(FactoryToken token) {
    }

    @Override
    public final Object create(Object arg) {
        // The argument must be a ModelOptions, or the cast throws ClassCastException.
        ModelOptions modelOptions = (ModelOptions) arg;
        MlKitContext runtime = MlKitContext.getInstance();
        Context context = runtime.getApplicationContext();
        ModelLoader loader = new ModelLoader(context, modelOptions);
        String modelName = modelOptions.getModelName();
        SharedPrefManager dependency = runtime.get(SharedPrefManager.class);
        return new MlModelComponent(context, dependency, loader, modelName);
    }
}
