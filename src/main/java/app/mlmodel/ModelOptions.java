/*
 * Options naming the model a component is built for; the key of ComponentFactory.
 */
package app.mlmodel;

import java.util.Objects;

public final class ModelOptions {
    private final String modelName;

    public ModelOptions(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelOptions && Objects.equals(modelName, ((ModelOptions) o).modelName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(modelName);
    }
}
