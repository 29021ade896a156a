package graph.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class PacketGenerator extends GeneratedMessageLite<PacketGenerator, PacketGenerator.PacketGeneratorBuilder> implements MessageLiteOrBuilder {

    public static final PacketGenerator defaultInstance;
    public static volatile Parser<PacketGenerator> parser;

    public static final class PacketGeneratorBuilder extends GeneratedMessageLite.Builder<PacketGenerator, PacketGeneratorBuilder> implements MessageLiteOrBuilder {
        public PacketGeneratorBuilder() {
            super(defaultInstance);
        }
    }

    static {
        defaultInstance = new PacketGenerator();
        GeneratedMessageLite.registerDefaultInstance(PacketGenerator.class, defaultInstance);
    }

    public static PacketGenerator getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PacketGenerator();
            case NEW_BUILDER:
                return new PacketGeneratorBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "\u0001\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                synchronized (PacketGenerator.class) {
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
