/*
 * Loads the model that the options name, in the given context.
 */
package app.mlmodel;

import android.content.Context;

public final class ModelLoader {
    public final Context context;
    public final ModelOptions options;

    public ModelLoader(Context context, ModelOptions options) {
        this.context = context;
        this.options = options;
    }
}
