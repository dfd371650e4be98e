package com.dorrotor.base_lib.constant;

/**
 * The hosts of each server environment: 0 development, 1 test, 2 online.
 * The system property {@code baike.server} (for example http://127.0.0.1:8787), when set, points every
 * host at that one server instead.
 */
public class AppUrlAddress {
    public static final int ENV_DEV = 0;
    public static final int ENV_TEST = 1;
    public static final int ENV_ONLINE = 2;

    private static final String[] APP_HOSTS = {"https://m-dev.app.example", "https://m-test.app.example", "https://m.app.example"};
    private static final String[] API_HOSTS = {"https://api-dev.app.example/", "https://api-test.app.example/", "https://api.app.example/"};
    private static final String[] SENSORS_HOSTS = {"https://sa-test.app.example/sa?project=default",
            "https://sa-test.app.example/sa?project=default", "https://sa.app.example/sa?project=production"};

    private static int env = ENV_ONLINE;

    public static void setEnv(int newEnv) {
        env = newEnv;
    }

    public static int getEnv() {
        return env;
    }

    public static boolean isTestServer() {
        return env != ENV_ONLINE;
    }

    private static String server() {
        String server = System.getProperty("baike.server");
        if (server == null || server.isEmpty()) {
            return null;
        }
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    /** The H5 and link host, without a trailing slash. */
    public static String getAppHostUrl() {
        String server = server();
        return server != null ? server : APP_HOSTS[env];
    }

    /** The base URL of the API, with a trailing slash. */
    public static String getApiHostUrl() {
        String server = server();
        return server != null ? server + "/" : API_HOSTS[env];
    }

    public static String getSensorsServerUrl() {
        String server = server();
        return server != null ? server + "/sa?project=default" : SENSORS_HOSTS[env];
    }

    /** The H5 page explaining how to cast to a TV. */
    public static String getDLNAGuideUrl() {
        return getAppHostUrl() + "/app/dlna/guide";
    }

    /** The H5 form of a micro page. */
    public static String getMicroPageH5Url(String pageId) {
        return getAppHostUrl() + "/page/" + pageId;
    }

    /** The 育儿百科 app's user agreement page. */
    public static String getBaiKeAppUserAgreementUrl() {
        return getAppHostUrl() + "/app/baike/agreement";
    }

    /** The 育儿百科 app's privacy policy page. */
    public static String getBaiKeAppUserPrivacyUrl() {
        return getAppHostUrl() + "/app/baike/privacy";
    }
}
