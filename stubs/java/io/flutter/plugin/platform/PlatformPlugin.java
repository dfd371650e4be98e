// Stand-in for the Flutter embedding (io.flutter.*): a plain engine stand-in with only the members this app calls; it runs no Dart.
package io.flutter.plugin.platform;

import android.app.Activity;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Answers the platform channel for one page: "SystemNavigator.pop" (Dart leaving its last route)
 * finishes the activity; other platform requests are not implemented here.
 */
public class PlatformPlugin {

    public PlatformPlugin(final Activity activity, PlatformChannel platformChannel) {
        platformChannel.channel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                if ("SystemNavigator.pop".equals(call.method)) {
                    activity.finish();
                    result.success(null);
                } else {
                    result.notImplemented();
                }
            }
        });
    }
}
