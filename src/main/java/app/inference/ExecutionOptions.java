package app.inference;

import wb.a1_2;
import wb.t0_2;
import wb.z_2;

public final class ExecutionOptions extends
    z_2<ExecutionOptions, ExecutionOptions.ExecutionOptionsBuilder> implements
    t0_2 {

    /**
     * <code>num_threads</code>, defaults to -1.
     */
    public int numThreads;
    public static volatile a1_2<ExecutionOptions> parser;
    public static final ExecutionOptions DEFAULT_INSTANCE;

    static {
        ExecutionOptions defaultInstance = new ExecutionOptions();
        DEFAULT_INSTANCE = defaultInstance;
        z_2.V(
            ExecutionOptions.class, defaultInstance);
    }

    public ExecutionOptions() {
        numThreads = -1;
    }

    // Dispatches the generated-message operations.
    @SuppressWarnings("MissingOverride")
    @Override
    public final Object A(
            z_2.g_2 method,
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
                    "bitField0_",
                    "numThreads_",
                    "enableZeroCopyTensorIo_",
                };
                String info =
                    "";
                return z_2.Q(
                    DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                a1_2<ExecutionOptions> parser = ExecutionOptions.parser;
                if (parser == null) {
                    synchronized (ExecutionOptions.class) {
                        parser = ExecutionOptions.parser;
                        if (parser == null) {
                            parser =
                                new b_2<>(DEFAULT_INSTANCE);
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
            z_2.a_2<
                ExecutionOptions, ExecutionOptionsBuilder> implements
                t0_2 {
            public ExecutionOptionsBuilder() {
                super(ExecutionOptions.defaultInstance());
            }

    }

}
