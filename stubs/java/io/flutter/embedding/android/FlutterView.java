// Stand-in for the Flutter embedding (io.flutter.*): a plain engine stand-in with only the members this app calls; it runs no Dart.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

/** The view a page shows its engine's frames in; this one draws nothing and only holds the engine it is attached to. */
public class FlutterView extends FrameLayout {

    private FlutterEngine attachedFlutterEngine;

    public FlutterView(Context context) {
        super(context);
    }

    public void attachToFlutterEngine(FlutterEngine flutterEngine) {
        attachedFlutterEngine = flutterEngine;
    }

    public void detachFromFlutterEngine() {
        attachedFlutterEngine = null;
    }
}
