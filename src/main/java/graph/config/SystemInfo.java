package graph.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class SystemInfo extends GeneratedMessageLite<SystemInfo, SystemInfo.SystemInfoBuilder> implements MessageLiteOrBuilder {

    public static final SystemInfo defaultInstance;
    public static volatile Parser<SystemInfo> parser;

    public static final class SystemInfoBuilder extends GeneratedMessageLite.Builder<SystemInfo, SystemInfoBuilder> implements MessageLiteOrBuilder {
        public SystemInfoBuilder() {
            super(defaultInstance);
        }
    }

    static {
        defaultInstance = new SystemInfo();
        GeneratedMessageLite.registerDefaultInstance(SystemInfo.class, defaultInstance);
    }

    public static SystemInfo getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SystemInfo();
            case NEW_BUILDER:
                return new SystemInfoBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "\u0001\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                synchronized (SystemInfo.class) {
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
