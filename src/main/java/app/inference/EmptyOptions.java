package app.inference;

import wb.a1_2;
import wb.t0_2;
import wb.z_2;

public final class EmptyOptions extends
    z_2<EmptyOptions, EmptyOptions.EmptyOptionsBuilder> implements
    t0_2 {

    public static volatile a1_2<EmptyOptions> parser;
    public static final EmptyOptions DEFAULT_INSTANCE;

    static {
        EmptyOptions defaultInstance = new EmptyOptions();
        DEFAULT_INSTANCE = defaultInstance;
        z_2.V(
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
    public final Object A(
            z_2.g_2 method,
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
                    "";
                return z_2.Q(
                    DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                a1_2<EmptyOptions> parser = EmptyOptions.parser;
                if (parser == null) {
                    synchronized (EmptyOptions.class) {
                        parser = EmptyOptions.parser;
                        if (parser == null) {
                            parser =
                                new b_2<>(DEFAULT_INSTANCE);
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
            z_2.a_2<
                EmptyOptions, EmptyOptionsBuilder> implements
                t0_2 {
            public EmptyOptionsBuilder() {
                super(EmptyOptions.defaultInstance());
            }

    }

}
