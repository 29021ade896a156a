/*
 * On each get call, asks the injected factory for a transport that sends byte arrays under the
 * fixed transport name, using the proto encoding and a new ModelProtoTransformer.
 */
package app.mlmodel;

import ga.Provider;
import w7.Encoding;
import w7.TransportFactory;

public final class ProtoModelProvider implements Provider {
    public final TransportFactory transport;

    public ProtoModelProvider(TransportFactory transport) {
        this.transport = transport;
    }

    @Override
    public final Object get() {
        TransportFactory transportFactory = this.transport;
        Encoding PROTOBUF = Encoding.of("proto");
        ModelProtoTransformer transformer = new ModelProtoTransformer();
        return transportFactory.getTransport("FIREBASE_ML_SDK", byte[].class, PROTOBUF, transformer);
    }
}
