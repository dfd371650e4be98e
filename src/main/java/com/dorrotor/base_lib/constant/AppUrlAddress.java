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

    /** The H5 and link host, with a trailing slash (callers append paths such as "goods/"). */
    public static String getAppHostUrl() {
        String server = server();
        return (server != null ? server : APP_HOSTS[env]) + "/";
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

    private static final String[] CELL_HOSTS = {"https://cell-dev.app.example", "https://cell-test.app.example", "https://cell.app.example"};
    private static final String[] WEB_GAME_HOSTS = {"https://webgame-dev.app.example", "https://webgame-test.app.example", "https://webgame.app.example"};
    private static final String[] SUDOKU_HOSTS = {"https://sudoku-dev.app.example", "https://sudoku-test.app.example", "https://sudoku.app.example"};
    private static final String[] HEQGMATH_HOSTS = {"https://heqgmath-dev.app.example", "https://heqgmath-test.app.example", "https://heqgmath.app.example"};
    private static final String[] STATIC_SUDOKU_HOSTS = {"https://static-dev.app.example/sudoku/", "https://static-test.app.example/sudoku/", "https://static-sudoku.app.example/sudoku/"};
    private static final String[] STATIC_HEQGMATH_HOSTS = {"https://static-dev.app.example/heqgmath/", "https://static-test.app.example/heqgmath/", "https://static-heqgmath.app.example/heqgmath/"};

    /** Every environment's H5 host (links from any of them open in the current one). */
    public static String[] getAllAppHosts() {
        return APP_HOSTS.clone();
    }

    public static String getCellHost() {
        return CELL_HOSTS[env];
    }

    public static String getWebGameHosUrl() {
        return WEB_GAME_HOSTS[env];
    }

    public static String getSudokuHosUrl() {
        return SUDOKU_HOSTS[env];
    }

    public static String getHeqgmathHostUrl() {
        return HEQGMATH_HOSTS[env];
    }

    public static String getStaticSudokuHosUrl() {
        return STATIC_SUDOKU_HOSTS[env];
    }

    public static String getStaticHeqgmathHostUrl() {
        return STATIC_HEQGMATH_HOSTS[env];
    }

    /** The H5 page where a series-course buyer fills in the delivery address. */
    public static String getChildEducationPreparation(long seriesCourseId) {
        return getAppHostUrl() + "earlyEducation_new/preparation?seriesCourseId=" + seriesCourseId;
    }
}
