/*
 * Builds two transport providers from one factory bound to the CCT destination and wraps each in
 * Lazy.
 */
package app.mlmodel;

import android.content.Context;

import com.google.firebase.inject.Provider;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.firebase.components.Lazy;

public final class MlModelSource implements ModelSource {
    public final ModelOptions modelOptions;
    public Provider primaryTransport;
    public final Provider secondaryTransport;

    public MlModelSource(Context context, ModelOptions modelOptions) {
        this.modelOptions = modelOptions;
        CCTDestination cct = CCTDestination.INSTANCE;
        // The runtime is initialized with the context before the factory is requested from it.
        TransportRuntime.initialize(context);
        TransportFactory transportFactory = TransportRuntime.getInstance().newFactory(cct);
        // The JSON provider is created only when the destination lists JSON among its encodings;
        // otherwise primaryTransport stays null, while the proto provider is always set.
        if (cct.getSupportedEncodings().contains(Encoding.of("json"))) {
            this.primaryTransport = new Lazy<>(new JsonModelProvider(transportFactory));
        }
        this.secondaryTransport = new Lazy<>(new ProtoModelProvider(transportFactory));
    }
}
