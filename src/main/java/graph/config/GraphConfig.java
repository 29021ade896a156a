package graph.config;

import com.google.protobuf.Any;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class GraphConfig extends GeneratedMessageLite<GraphConfig, GraphConfig.GraphConfigBuilder> implements MessageLiteOrBuilder {

    public static final GraphConfig defaultInstance;
    public static volatile Parser<GraphConfig> parser;
    public byte memoizedIsInitialized = 2;
    public Internal.ProtobufList<NodeConfig> node_;
    public Internal.ProtobufList<PacketFactory> packetFactory_;
    public Internal.ProtobufList<PacketGenerator> packetGenerator_;
    public Internal.ProtobufList<StatusHandler> statusHandler_;
    public Internal.ProtobufList<String> inputStream_;
    public Internal.ProtobufList<String> outputStream_;
    public Internal.ProtobufList<String> inputSidePacket_;
    public Internal.ProtobufList<String> outputSidePacket_;
    public Internal.ProtobufList<ExecutorConfig> executor_;
    public String package_;
    public String type_;
    public Internal.ProtobufList<Any> graphOptions_;

    public static final class GraphConfigBuilder extends GeneratedMessageLite.Builder<GraphConfig, GraphConfigBuilder> implements MessageLiteOrBuilder {
        public GraphConfigBuilder() {
            super(GraphConfig.getDefaultInstance());
        }

        public GraphConfigBuilder addInputStream(String value) {
            copyOnWrite();
            GraphConfig.addInputStream(instance, value);
            return this;
        }

        public GraphConfigBuilder addNode(NodeConfig value) {
            copyOnWrite();
            GraphConfig.addNode(instance, value);
            return this;
        }

        public GraphConfigBuilder addOutputStream(String value) {
            copyOnWrite();
            GraphConfig.addOutputStream(instance, value);
            return this;
        }
    }

    public GraphConfig() {
        node_ = GeneratedMessageLite.emptyProtobufList();
        packetFactory_ = GeneratedMessageLite.emptyProtobufList();
        packetGenerator_ = GeneratedMessageLite.emptyProtobufList();
        statusHandler_ = GeneratedMessageLite.emptyProtobufList();
        inputStream_ = GeneratedMessageLite.emptyProtobufList();
        outputStream_ = GeneratedMessageLite.emptyProtobufList();
        inputSidePacket_ = GeneratedMessageLite.emptyProtobufList();
        outputSidePacket_ = GeneratedMessageLite.emptyProtobufList();
        executor_ = GeneratedMessageLite.emptyProtobufList();
        package_ = "";
        type_ = "";
        graphOptions_ = GeneratedMessageLite.emptyProtobufList();
    }

    static {
        GraphConfig graphConfig = new GraphConfig();
        defaultInstance = graphConfig;
        GeneratedMessageLite.registerDefaultInstance(GraphConfig.class, graphConfig);
    }

    public static GraphConfig getDefaultInstance() {
        return defaultInstance;
    }

    public static void addNode(GraphConfig graphConfig, NodeConfig nodeConfig) {
        graphConfig.addNodeValue(nodeConfig);
    }

    public static void addInputStream(GraphConfig graphConfig, String value) {
        graphConfig.appendInputStream(value);
    }

    public static void addOutputStream(GraphConfig graphConfig, String value) {
        graphConfig.appendOutputStream(value);
    }

    private void appendInputStream(String value) {
        value.getClass();
        ensureInputStreamsMutable();
        this.inputStream_.add(value);
    }

    private void appendOutputStream(String value) {
        value.getClass();
        ensureOutputStreamsMutable();
        this.outputStream_.add(value);
    }

    private void ensureInputStreamsMutable() {
        Internal.ProtobufList<String> list = this.inputStream_;
        if (!list.isModifiable()) {
            this.inputStream_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void ensureOutputStreamsMutable() {
        Internal.ProtobufList<String> list = this.outputStream_;
        if (!list.isModifiable()) {
            this.outputStream_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    public static GraphConfigBuilder newBuilder() {
        return (GraphConfigBuilder) defaultInstance.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GraphConfig();
            case NEW_BUILDER:
                return new GraphConfigBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "\u0000\u000c\u0000\u0000\u0001\u03ea\u000c\u0000\n\u0000\u0001\u001b\u0006\u001b\u0007\u001b\u0009\u001b\n\u001a\u000e\u001b\u000f\u001a\u0010\u001a\u0011\u001a\u0013\u0008\u0014\u0008\u03ea\u001b", new Object[]{"node_", NodeConfig.class, "packetFactory_", PacketFactory.class, "packetGenerator_", PacketGenerator.class, "statusHandler_", StatusHandler.class, "inputStream_", "executor_", ExecutorConfig.class, "outputStream_", "inputSidePacket_", "outputSidePacket_", "package_", "type_", "graphOptions_", Any.class});
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                Parser<GraphConfig> localParser = parser;
                if (localParser == null) {
                    synchronized (GraphConfig.class) {
                        localParser = parser;
                        if (localParser == null) {
                            localParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                            parser = localParser;
                        }
                    }
                }
                return localParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf(memoizedIsInitialized);
            case SET_MEMOIZED_IS_INITIALIZED:
                memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final void addNodeValue(NodeConfig nodeConfig) {
        nodeConfig.getClass();
        ensureNodesMutable();
        this.node_.add(nodeConfig);
    }

    public final void ensureNodesMutable() {
        Internal.ProtobufList<NodeConfig> list = this.node_;
        if (!list.isModifiable()) {
            this.node_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    public static final class NodeConfig extends GeneratedMessageLite<NodeConfig, NodeConfig.NodeConfigBuilder> implements MessageLiteOrBuilder {
        public static final NodeConfig defaultInstance;
        public static volatile Parser<NodeConfig> parser;
        public Options options_;
        public byte memoizedIsInitialized = 2;
        public String name_;
        public String calculator_;
        public Internal.ProtobufList<String> inputStream_;
        public Internal.ProtobufList<String> outputStream_;
        public Internal.ProtobufList<String> inputSidePacket_;
        public Internal.ProtobufList<String> outputSidePacket_;
        public Internal.ProtobufList<Any> nodeOptions_;
        public Internal.ProtobufList<InputStreamInfo> inputStreamInfo_;
        public String executor_;
        public Internal.ProtobufList<String> optionValue_;
        public Internal.ProtobufList<String> externalInput_;

        public static final class NodeConfigBuilder extends GeneratedMessageLite.Builder<NodeConfig, NodeConfigBuilder> implements MessageLiteOrBuilder {
            public NodeConfigBuilder() {
                super(NodeConfig.getDefaultInstance());
            }

            public NodeConfigBuilder addInputStream(String value) {
                copyOnWrite();
                NodeConfig.addInputStream(instance, value);
                return this;
            }

            public NodeConfigBuilder addInputStreamInfo(InputStreamInfo value) {
                copyOnWrite();
                NodeConfig.addInputStreamInfo(instance, value);
                return this;
            }

            public NodeConfigBuilder addNodeOptions(Any value) {
                copyOnWrite();
                NodeConfig.addNodeOptions(instance, value);
                return this;
            }

            public NodeConfigBuilder addOutputStream(String value) {
                copyOnWrite();
                NodeConfig.addOutputStream(instance, value);
                return this;
            }

            public NodeConfigBuilder setCalculator(String value) {
                copyOnWrite();
                NodeConfig.setCalculator(instance, value);
                return this;
            }

            public NodeConfigBuilder setOptions(Options value) {
                copyOnWrite();
                NodeConfig.setOptions(instance, value);
                return this;
            }
        }

        public NodeConfig() {
            this.name_ = "";
            this.calculator_ = "";
            this.inputStream_ = GeneratedMessageLite.emptyProtobufList();
            this.outputStream_ = GeneratedMessageLite.emptyProtobufList();
            this.inputSidePacket_ = GeneratedMessageLite.emptyProtobufList();
            this.outputSidePacket_ = GeneratedMessageLite.emptyProtobufList();
            this.nodeOptions_ = GeneratedMessageLite.emptyProtobufList();
            this.inputStreamInfo_ = GeneratedMessageLite.emptyProtobufList();
            this.executor_ = "";
            this.optionValue_ = GeneratedMessageLite.emptyProtobufList();
            this.externalInput_ = GeneratedMessageLite.emptyProtobufList();
        }

        static {
            NodeConfig nodeConfig = new NodeConfig();
            defaultInstance = nodeConfig;
            GeneratedMessageLite.registerDefaultInstance(NodeConfig.class, nodeConfig);
        }

        public static void setOptions(NodeConfig nodeConfig, Options options) {
            nodeConfig.setOptionsValue(options);
        }

        public static void addNodeOptions(NodeConfig nodeConfig, Any value) {
            nodeConfig.addNodeOptionsValue(value);
        }

        public static void addInputStreamInfo(NodeConfig nodeConfig, InputStreamInfo inputStreamInfo) {
            nodeConfig.addInputStreamInfoValue(inputStreamInfo);
        }

        public static NodeConfig getDefaultInstance() {
            return defaultInstance;
        }

        public static void addInputStream(NodeConfig nodeConfig, String value) {
            nodeConfig.addInputStreamValue(value);
        }

        public static void setCalculator(NodeConfig nodeConfig, String value) {
            nodeConfig.setCalculatorValue(value);
        }

        public static void addOutputStream(NodeConfig nodeConfig, String value) {
            nodeConfig.addOutputStreamValue(value);
        }

        public final void addInputStreamValue(String value) {
            value.getClass();
            ensureInputStreamsMutable();
            this.inputStream_.add(value);
        }

        public final void addInputStreamInfoValue(InputStreamInfo value) {
            value.getClass();
            ensureInputStreamInfosMutable();
            this.inputStreamInfo_.add(value);
        }

        public final void addNodeOptionsValue(Any value) {
            value.getClass();
            ensureNodeOptionsMutable();
            this.nodeOptions_.add(value);
        }

        public final void addOutputStreamValue(String value) {
            value.getClass();
            ensureOutputStreamsMutable();
            this.outputStream_.add(value);
        }

        public static NodeConfigBuilder newBuilder() {
            return (NodeConfigBuilder) defaultInstance.createBuilder();
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new NodeConfig();
                case NEW_BUILDER:
                    return new NodeConfigBuilder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(defaultInstance, "\u0000\u000c\u0000\u0000\u0001\u03ed\u000c\u0000\u0008\u0000\u0001\u0008\u0002\u0008\u0003\u001a\u0004\u001a\u0005\u001a\u0006\u001a\u0007\u0009\u0008\u001b\r\u001b\u000e\u0008\u0011\u001a\u03ed\u001a", new Object[]{"name_", "calculator_", "inputStream_", "outputStream_", "inputSidePacket_", "outputSidePacket_", "options_", "nodeOptions_", Any.class, "inputStreamInfo_", InputStreamInfo.class, "executor_", "optionValue_", "externalInput_"});
                case GET_DEFAULT_INSTANCE:
                    return defaultInstance;
                case GET_PARSER:
                    Parser<NodeConfig> localParser = parser;
                    if (localParser == null) {
                        synchronized (NodeConfig.class) {
                            localParser = parser;
                            if (localParser == null) {
                                localParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                                parser = localParser;
                            }
                        }
                    }
                    return localParser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf(memoizedIsInitialized);
                case SET_MEMOIZED_IS_INITIALIZED:
                    memoizedIsInitialized = arg0 == null ? (byte) 0 : 1;
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public final void ensureInputStreamInfosMutable() {
            Internal.ProtobufList<InputStreamInfo> list = this.inputStreamInfo_;
            if (!list.isModifiable()) {
                this.inputStreamInfo_ = GeneratedMessageLite.mutableCopy(list);
            }
        }

        public final void ensureInputStreamsMutable() {
            Internal.ProtobufList<String> list = this.inputStream_;
            if (!list.isModifiable()) {
                this.inputStream_ = GeneratedMessageLite.mutableCopy(list);
            }
        }

        public final void ensureNodeOptionsMutable() {
            Internal.ProtobufList<Any> list = this.nodeOptions_;
            if (!list.isModifiable()) {
                this.nodeOptions_ = GeneratedMessageLite.mutableCopy(list);
            }
        }

        public final void ensureOutputStreamsMutable() {
            Internal.ProtobufList<String> list = this.outputStream_;
            if (!list.isModifiable()) {
                this.outputStream_ = GeneratedMessageLite.mutableCopy(list);
            }
        }

        public final void setCalculatorValue(String value) {
            value.getClass();
            this.calculator_ = value;
        }

        public final void setOptionsValue(Options options) {
            options.getClass();
            this.options_ = options;
        }
    }
}
