package app.inference;

import com.google.protobuf.Parser;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.GeneratedMessageLite;

public final class ModelLoadOptions extends
    GeneratedMessageLite<ModelLoadOptions, ModelLoadOptions.ModelLoadOptionsBuilder> implements
    MessageLiteOrBuilder {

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
    public static volatile Parser<ModelLoadOptions> parser;
    public static final ModelLoadOptions DEFAULT_INSTANCE;

    static {
        ModelLoadOptions defaultInstance = new ModelLoadOptions();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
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
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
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
                    "cacheDir",
                    "modelToken",
                    "acceleratorName",
                };
                String info =
                    "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0008\u0002\u0008\u0003\u0008";
                return GeneratedMessageLite.newMessageInfo(
                    DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ModelLoadOptions> parser = ModelLoadOptions.parser;
                if (parser == null) {
                    synchronized (ModelLoadOptions.class) {
                        parser = ModelLoadOptions.parser;
                        if (parser == null) {
                            parser =
                                new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
            GeneratedMessageLite.Builder<
                ModelLoadOptions, ModelLoadOptionsBuilder> implements
                MessageLiteOrBuilder {
            public ModelLoadOptionsBuilder() {
                super(ModelLoadOptions.defaultInstance());
            }

    }

}
