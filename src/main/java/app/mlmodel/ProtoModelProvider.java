/*
 * On each get call, asks the injected factory for a transport that sends byte arrays under the
 * fixed transport name, using the proto encoding and a new ToByteArrayFunction.
 */
package app.mlmodel;

import com.google.firebase.inject.Provider;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;

public final class ProtoModelProvider implements Provider {
    public final TransportFactory transport;

    public ProtoModelProvider(TransportFactory transport) {
        this.transport = transport;
    }

    @Override
    public final Object get() {
        return transport.getTransport("FIREBASE_ML_SDK", byte[].class, Encoding.of("proto"), new ToByteArrayFunction());
    }
}
