package com.ralvavan.android.flutterx;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.utils.SeriesCourseMusicUtils;
import com.ralvavan.android.flutterx.channel.AppPlugin;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * The Flutter container page on the /flutterX/* routes that ARouterF builds: it shows the Flutter
 * route given as the "initialRoute" extra on its own engine, with the app's plugin registered: the
 * route goes to Dart on the navigation channel, then Dart's default entrypoint runs.
 * A change of the logged-in user is passed to Dart on the common event channel.
 */
@Route(path = "/flutterX/common")
public class FlutterXActivity extends AppCompatActivity {

    public static final String EXTRA_INITIAL_ROUTE = "initialRoute";

    private FlutterEngine flutterEngine;
    private FlutterView flutterView;
    private AppPlugin appPlugin;
    private Long lastUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String initialRoute = getIntent().getStringExtra(EXTRA_INITIAL_ROUTE);

        flutterEngine = new FlutterEngine(this);
        flutterView = new FlutterView(this);
        setContentView(flutterView);
        flutterView.attachToFlutterEngine(flutterEngine);
        appPlugin = new AppPlugin();
        appPlugin.registerWith(this, flutterEngine);
        EventBusX.register(appPlugin.getAudioEventHandler());

        BaseApplication.getShareInfo().getUserIdLiveData().observe(this, userId -> {
            if (lastUserId != null && !lastUserId.equals(userId)) {
                appPlugin.getCommonEventHandler().onUserInfoChange();
            }
            lastUserId = userId;
        });

        if (initialRoute != null) {
            flutterEngine.getNavigationChannel().setInitialRoute(initialRoute);
        }
        flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
    }

    @Override
    protected void onDestroy() {
        EventBusX.unregister(appPlugin.getAudioEventHandler());
        flutterView.detachFromFlutterEngine();
        flutterEngine.destroy();
        super.onDestroy();
    }

    /** The page in landscape. */
    @Route(path = "/flutterX/landscape")
    public static class Landscape extends FlutterXActivity {
    }

    /** Series-course pages (landscape), playing the course's background music extra while open. */
    @Route(path = "/flutterX/seriesCourse/landscape")
    public static class SeriesCourseLandscape extends FlutterXActivity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            int bgMusicResId = getIntent().getIntExtra(SeriesCourseMusicUtils.BG_MUSIC_RES_ID, -1);
            if (bgMusicResId != -1) {
                SeriesCourseMusicUtils.INSTANCE.playSeriesCourseBgMusic(this, bgMusicResId);
            }
        }

        @Override
        protected void onDestroy() {
            SeriesCourseMusicUtils.INSTANCE.releaseSeriesCourseBgMusicResource();
            super.onDestroy();
        }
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
