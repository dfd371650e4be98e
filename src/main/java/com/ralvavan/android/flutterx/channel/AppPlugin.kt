/*
 * Sets up the native side of the Flutter bridge for one activity and engine. It creates and
 * registers the app method handler with the activity as its context, then the audio and common
 * event handlers, and finally a PlatformPlugin on the engine's platform channel. A null engine
 * registers nothing.
 */
package com.ralvavan.android.flutterx.channel

import android.app.Activity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.platform.PlatformPlugin

class AppPlugin {

    var appMethodHandler : AppMethodHandler? = null
    var audioEventHandler : AudioEventHandler? = null
    var commonEventHandler : CommonEventHandler? = null

    fun registerWith(activity: Activity, engine: FlutterEngine?) {

        engine ?: return

        appMethodHandler = AppMethodHandler(activity)
        appMethodHandler?.registerWith(engine)

        audioEventHandler = AudioEventHandler()
        audioEventHandler?.registerWith(engine)

        commonEventHandler = CommonEventHandler()
        commonEventHandler?.registerWith(engine)

        PlatformPlugin(activity, engine.platformChannel)
    }
}
