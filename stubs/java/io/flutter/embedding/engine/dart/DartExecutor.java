// Stand-in for the Flutter embedding (io.flutter.*): a plain engine stand-in with only the members this app calls; it runs no Dart.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host's end of the engine's message link (it is the host's BinaryMessenger). Dart's end is
 * getDartMessenger(): whoever plays Dart sends method calls there and sets handlers there to hear
 * what the host sends. Messages are delivered at once on the sending thread; one sent to Dart on a
 * channel that Dart does not listen on yet waits there and reaches Dart's handler when Dart sets it.
 */
public class DartExecutor implements BinaryMessenger {

    private static volatile DartExecutor lastStarted;

    private final End hostEnd = new End(false);
    private final End dartEnd = new End(true);

    public DartExecutor() {
        hostEnd.peer = dartEnd;
        dartEnd.peer = hostEnd;
        lastStarted = this;
    }

    /** The link of the engine started last (a page's own engine): where whoever plays Dart joins it. */
    public static DartExecutor lastStarted() {
        return lastStarted;
    }

    /** Starts Dart at the entrypoint; the stand-in runs no Dart, so only the link stays open. */
    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    /** Dart's end of the link: the other side of getBinaryMessenger(). */
    public BinaryMessenger getDartMessenger() {
        return dartEnd;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        hostEnd.send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        hostEnd.send(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        hostEnd.setMessageHandler(channel, handler);
    }

    /** Drops every handler on both ends and what waits for Dart; later messages get a null reply. */
    public void clearHandlers() {
        hostEnd.handlers.clear();
        dartEnd.handlers.clear();
        dartEnd.waiting.clear();
        dartEnd.buffers = false;
    }

    /** Where Dart starts; the stand-in runs no Dart, so only the default one is made. */
    public static class DartEntrypoint {
        public static DartEntrypoint createDefault() {
            return new DartEntrypoint();
        }
    }

    private static final class End implements BinaryMessenger {
        final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
        /** Messages sent to this end (Dart's) before it listened, with their replies, by channel. */
        final Map<String, List<Runnable>> waiting = new ConcurrentHashMap<>();
        boolean buffers;
        End peer;

        End(boolean buffers) {
            this.buffers = buffers;
        }

        @Override
        public void send(String channel, ByteBuffer message) {
            send(channel, message, null);
        }

        @Override
        public void send(String channel, ByteBuffer message, final BinaryReply callback) {
            BinaryMessageHandler handler = peer.handlers.get(channel);
            if (handler == null && peer.buffers) {
                peer.waiting.computeIfAbsent(channel, c -> new ArrayList<>()).add(() -> send(channel, message, callback));
                return;
            }
            if (handler == null) {
                if (callback != null) {
                    callback.reply(null);
                }
                return;
            }
            handler.onMessage(message, new BinaryReply() {
                @Override
                public void reply(ByteBuffer reply) {
                    if (callback != null) {
                        callback.reply(reply);
                    }
                }
            });
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
                List<Runnable> messages = waiting.remove(channel);
                if (messages != null) {
                    messages.forEach(Runnable::run);
                }
            }
        }
    }
}
