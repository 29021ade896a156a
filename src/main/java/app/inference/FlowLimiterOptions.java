package app.inference;

import graph.config.FlowLimiterConfig;
import com.google.protobuf.Parser;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.WireFormat;
import com.google.protobuf.GeneratedMessageLite;

public final class FlowLimiterOptions extends
    GeneratedMessageLite<FlowLimiterOptions, FlowLimiterOptions.FlowLimiterOptionsBuilder> implements
    MessageLiteOrBuilder {

    /**
     * <code>max_in_flight</code>, defaults to 1.
     */
    public int maxInFlight;
    /**
     * <code>max_in_queue</code>.
     */
    public int maxInQueue;
    /**
     * Extension field carrying FlowLimiterOptions under number 326963320.
     */
    public static final GeneratedMessageLite.GeneratedExtension<
            FlowLimiterConfig,
            FlowLimiterOptions> flowLimiterOptionsExtension;
    public static volatile Parser<FlowLimiterOptions> parser;
    public int bitField0;
    public static final FlowLimiterOptions DEFAULT_INSTANCE;

    static {
        FlowLimiterOptions defaultInstance = new FlowLimiterOptions();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
            FlowLimiterOptions.class, defaultInstance);
        // Created after the default instance exists so that it is not null here.
        flowLimiterOptionsExtension =
            GeneratedMessageLite.newSingularGeneratedExtension(
                FlowLimiterConfig.defaultInstance(),
                defaultInstance(),
                defaultInstance(),
                null,
                326963320,
                WireFormat.FieldType.MESSAGE,
                FlowLimiterOptions.class);
    }

    public FlowLimiterOptions() {
        maxInFlight = 1;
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
                return new FlowLimiterOptions();
            }
            case NEW_BUILDER: {
                return new FlowLimiterOptionsBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                    "bitField0",
                    "maxInFlight",
                    "maxInQueue",
                };
                String info =
                    "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1004\u0001";
                return GeneratedMessageLite.newMessageInfo(
                    DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<FlowLimiterOptions> parser = FlowLimiterOptions.parser;
                if (parser == null) {
                    synchronized (FlowLimiterOptions.class) {
                        parser = FlowLimiterOptions.parser;
                        if (parser == null) {
                            parser =
                                new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            FlowLimiterOptions.parser = parser;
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

    public final void setMaxInFlight(
        int value) {
        bitField0 |= 0x00000001;
        this.maxInFlight = value;
    }

    public final void setMaxInQueue(
        int value) {
        bitField0 |= 0x00000002;
        this.maxInQueue = value;
    }

    public static final class FlowLimiterOptionsBuilder extends
            GeneratedMessageLite.Builder<
                        FlowLimiterOptions, FlowLimiterOptions.FlowLimiterOptionsBuilder> implements
                MessageLiteOrBuilder {
            public FlowLimiterOptionsBuilder() {
                super(FlowLimiterOptions.defaultInstance());
            }

        public FlowLimiterOptions.FlowLimiterOptionsBuilder setMaxInFlight(
            int value) {
            copyOnWrite();
            FlowLimiterOptions.setMaxInFlightOn(instance, value);
            return this;

        }

        public FlowLimiterOptions.FlowLimiterOptionsBuilder setMaxInQueue(
            int value) {
            copyOnWrite();
            FlowLimiterOptions.setMaxInQueueOn(instance, value);
            return this;
        }

    }

    public static FlowLimiterOptions defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setMaxInFlightOn(
            FlowLimiterOptions knownInstance,
        int value) {
        knownInstance.setMaxInFlight(value);
    }

    public static FlowLimiterOptions.FlowLimiterOptionsBuilder newBuilderInstance() {
    return (FlowLimiterOptions.FlowLimiterOptionsBuilder) DEFAULT_INSTANCE.createBuilder();
  }

    public static void setMaxInQueueOn(FlowLimiterOptions knownInstance,
        int value) {
        knownInstance.setMaxInQueue(value);
    }
}
