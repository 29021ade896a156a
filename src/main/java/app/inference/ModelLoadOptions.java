package app.inference;

import wb.a1_2;
import wb.t0_2;
import wb.z_2;

public final class ModelLoadOptions extends
    z_2<ModelLoadOptions, ModelLoadOptions.ModelLoadOptionsBuilder> implements
    t0_2 {

    /**
     * <code>cache_dir</code>.
     */
    public String cacheDir;
    /**
     * <code>model_token</code>.
     */
    public String modelToken;
    /**
     * <code>accelerator_name</code>.
     */
    public String acceleratorName;
    public static volatile a1_2<ModelLoadOptions> parser;
    public static final ModelLoadOptions DEFAULT_INSTANCE;

    static {
        ModelLoadOptions defaultInstance = new ModelLoadOptions();
        DEFAULT_INSTANCE = defaultInstance;
        z_2.V(
            ModelLoadOptions.class, defaultInstance);
    }

    public ModelLoadOptions() {
        cacheDir = "";
        modelToken = "";
        acceleratorName = "";
    }

    public static ModelLoadOptions defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches the generated-message operations.
    @SuppressWarnings("MissingOverride")
    @Override
    public final Object A(
            z_2.g_2 method,
        Object arg0,
        Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ModelLoadOptions();
            }
            case NEW_BUILDER: {
                return new ModelLoadOptionsBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                    "bitField0_",
                    "cacheDir_",
                    "modelToken_",
                    "acceleratorName_",
                };
                String info =
                    "";
                return z_2.Q(
                    DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                a1_2<ModelLoadOptions> parser = ModelLoadOptions.parser;
                if (parser == null) {
                    synchronized (ModelLoadOptions.class) {
                        parser = ModelLoadOptions.parser;
                        if (parser == null) {
                            parser =
                                new b_2<>(DEFAULT_INSTANCE);
                            ModelLoadOptions.parser = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null; }
        }
        throw new UnsupportedOperationException();
    }

    public static final class ModelLoadOptionsBuilder extends
            z_2.a_2<
                ModelLoadOptions, ModelLoadOptionsBuilder> implements
                t0_2 {
            public ModelLoadOptionsBuilder() {
                super(ModelLoadOptions.defaultInstance());
            }

    }

}
