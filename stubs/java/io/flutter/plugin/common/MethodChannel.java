// Stand-in for the Flutter embedding (io.flutter.*): a plain engine stand-in with only the members this app calls; it runs no Dart.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/**
 * Method calls over one named channel of a BinaryMessenger. The handler is kept in the messenger
 * under the channel name; calls that arrive there are decoded with the codec and the handler's
 * reply is encoded back. A null reply means "not implemented".
 */
public class MethodChannel {

    private final BinaryMessenger messenger;
    private final String name;
    private final MethodCodec codec;

    public MethodChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, final Result callback) {
        messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)),
                callback == null ? null : new BinaryMessenger.BinaryReply() {
                    @Override
                    public void reply(ByteBuffer reply) {
                        if (reply == null) {
                            callback.notImplemented();
                            return;
                        }
                        Object result;
                        try {
                            result = codec.decodeEnvelope(reply);
                        } catch (FlutterException e) {
                            callback.error(e.code, e.getMessage(), e.details);
                            return;
                        }
                        callback.success(result);
                    }
                });
    }

    public void setMethodCallHandler(final MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new BinaryMessenger.BinaryMessageHandler() {
            @Override
            public void onMessage(ByteBuffer message, final BinaryMessenger.BinaryReply reply) {
                MethodCall call;
                try {
                    call = codec.decodeMethodCall(message);
                } catch (RuntimeException e) {
                    reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
                    return;
                }
                try {
                    handler.onMethodCall(call, new Result() {
                        @Override
                        public void success(Object result) {
                            reply.reply(codec.encodeSuccessEnvelope(result));
                        }

                        @Override
                        public void error(String errorCode, String errorMessage, Object errorDetails) {
                            reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                        }

                        @Override
                        public void notImplemented() {
                            reply.reply(null);
                        }
                    });
                } catch (RuntimeException e) {
                    // A thrown exception comes back here as a plain "error" envelope; Flutter's
                    // own MethodChannel also logs it and adds its stack trace to the envelope.
                    reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
                }
            }
        });
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
