package app.inference;

import graph.config.FlowLimiterConfig;
import wb.a1_2;
import wb.t0_2;
import wb.u1_2;
import wb.z_2;

public final class FlowLimiterOptions extends
    z_2<FlowLimiterOptions, FlowLimiterOptions.FlowLimiterOptionsBuilder> implements
    t0_2 {

    /**
     * <code>max_in_flight</code>, defaults to 1.
     */
    public int maxInFlight;
    /**
     * <code>max_in_queue</code>.
     */
    public int maxInQueue;
    /**
     * Extension field carrying FlowLimiterOptions under number 326963320.
     */
    public static final z_2.f_2<
            FlowLimiterConfig,
            FlowLimiterOptions> flowLimiterOptionsExtension;
    public static volatile a1_2<FlowLimiterOptions> parser;
    public int bitField0;
    public static final FlowLimiterOptions DEFAULT_INSTANCE;

    static {
        FlowLimiterOptions defaultInstance = new FlowLimiterOptions();
        DEFAULT_INSTANCE = defaultInstance;
        z_2.V(
            FlowLimiterOptions.class, defaultInstance);
        // Created after the default instance exists so that it is not null here.
        flowLimiterOptionsExtension =
            z_2.S(
                FlowLimiterConfig.defaultInstance(),
                defaultInstanceAlias(),
                FlowLimiterOptions.defaultInstanceAlias(),
                null,
                326963320,
                u1_2.b_2.MESSAGE,
                FlowLimiterOptions.class);
    }

    public FlowLimiterOptions() {
        maxInFlight = 1;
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
                return new FlowLimiterOptions();
            }
            case NEW_BUILDER: {
                return new FlowLimiterOptionsBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                    "bitField0_",
                    "maxInFlight_",
                    "maxInQueue_",
                    "inFlightTimeout_",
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
                a1_2<FlowLimiterOptions> parser = FlowLimiterOptions.parser;
                if (parser == null) {
                    synchronized (FlowLimiterOptions.class) {
                        parser = FlowLimiterOptions.parser;
                        if (parser == null) {
                            parser =
                                new b_2<>(DEFAULT_INSTANCE);
                            FlowLimiterOptions.parser = parser;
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

    public final void setMaxInFlight(
        int value) {
        bitField0 |= 0x00000001;
        this.maxInFlight = value;
    }

    public final void setMaxInQueue(
        int value) {
        bitField0 |= 0x00000002;
        this.maxInQueue = value;
    }

    public static final class FlowLimiterOptionsBuilder extends
            z_2.a_2<
                        FlowLimiterOptions, FlowLimiterOptions.FlowLimiterOptionsBuilder> implements
                t0_2 {
            public FlowLimiterOptionsBuilder() {
                super(FlowLimiterOptions.defaultInstance());
            }

        public FlowLimiterOptions.FlowLimiterOptionsBuilder setMaxInFlight(
            int value) {
            u();
            FlowLimiterOptions.setMaxInFlightOn(c, value);
            return this;

        }

        public FlowLimiterOptions.FlowLimiterOptionsBuilder setMaxInQueue(
            int value) {
            u();
            FlowLimiterOptions.setMaxInQueueOn(c, value);
            return this;
        }

    }

    public static FlowLimiterOptions defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setMaxInFlightOn(
            FlowLimiterOptions knownInstance,
        int value) {
        knownInstance.setMaxInFlight(value);
    }

    public static FlowLimiterOptions defaultInstanceAlias() {
        return FlowLimiterOptions.DEFAULT_INSTANCE;
    }

    public static FlowLimiterOptions.FlowLimiterOptionsBuilder newBuilderInstance() {
    return (FlowLimiterOptions.FlowLimiterOptionsBuilder) DEFAULT_INSTANCE.x();
  }

    public static void setMaxInQueueOn(FlowLimiterOptions knownInstance,
        int value) {
        knownInstance.setMaxInQueue(value);
    }
}
