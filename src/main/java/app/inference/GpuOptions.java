package app.inference;

import com.google.protobuf.Parser;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.GeneratedMessageLite;

public final class GpuOptions extends
    GeneratedMessageLite<GpuOptions, GpuOptions.GpuOptionsBuilder> implements
    MessageLiteOrBuilder {

    /**
     * <code>cached_kernel_path</code>.
     */
    public String cachedKernelPath;
    /**
     * <code>allow_precision_loss</code>, defaults to true.
     */
    public boolean allowPrecisionLoss;
    /**
     * <code>api</code>.
     */
    public int api;
    /**
     * <code>usage</code>.
     */
    public int usage;
    /**
     * <code>serialized_model_dir</code>.
     */
    public String serializedModelDir;
    /**
     * <code>model_token</code>.
     */
    public String modelToken;
    /**
     * <code>use_advanced_gpu_api</code>.
     */
    public boolean useAdvancedGpuApi;
    public int bitField0;
    public static volatile Parser<GpuOptions> parser;
    public static final GpuOptions DEFAULT_INSTANCE;

    static {
        GpuOptions defaultInstance = new GpuOptions();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
            GpuOptions.class, defaultInstance);
    }

    public GpuOptions() {
        cachedKernelPath = "";
        allowPrecisionLoss = true;
        serializedModelDir = "";
        modelToken = "";
        api = 2;
        usage = 2;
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
                return new GpuOptions();
            }
            case NEW_BUILDER: {
                return new GpuOptionsBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                    "bitField0",
                    "useAdvancedGpuApi",
                    "cachedKernelPath",
                    "allowPrecisionLoss",
                    "api",
                    Api.getVerifier(),
                    "usage",
                    Usage.getVerifier(),
                    "serializedModelDir",
                    "modelToken",
                };
                String info =
                    "\u0001\u0007\u0000\u0001\u0001\u0008\u0007\u0000\u0000\u0000\u0001\u1007\u0000\u0002\u1008\u0003\u0003\u1007\u0001\u0004\u180c\u0002\u0005\u180c\u0005\u0007\u1008\u0004\u0008\u1008\u0006";
                return GeneratedMessageLite.newMessageInfo(
                    DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<GpuOptions> parser = GpuOptions.parser;
                if (parser == null) {
                    synchronized (GpuOptions.class) {
                        parser = GpuOptions.parser;
                        if (parser == null) {
                            parser =
                                new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            GpuOptions.parser = parser;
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

    public final void setCachedKernelPath(
        String value) {
        value.getClass();
        bitField0 |= 0x00000008;
        cachedKernelPath = value;
    }

    public final void setModelToken(
        String value) {
        value.getClass();
        bitField0 |= 0x00000040;
        modelToken = value;
    }

    public static void setSerializedModelDirOn(GpuOptions knownInstance,
        String value) {
        knownInstance.setSerializedModelDir(value);
    }

    public final void setSerializedModelDir(
        String value) {
        value.getClass();
        bitField0 |= 0x00000010;
        serializedModelDir = value;
    }

    public final void setUseAdvancedGpuApi(
        boolean value) {
        bitField0 |= 0x00000001;
        useAdvancedGpuApi = value;
    }

    public static void setModelTokenOn(GpuOptions knownInstance,
        String value) {
        knownInstance.setModelToken(value);
    }

    public static void setCachedKernelPathOn(GpuOptions knownInstance,
        String value) {
        knownInstance.setCachedKernelPath(value);
    }

    public static final class GpuOptionsBuilder extends
            GeneratedMessageLite.Builder<
                        GpuOptions, GpuOptions.GpuOptionsBuilder> implements
                MessageLiteOrBuilder {
            public GpuOptionsBuilder() {
                super(GpuOptions.defaultInstance());
            }

        public GpuOptions.GpuOptionsBuilder setCachedKernelPath(
            String value) {
            copyOnWrite();
            GpuOptions.setCachedKernelPathOn(instance, value);
            return this;
        }

        public GpuOptions.GpuOptionsBuilder setModelToken(
            String value) {
            copyOnWrite();
            GpuOptions.setModelTokenOn(instance, value);
            return this;
        }

        public GpuOptions.GpuOptionsBuilder setSerializedModelDir(
            String value) {
            copyOnWrite();
            GpuOptions.setSerializedModelDirOn(instance, value);
            return this;
        }

        public GpuOptions.GpuOptionsBuilder setUseAdvancedGpuApi(
            boolean value) {
            copyOnWrite();
            GpuOptions.setUseAdvancedGpuApiOn(instance, value);
            return this;
        }

    }

    public static GpuOptions defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setUseAdvancedGpuApiOn(GpuOptions knownInstance,
        boolean value) {
        knownInstance.setUseAdvancedGpuApi(value);
    }

    public enum Api
            implements Internal.EnumLite {
        /**
         * <code>ANY = 0;</code>
         */
        ANY(0),
        /**
         * <code>OPENGL = 1;</code>
         */
        OPENGL(1),
        /**
         * <code>OPENCL = 2;</code>
         */
        OPENCL(2),
        ;

        /**
         * <code>ANY = 0;</code>
         */
        public static final int ANY_VALUE = 0;
        /**
         * <code>OPENGL = 1;</code>
         */
        public static final int OPENGL_VALUE = 1;
        /**
         * <code>OPENCL = 2;</code>
         */
        public static final int OPENCL_VALUE = 2;


        @Override
        public final int getNumber() {
            return value;
        }

        public static Api forNumber(int value) {
            switch (value) {
                case 0: return ANY;
                case 1: return OPENGL;
                case 2: return OPENCL;
                default: return null;
            }
        }

        private static final Internal.EnumLiteMap<
                Api> internalValueMap =
                      new Internal.EnumLiteMap<Api>() {
                        @Override
                        public Api findValueByNumber(int number) {
                          return Api.forNumber(number);
                        }
                      };

        public static Internal.EnumVerifier getVerifier() {
            return ApiVerifier.INSTANCE;
        }

        public static final class ApiVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new ApiVerifier();
            @Override
            public boolean isInRange(int number) {
                return Api.forNumber(number) != null;
            }
        }

        private final int value;

        private Api(int value) {
            this.value = value;
        }

    }

    public enum Usage
            implements Internal.EnumLite {
        /**
         * <code>UNSPECIFIED = 0;</code>
         */
        UNSPECIFIED(0),
        /**
         * <code>FAST_SINGLE_ANSWER = 1;</code>
         */
        FAST_SINGLE_ANSWER(1),
        /**
         * <code>SUSTAINED_SPEED = 2;</code>
         */
        SUSTAINED_SPEED(2),
        ;

        /**
         * <code>UNSPECIFIED = 0;</code>
         */
        public static final int UNSPECIFIED_VALUE = 0;
        /**
         * <code>FAST_SINGLE_ANSWER = 1;</code>
         */
        public static final int FAST_SINGLE_ANSWER_VALUE = 1;
        /**
         * <code>SUSTAINED_SPEED = 2;</code>
         */
        public static final int SUSTAINED_SPEED_VALUE = 2;


        @Override
        public final int getNumber() {
            return value;
        }

        public static Usage forNumber(int value) {
            switch (value) {
                case 0: return UNSPECIFIED;
                case 1: return FAST_SINGLE_ANSWER;
                case 2: return SUSTAINED_SPEED;
                default: return null;
            }
        }

        private static final Internal.EnumLiteMap<
                Usage> internalValueMap =
                      new Internal.EnumLiteMap<Usage>() {
                        @Override
                        public Usage findValueByNumber(int number) {
                          return Usage.forNumber(number);
                        }
                      };

        public static Internal.EnumVerifier getVerifier() {
            return UsageVerifier.INSTANCE;
        }

        public static final class UsageVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new UsageVerifier();
            @Override
            public boolean isInRange(int number) {
                return Usage.forNumber(number) != null;
            }
        }

        private final int value;

        private Usage(int value) {
            this.value = value;
        }

    }

    public static GpuOptionsBuilder newBuilderInstance() {
        return (GpuOptionsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public enum CacheWritingBehavior implements Internal.EnumLite {
        NO_WRITE(0),
        TRY_WRITE(1),
        WRITE_OR_ERROR(2),;

        /**
         * <code>NO_WRITE = 0;</code>
         */
        public static final int NO_WRITE_VALUE = 0;
        /**
         * <code>TRY_WRITE = 1;</code>
         */
        public static final int TRY_WRITE_VALUE = 1;
        /**
         * <code>WRITE_OR_ERROR = 2;</code>
         */
        public static final int WRITE_OR_ERROR_VALUE = 2;


        @Override
        public final int getNumber() {
            return value;
        }

        public static CacheWritingBehavior forNumber(int value) {
            switch (value) {
                case 0: return NO_WRITE;
                case 1: return TRY_WRITE;
                case 2: return WRITE_OR_ERROR;
                default: return null;
            }
        }

        private static final Internal.EnumLiteMap<
                CacheWritingBehavior> internalValueMap =
                      new Internal.EnumLiteMap<CacheWritingBehavior>() {
                        @Override
                        public CacheWritingBehavior findValueByNumber(int number) {
                          return CacheWritingBehavior.forNumber(number);
                        }
                      };

        public static Internal.EnumVerifier getVerifier() {
            return CacheWritingBehaviorVerifier.INSTANCE;
        }

        public static final class CacheWritingBehaviorVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new CacheWritingBehaviorVerifier();
            @Override
            public boolean isInRange(int number) {
                return CacheWritingBehavior.forNumber(number) != null;
            }
        }

        private final int value;

        private CacheWritingBehavior(int value) {
            this.value = value;
        }

    }

}
