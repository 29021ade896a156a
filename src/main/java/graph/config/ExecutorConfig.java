package graph.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ExecutorConfig extends GeneratedMessageLite<ExecutorConfig, ExecutorConfig.ExecutorConfigBuilder> implements MessageLiteOrBuilder {

    public static final ExecutorConfig defaultInstance;

    public static volatile Parser<ExecutorConfig> parser;

    public byte memoizedIsInitialized = 2;

    public String name_;
    public String type_;

    public static final class ExecutorConfigBuilder extends GeneratedMessageLite.Builder<ExecutorConfig, ExecutorConfigBuilder> implements MessageLiteOrBuilder {

        public ExecutorConfigBuilder() {
            super(ExecutorConfig.getDefaultInstance());
        }
    }

    public ExecutorConfig() {
        this.name_ = "";
        this.type_ = "";
    }

    static {
        ExecutorConfig executorConfig = new ExecutorConfig();
        defaultInstance = executorConfig;
        GeneratedMessageLite.registerDefaultInstance(ExecutorConfig.class, executorConfig);
    }

    public static ExecutorConfig getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ExecutorConfig();
            case NEW_BUILDER:
                return new ExecutorConfigBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0008\u0002\u0008", new Object[]{"name_", "type_"});
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                Parser<ExecutorConfig> localParser = parser;
                if (localParser == null) {
                    synchronized (ExecutorConfig.class) {
                        localParser = parser;
                        if (localParser == null) {
                            localParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                            parser = localParser;
                        }
                    }
                }
                return localParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf(memoizedIsInitialized);
            case SET_MEMOIZED_IS_INITIALIZED:
                memoizedIsInitialized = arg0 == null ? (byte) 0 : 1;
                return null;
        }
        throw new UnsupportedOperationException();
    }
}
