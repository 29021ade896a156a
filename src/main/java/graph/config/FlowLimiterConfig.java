package graph.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class FlowLimiterConfig extends GeneratedMessageLite.ExtendableMessage<FlowLimiterConfig, FlowLimiterConfig.FlowLimiterConfigBuilder> {

    public static final FlowLimiterConfig defaultInstance;
    public static volatile Parser<FlowLimiterConfig> parser;

    public static final class FlowLimiterConfigBuilder extends GeneratedMessageLite.ExtendableBuilder<FlowLimiterConfig, FlowLimiterConfigBuilder> {
        public FlowLimiterConfigBuilder() {
            super(defaultInstance);
        }
    }

    static {
        defaultInstance = new FlowLimiterConfig();
        GeneratedMessageLite.registerDefaultInstance(FlowLimiterConfig.class, defaultInstance);
    }

    public static FlowLimiterConfig defaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FlowLimiterConfig();
            case NEW_BUILDER:
                return new FlowLimiterConfigBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "\u0001\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                synchronized (FlowLimiterConfig.class) {
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
