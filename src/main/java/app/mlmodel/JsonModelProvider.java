/*
 * On each get call, asks the injected factory for a transport that sends byte arrays under the
 * fixed transport name, using the JSON encoding.
 */
package app.mlmodel;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;

public final class JsonModelProvider implements Provider {
    public final TransportFactory transport;

    public JsonModelProvider(TransportFactory transport) {
        this.transport = transport;
    }

    @Override
    public final Object get() {
        return transport.getTransport("FIREBASE_ML_SDK", byte[].class, Encoding.of("json"), new ToByteArrayFunction());
    }
}
