package com.ralvavan.android.flutterx;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.event.EventBusX;
import com.ralvavan.android.flutterx.channel.AppPlugin;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * The Flutter container page on the /flutterX/* routes that ARouterF builds: it shows the Flutter
 * route given as the "initialRoute" extra on its own engine, with the app's plugin registered.
 * A change of the logged-in user is passed to Dart on the common event channel.
 */
@Route(path = "/flutterX/common")
public class FlutterXActivity extends AppCompatActivity {

    public static final String EXTRA_INITIAL_ROUTE = "initialRoute";

    private String initialRoute;
    private FlutterEngine flutterEngine;
    private AppPlugin appPlugin;
    private Long lastUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        initialRoute = getIntent().getStringExtra(EXTRA_INITIAL_ROUTE);

        flutterEngine = new FlutterEngine(this);
        appPlugin = new AppPlugin();
        appPlugin.registerWith(this, flutterEngine);
        EventBusX.register(appPlugin.getAudioEventHandler());

        BaseApplication.getShareInfo().getUserIdLiveData().observe(this, userId -> {
            if (lastUserId != null && !lastUserId.equals(userId)) {
                appPlugin.getCommonEventHandler().onUserInfoChange();
            }
            lastUserId = userId;
        });
    }

    @Override
    protected void onDestroy() {
        EventBusX.unregister(appPlugin.getAudioEventHandler());
        flutterEngine.destroy();
        super.onDestroy();
    }

    /** The page in landscape. */
    @Route(path = "/flutterX/landscape")
    public static class Landscape extends FlutterXActivity {
    }

    /** Series-course pages (landscape, with a background music extra). */
    @Route(path = "/flutterX/seriesCourse/landscape")
    public static class SeriesCourseLandscape extends FlutterXActivity {
    }

    /** Transit page to a landscape post detail. */
    @Route(path = "/flutterX/landscape_transit")
    public static class LandscapeTransit extends FlutterXActivity {
    }

    /** Transit page on Android 9 and older, entered in landscape. */
    @Route(path = "/flutterX/landscape_transit_v28low1")
    public static class LandscapeTransitV28Low1 extends FlutterXActivity {
    }

    /** Transit page on Android 9 and older, entered in portrait. */
    @Route(path = "/flutterX/landscape_transit_v28low2")
    public static class LandscapeTransitV28Low2 extends FlutterXActivity {
    }
}
