/*
 * Stand-in for Flutter's DartExecutor: no Dart runs here. Its messenger is the platform end of
 * the channels; getDartMessenger() is the other end, so a caller can play the Dart side: what it
 * sends reaches the platform handlers, and it receives what the platform sends. A message with no
 * handler is answered with an empty reply, as in Flutter.
 */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> platformHandlers = new ConcurrentHashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new ConcurrentHashMap<>();
    private final End platform = new End(platformHandlers, dartHandlers);
    private final End dart = new End(dartHandlers, platformHandlers);

    public BinaryMessenger getBinaryMessenger() {
        return platform;
    }

    public BinaryMessenger getDartMessenger() {
        return dart;
    }

    /** The channels that the platform side handles. */
    public Set<String> getPlatformChannels() {
        return platformHandlers.keySet();
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        platform.send(channel, message);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        platform.send(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        platform.setMessageHandler(channel, handler);
    }

    /** A message arrives with its bytes from 0 up to the sender's position, as Flutter passes them. */
    private static ByteBuffer copy(ByteBuffer message) {
        if (message == null) return null;
        ByteBuffer source = message.duplicate();
        source.flip();
        ByteBuffer copy = ByteBuffer.allocateDirect(source.remaining());
        copy.put(source);
        copy.flip();
        return copy;
    }

    private static final class End implements BinaryMessenger {
        private final Map<String, BinaryMessageHandler> own;
        private final Map<String, BinaryMessageHandler> peer;

        End(Map<String, BinaryMessageHandler> own, Map<String, BinaryMessageHandler> peer) {
            this.own = own;
            this.peer = peer;
        }

        @Override
        public void send(String channel, ByteBuffer message) {
            send(channel, message, null);
        }

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            BinaryMessageHandler handler = peer.get(channel);
            BinaryReply reply = new BinaryReply() {
                private boolean done;

                @Override
                public void reply(ByteBuffer answer) {
                    if (done) throw new IllegalStateException("Reply already submitted");
                    done = true;
                    if (callback != null) callback.reply(copy(answer));
                }
            };
            if (handler == null) {
                reply.reply(null);
            } else {
                handler.onMessage(copy(message), reply);
            }
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            if (handler == null) own.remove(channel);
            else own.put(channel, handler);
        }
    }
}
