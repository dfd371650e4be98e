// Stand-in for the Flutter embedding (io.flutter.*): a plain engine stand-in with only the members this app calls; it runs no Dart.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;

/** An engine that holds the message link to Dart and its platform channel; it runs no Dart. */
public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformChannel platformChannel = new PlatformChannel(dartExecutor);

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PlatformChannel getPlatformChannel() {
        return platformChannel;
    }

    public void destroy() {
        dartExecutor.clearHandlers();
    }
}
