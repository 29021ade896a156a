package graph.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class StatusHandler extends GeneratedMessageLite<StatusHandler, StatusHandler.StatusHandlerBuilder> implements MessageLiteOrBuilder {

    public static final StatusHandler defaultInstance;
    public static volatile Parser<StatusHandler> parser;

    public static final class StatusHandlerBuilder extends GeneratedMessageLite.Builder<StatusHandler, StatusHandlerBuilder> implements MessageLiteOrBuilder {
        public StatusHandlerBuilder() {
            super(defaultInstance);
        }
    }

    static {
        defaultInstance = new StatusHandler();
        GeneratedMessageLite.registerDefaultInstance(StatusHandler.class, defaultInstance);
    }

    public static StatusHandler getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StatusHandler();
            case NEW_BUILDER:
                return new StatusHandlerBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "\u0001\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                synchronized (StatusHandler.class) {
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
