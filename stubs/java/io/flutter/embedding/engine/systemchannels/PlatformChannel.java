// Stand-in for the Flutter embedding (io.flutter.*): a plain engine stand-in with only the members this app calls; it runs no Dart.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodChannel;

/** The engine's "flutter/platform" channel, on which Dart asks the host page for platform actions. */
public class PlatformChannel {

    public final MethodChannel channel;

    public PlatformChannel(DartExecutor dartExecutor) {
        channel = new MethodChannel(dartExecutor, "flutter/platform", JSONMethodCodec.INSTANCE);
    }
}
