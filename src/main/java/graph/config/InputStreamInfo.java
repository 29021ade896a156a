package graph.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class InputStreamInfo extends GeneratedMessageLite<InputStreamInfo, InputStreamInfo.InputStreamInfoBuilder> implements MessageLiteOrBuilder {

    public static final InputStreamInfo defaultInstance;
    public static volatile Parser<InputStreamInfo> parser;
    public boolean backEdge_;
    public String tagIndex_;

    public static final class InputStreamInfoBuilder extends GeneratedMessageLite.Builder<InputStreamInfo, InputStreamInfoBuilder> implements MessageLiteOrBuilder {
        public InputStreamInfoBuilder() {
            super(InputStreamInfo.getDefaultInstance());
        }

        public InputStreamInfoBuilder setBackEdge(boolean value) {
            copyOnWrite();
            InputStreamInfo.setBackEdge(instance, value);
            return this;
        }

        public InputStreamInfoBuilder setTagIndex(String value) {
            copyOnWrite();
            InputStreamInfo.setTagIndex(instance, value);
            return this;
        }
    }

    public InputStreamInfo() {
        this.tagIndex_ = "";
    }

    static {
        InputStreamInfo inputStreamInfo = new InputStreamInfo();
        defaultInstance = inputStreamInfo;
        GeneratedMessageLite.registerDefaultInstance(InputStreamInfo.class, inputStreamInfo);
    }

    public static void setBackEdge(InputStreamInfo inputStreamInfo, boolean value) {
        inputStreamInfo.setBackEdgeValue(value);
    }

    public static void setTagIndex(InputStreamInfo inputStreamInfo, String value) {
        inputStreamInfo.setTagIndexValue(value);
    }

    public static InputStreamInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static InputStreamInfoBuilder newBuilder() {
        return (InputStreamInfoBuilder) defaultInstance.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new InputStreamInfo();
            case NEW_BUILDER:
                return new InputStreamInfoBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0008\u0002\u0007", new Object[]{"tagIndex_", "backEdge_"});
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                Parser<InputStreamInfo> localParser = parser;
                if (localParser == null) {
                    synchronized (InputStreamInfo.class) {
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

    public final void setBackEdgeValue(boolean value) {
        this.backEdge_ = value;
    }

    public final void setTagIndexValue(String value) {
        value.getClass();
        this.tagIndex_ = value;
    }
}
