/* Stand-in for MediaPipe's BaseOptions: where a task's model lies among the app's assets. */
package com.google.mediapipe.tasks.core;

public final class BaseOptions {
    private final String modelAssetPath;

    private BaseOptions(String modelAssetPath) {
        this.modelAssetPath = modelAssetPath;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String modelAssetPath() {
        return modelAssetPath;
    }

    /**
     * Only an asset path here; MediaPipe also takes model buffers or descriptors.
     */
    public static final class Builder {
        private String modelAssetPath;

        public Builder setModelAssetPath(String modelAssetPath) {
            this.modelAssetPath = modelAssetPath;
            return this;
        }

        public BaseOptions build() {
            if (modelAssetPath == null) throw new IllegalArgumentException("No model asset path");
            return new BaseOptions(modelAssetPath);
        }
    }
}
