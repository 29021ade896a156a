/*
 * Stand-in for Flutter's StandardMethodCodec: a call is its method name then its arguments; a
 * reply envelope is 0 and the result, or 1 and code, message and details.
 */
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StandardMethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);
    private final StandardMessageCodec messageCodec;

    public StandardMethodCodec(StandardMessageCodec messageCodec) {
        this.messageCodec = messageCodec;
    }

    public ByteBuffer encodeMethodCall(MethodCall call) {
        StandardMessageCodec.Output stream = new StandardMessageCodec.Output();
        messageCodec.writeValue(stream, call.method);
        messageCodec.writeValue(stream, call.arguments);
        return stream.toBuffer();
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        message.order(ByteOrder.LITTLE_ENDIAN);
        Object method = messageCodec.readValue(message);
        Object arguments = messageCodec.readValue(message);
        if (!(method instanceof String) || message.hasRemaining()) {
            throw new IllegalArgumentException("Method call corrupted");
        }
        return new MethodCall((String) method, arguments);
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        StandardMessageCodec.Output stream = new StandardMessageCodec.Output();
        stream.write(0);
        messageCodec.writeValue(stream, result);
        return stream.toBuffer();
    }

    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        StandardMessageCodec.Output stream = new StandardMessageCodec.Output();
        stream.write(1);
        messageCodec.writeValue(stream, code);
        messageCodec.writeValue(stream, message);
        messageCodec.writeValue(stream, details);
        return stream.toBuffer();
    }

    /** Answers a reply envelope to the given result; an empty reply means not implemented. */
    public void decodeEnvelope(ByteBuffer envelope, MethodChannel.Result result) {
        if (envelope == null) {
            result.notImplemented();
            return;
        }
        envelope.order(ByteOrder.LITTLE_ENDIAN);
        byte flag = envelope.get();
        // Flutter's codec treats an envelope as corrupted if bytes are left over, if the flag is
        // other than 0 or 1, or if the code or message is not a string; here any nonzero flag is
        // read as an error, trailing bytes are ignored, and the casts throw instead.
        if (flag == 0) {
            result.success(messageCodec.readValue(envelope));
        } else {
            Object code = messageCodec.readValue(envelope);
            Object text = messageCodec.readValue(envelope);
            result.error((String) code, (String) text, messageCodec.readValue(envelope));
        }
    }
}
