// Stand-in for Qiyu Unicorn (com.qiyukf.unicorn.api.*), the customer-service SDK and its server: a plain stand-in with only the members this app uses.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The customer-service entry. init (or config and then initSdk) keeps the app's settings; until
 * then no service page opens. Opening a page records the session (title, source with its product
 * card and quick entries, the current user) as the last session and starts StubServiceActivity,
 * which shows it. The last message is the one last sent from that page.
 */
public class Unicorn {

    private static Context context;
    private static String appKey;
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static boolean initialized;
    private static YSFUserInfo userInfo;
    private static Session lastSession;
    private static IMMessage lastMessage;
    private static int sessionCount;

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        config(context, appKey, options, imageLoader);
        initSdk();
        return initialized;
    }

    /** Keeps the settings without starting the SDK; initSdk starts it. */
    public static boolean config(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        Unicorn.context = context;
        Unicorn.appKey = appKey;
        Unicorn.options = options;
        Unicorn.imageLoader = imageLoader;
        return true;
    }

    public static void initSdk() {
        initialized = appKey != null && options != null;
    }

    public static boolean isInit() {
        return initialized;
    }

    public static YSFOptions getOptions() {
        return options;
    }

    static UnicornImageLoader getImageLoader() {
        return imageLoader;
    }

    public static boolean setUserInfo(YSFUserInfo userInfo) {
        Unicorn.userInfo = userInfo;
        return true;
    }

    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static void logout() {
        userInfo = null;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        if (!initialized) {
            return;
        }
        Context starter = context != null ? context : Unicorn.context;
        lastSession = new Session(String.valueOf(++sessionCount), title, source, userInfo);
        Intent intent = new Intent(starter, StubServiceActivity.class);
        if (!(starter instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.startActivity(intent);
    }

    /** The session of the service page opened last, or null. */
    public static Session getLastSession() {
        return lastSession;
    }

    public static IMMessage queryLastMessage() {
        return lastMessage;
    }

    /** Records a message sent from the service page. */
    static void sendMessage(final String content) {
        final long time = System.currentTimeMillis();
        lastMessage = new IMMessage() {
            @Override
            public long getTime() {
                return time;
            }

            @Override
            public String getContent() {
                return content;
            }
        };
    }

    /** One opened service page: what it was opened with. */
    public static final class Session {
        public final String sessionId;
        public final String title;
        public final ConsultSource source;
        public final YSFUserInfo userInfo;

        Session(String sessionId, String title, ConsultSource source, YSFUserInfo userInfo) {
            this.sessionId = sessionId;
            this.title = title;
            this.source = source;
            this.userInfo = userInfo;
        }
    }
}
