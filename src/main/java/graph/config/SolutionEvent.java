package graph.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class SolutionEvent extends GeneratedMessageLite<SolutionEvent, SolutionEvent.SolutionEventBuilder> implements MessageLiteOrBuilder {

    public static final SolutionEvent defaultInstance;
    public static volatile Parser<SolutionEvent> parser;

    public static final class SolutionEventBuilder extends GeneratedMessageLite.Builder<SolutionEvent, SolutionEventBuilder> implements MessageLiteOrBuilder {
        public SolutionEventBuilder() {
            super(defaultInstance);
        }
    }

    static {
        defaultInstance = new SolutionEvent();
        GeneratedMessageLite.registerDefaultInstance(SolutionEvent.class, defaultInstance);
    }

    public static SolutionEvent getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SolutionEvent();
            case NEW_BUILDER:
                return new SolutionEventBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "\u0001\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                synchronized (SolutionEvent.class) {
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
