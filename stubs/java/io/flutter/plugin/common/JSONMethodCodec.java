// Stand-in for the Flutter embedding (io.flutter.*): a plain engine stand-in with only the members this app calls; it runs no Dart.
package io.flutter.plugin.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Method calls and envelopes as UTF-8 JSON text: a call is {"method": name, "args": arguments},
 * a success envelope is [result], an error envelope is [code, message, details]. Map arguments
 * decode as JSONObject and lists as JSONArray.
 */
public final class JSONMethodCodec implements MethodCodec {

    public static final JSONMethodCodec INSTANCE = new JSONMethodCodec();

    private JSONMethodCodec() {
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall methodCall) {
        try {
            JSONObject json = new JSONObject();
            json.put("method", methodCall.method);
            json.put("args", wrap(methodCall.arguments));
            return toBytes(json.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        Object json = parse(message);
        if (!(json instanceof JSONObject)) {
            throw new IllegalArgumentException("Invalid method call: " + json);
        }
        JSONObject map = (JSONObject) json;
        Object method = map.opt("method");
        if (!(method instanceof String)) {
            throw new IllegalArgumentException("Invalid method call: " + json);
        }
        return new MethodCall((String) method, unwrap(map.opt("args")));
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return toBytes(new JSONArray().put(wrap(result)).toString());
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return toBytes(new JSONArray()
                .put(errorCode)
                .put(wrap(errorMessage))
                .put(wrap(errorDetails))
                .toString());
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        Object json = parse(envelope);
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            if (array.length() == 1) {
                return unwrap(array.opt(0));
            }
            if (array.length() == 3 && array.opt(0) instanceof String) {
                Object message = unwrap(array.opt(1));
                if (message == null || message instanceof String) {
                    throw new FlutterException((String) array.opt(0), (String) message, unwrap(array.opt(2)));
                }
            }
        }
        throw new IllegalArgumentException("Invalid envelope: " + json);
    }

    private static Object wrap(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        Object wrapped = JSONObject.wrap(value);
        return wrapped == null ? value.toString() : wrapped;
    }

    private static Object unwrap(Object value) {
        return value == JSONObject.NULL ? null : value;
    }

    private static ByteBuffer toBytes(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        buffer.flip();
        return buffer;
    }

    private static Object parse(ByteBuffer message) {
        // A null message throws IllegalArgumentException("Message is null") here. Flutter's own
        // codec decodes a null message to a null value, so its null errors read "Invalid method
        // call: null" or "Invalid envelope: null" instead. The exception type is the same.
        if (message == null) {
            throw new IllegalArgumentException("Message is null");
        }
        ByteBuffer copy = message.duplicate();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        try {
            return new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
