package graph.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class SolutionStatus extends GeneratedMessageLite<SolutionStatus, SolutionStatus.SolutionStatusBuilder> implements MessageLiteOrBuilder {

    public static final SolutionStatus defaultInstance;
    public static volatile Parser<SolutionStatus> parser;

    public int bitField0_;
    public SystemInfo systemInfo_;
    public SolutionEvent solutionEvent_;

    public static final class SolutionStatusBuilder extends GeneratedMessageLite.Builder<SolutionStatus, SolutionStatusBuilder> implements MessageLiteOrBuilder {

        public SolutionStatusBuilder() {
            super(SolutionStatus.getDefaultInstance());
        }

        public SolutionStatusBuilder setSolutionEvent(SolutionEvent value) {
            copyOnWrite();
            SolutionStatus.setSolutionEvent(instance, value);
            return this;
        }

        public SolutionStatusBuilder setSystemInfo(SystemInfo value) {
            copyOnWrite();
            SolutionStatus.setSystemInfo(instance, value);
            return this;
        }
    }

    public SolutionStatus() {
    }

    static {
        SolutionStatus solutionStatus = new SolutionStatus();
        defaultInstance = solutionStatus;
        GeneratedMessageLite.registerDefaultInstance(SolutionStatus.class, solutionStatus);
    }

    public static void setSystemInfo(SolutionStatus solutionStatus, SystemInfo systemInfo) {
        solutionStatus.setSystemInfoValue(systemInfo);
    }

    public static void setSolutionEvent(SolutionStatus solutionStatus, SolutionEvent solutionEvent) {
        solutionStatus.setSolutionEventValue(solutionEvent);
    }

    public static SolutionStatus getDefaultInstance() {
        return defaultInstance;
    }

    public static SolutionStatusBuilder newBuilder() {
        return (SolutionStatusBuilder) defaultInstance.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SolutionStatus();
            case NEW_BUILDER:
                return new SolutionStatusBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001", new Object[]{"bitField0_", "systemInfo_", "solutionEvent_"});
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                Parser<SolutionStatus> localParser = parser;
                if (localParser == null) {
                    synchronized (SolutionStatus.class) {
                        localParser = parser;
                        if (localParser == null) {
                            localParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                            parser = localParser;
                        }
                    }
                }
                return localParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final void setSolutionEventValue(SolutionEvent value) {
        value.getClass();
        this.solutionEvent_ = value;
        this.bitField0_ |= 2;
    }

    public final void setSystemInfoValue(SystemInfo value) {
        value.getClass();
        this.systemInfo_ = value;
        this.bitField0_ |= 1;
    }
}
