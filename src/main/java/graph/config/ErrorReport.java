package graph.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ErrorReport extends GeneratedMessageLite<ErrorReport, ErrorReport.ErrorReportBuilder> implements MessageLiteOrBuilder {

    public static final ErrorReport defaultInstance;
    public static volatile Parser<ErrorReport> parser;
    public int bitField0_;
    public int errorCode_;

    public static final class ErrorReportBuilder extends GeneratedMessageLite.Builder<ErrorReport, ErrorReportBuilder> implements MessageLiteOrBuilder {

        public ErrorReportBuilder() {
            super(ErrorReport.getDefaultInstance());
        }
    }

    public ErrorReport() {
    }

    static {
        ErrorReport errorReport = new ErrorReport();
        defaultInstance = errorReport;
        GeneratedMessageLite.registerDefaultInstance(ErrorReport.class, errorReport);
    }

    public static ErrorReport getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ErrorReport();
            case NEW_BUILDER:
                return new ErrorReportBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u180c\u0000", new Object[]{"bitField0_", "errorCode_", ErrorCode.getVerifier()});
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                Parser<ErrorReport> localParser = parser;
                if (localParser == null) {
                    synchronized (ErrorReport.class) {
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
}
