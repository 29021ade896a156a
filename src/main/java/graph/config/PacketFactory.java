package graph.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class PacketFactory extends GeneratedMessageLite<PacketFactory, PacketFactory.PacketFactoryBuilder> implements MessageLiteOrBuilder {

    public static final PacketFactory defaultInstance;
    public static volatile Parser<PacketFactory> parser;

    public static final class PacketFactoryBuilder extends GeneratedMessageLite.Builder<PacketFactory, PacketFactoryBuilder> implements MessageLiteOrBuilder {
        public PacketFactoryBuilder() {
            super(defaultInstance);
        }
    }

    static {
        defaultInstance = new PacketFactory();
        GeneratedMessageLite.registerDefaultInstance(PacketFactory.class, defaultInstance);
    }

    public static PacketFactory getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PacketFactory();
            case NEW_BUILDER:
                return new PacketFactoryBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "\u0001\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                synchronized (PacketFactory.class) {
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
