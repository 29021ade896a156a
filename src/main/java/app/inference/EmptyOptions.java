package app.inference;

import com.google.protobuf.Parser;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.GeneratedMessageLite;

public final class EmptyOptions extends
    GeneratedMessageLite<EmptyOptions, EmptyOptions.EmptyOptionsBuilder> implements
    MessageLiteOrBuilder {

    public static volatile Parser<EmptyOptions> parser;
    public static final EmptyOptions DEFAULT_INSTANCE;

    static {
        EmptyOptions defaultInstance = new EmptyOptions();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
            EmptyOptions.class, defaultInstance);
    }

    public EmptyOptions() {
    }

    public static EmptyOptions defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EmptyOptions emptyInstance() {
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
                return new EmptyOptions();
            }
            case NEW_BUILDER: {
                return new EmptyOptionsBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = null;
                String info =
                    "\u0000\u0000";
                return GeneratedMessageLite.newMessageInfo(
                    DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<EmptyOptions> parser = EmptyOptions.parser;
                if (parser == null) {
                    synchronized (EmptyOptions.class) {
                        parser = EmptyOptions.parser;
                        if (parser == null) {
                            parser =
                                new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            EmptyOptions.parser = parser;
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

    public static final class EmptyOptionsBuilder extends
            GeneratedMessageLite.Builder<
                EmptyOptions, EmptyOptionsBuilder> implements
                MessageLiteOrBuilder {
            public EmptyOptionsBuilder() {
                super(EmptyOptions.defaultInstance());
            }

    }

}
