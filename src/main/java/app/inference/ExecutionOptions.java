package app.inference;

import com.google.protobuf.Parser;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.GeneratedMessageLite;

public final class ExecutionOptions extends
    GeneratedMessageLite<ExecutionOptions, ExecutionOptions.ExecutionOptionsBuilder> implements
    MessageLiteOrBuilder {

    /**
     * <code>num_threads</code>, defaults to -1.
     */
    public int numThreads;
    public static volatile Parser<ExecutionOptions> parser;
    public static final ExecutionOptions DEFAULT_INSTANCE;

    static {
        ExecutionOptions defaultInstance = new ExecutionOptions();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
            ExecutionOptions.class, defaultInstance);
    }

    public ExecutionOptions() {
        numThreads = -1;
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
                return new ExecutionOptions();
            }
            case NEW_BUILDER: {
                return new ExecutionOptionsBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                    "numThreads",
                };
                String info =
                    "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004";
                return GeneratedMessageLite.newMessageInfo(
                    DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ExecutionOptions> parser = ExecutionOptions.parser;
                if (parser == null) {
                    synchronized (ExecutionOptions.class) {
                        parser = ExecutionOptions.parser;
                        if (parser == null) {
                            parser =
                                new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            ExecutionOptions.parser = parser;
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

    public static ExecutionOptions defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class ExecutionOptionsBuilder extends
            GeneratedMessageLite.Builder<
                ExecutionOptions, ExecutionOptionsBuilder> implements
                MessageLiteOrBuilder {
            public ExecutionOptionsBuilder() {
                super(ExecutionOptions.defaultInstance());
            }

    }

}
