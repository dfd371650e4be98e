/*
 * Builds every H5, API, analytics and game URL the app uses from per-environment host tables
 * indexed by the static env field. setEnv picks the row. getAppHostUrl, getApiHostUrl and
 * getSensorsServerUrl first ask server() whether the baike.server property overrides the table,
 * while the cell, game and static hosts always come from their tables. Page URLs go through
 * page(), which appends a relative path to getAppHostUrl, so they follow both the environment and
 * the override.
 */
package com.dorrotor.base_lib.constant;

/**
 * The hosts of each server environment: 0 development, 1 test, 2 online.
 * The system property {@code baike.server} (for example http://127.0.0.1:8787), when set, points every
 * host at that one server instead.
 */
public class AppUrlAddress {
    /**
     * These values index every host array below, so they must stay 0, 1 and 2 in the arrays'
     * order.
     */
    public static final int ENV_DEV = 0;
    public static final int ENV_TEST = 1;
    public static final int ENV_ONLINE = 2;

    private static final String[] APP_HOSTS = {"https://m-dev.app.example", "https://m-test.app.example", "https://m.app.example"};
    private static final String[] API_HOSTS = {"https://api-dev.app.example/", "https://api-test.app.example/", "https://api.app.example/"};
    /**
     * Indexes 0 and 1 both point at the test analytics project; only online uses the production
     * project.
     */
    private static final String[] SENSORS_HOSTS = {"https://sa-test.app.example/sa?project=default",
            "https://sa-test.app.example/sa?project=default", "https://sa.app.example/sa?project=production"};

    /** Hosts of their own: the cell-course pages and the web games (links on them open their own pages). */
    private static final String[] CELL_HOSTS = {"https://cell-dev.app.example", "https://cell-test.app.example", "https://cell.app.example"};
    private static final String[] WEB_GAME_HOSTS = {"https://webgame-dev.app.example", "https://webgame-test.app.example", "https://webgame.app.example"};
    private static final String[] SUDOKU_HOSTS = {"https://sudoku-dev.app.example", "https://sudoku-test.app.example", "https://sudoku.app.example"};
    private static final String[] HEQGMATH_HOSTS = {"https://heqgmath-dev.app.example", "https://heqgmath-test.app.example", "https://heqgmath.app.example"};
    /**
     * Unlike the bare host arrays above, the static entries end in a path segment and a slash.
     */
    private static final String[] STATIC_SUDOKU_HOSTS = {"https://static-dev.app.example/sudoku/", "https://static-test.app.example/sudoku/", "https://static-sudoku.app.example/sudoku/"};
    private static final String[] STATIC_HEQGMATH_HOSTS = {"https://static-dev.app.example/heqgmath/", "https://static-test.app.example/heqgmath/", "https://static-heqgmath.app.example/heqgmath/"};

    /**
     * Starts at online and is read by every getter at call time, so setEnv affects URLs built
     * afterwards, not strings already handed out.
     */
    private static int env = ENV_ONLINE;

    /**
     * There is no range check: a value outside 0 to 2 makes every table lookup throw
     * ArrayIndexOutOfBoundsException.
     */
    public static void setEnv(int newEnv) {
        env = newEnv;
    }

    public static int getEnv() {
        return env;
    }

    /**
     * Any value other than ENV_ONLINE counts as a test server, including out-of-range ones.
     */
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

    /** The H5 and link host, with a trailing slash (callers append "goods/", "trade/check?" ...). */
    public static String getAppHostUrl() {
        String server = server();
        return (server != null ? server : APP_HOSTS[env]) + "/";
    }

    /** The base URL of the API, with a trailing slash. */
    public static String getApiHostUrl() {
        String server = server();
        // The table entries already end in "/", so only the override needs one appended.
        return server != null ? server + "/" : API_HOSTS[env];
    }

    public static String getSensorsServerUrl() {
        String server = server();
        // With the override the project is always default, whatever env is.
        return server != null ? server + "/sa?project=default" : SENSORS_HOSTS[env];
    }

    /** The host whose links H5LinkSkipper treats as the app's own pages. */
    public static String getCellHost() {
        // Read from the table even when baike.server is set.
        return CELL_HOSTS[env];
    }

    private static String page(String path) {
        return getAppHostUrl() + path;
    }

    public static String getMicroPageH5Url(String pageId) {
        return page("micropage/" + pageId);
    }

    public static String getBaiKeAppUserAgreementUrl() {
        return page("static/baike/agreement");
    }

    public static String getBaiKeAppUserPrivacyUrl() {
        return page("static/baike/privacy");
    }

    public static String getUserPrivacy() {
        return page("static/privacy");
    }

    public static String getBookDetail(long categoryId, long courseId) {
        return page("weekbook/detail?categoryId=" + categoryId + "&courseId=" + courseId);
    }

    public static String getBookShelfUrl() {
        return page("weekbook/shelf");
    }

    public static String getChildEducationPreparation(long seriesCourseId) {
        return page("earlyEducation_new/preparation/" + seriesCourseId);
    }

    public static String getChildEducationStudyUrl(long courseId) {
        return page("earlyEducation_new/study/" + courseId);
    }

    public static String getKnowledgeH5Url(long courseId) {
        return page("knowledge/detail/" + courseId);
    }

    public static String getMallGoodsUrl(long goodsId, long activityId) {
        // An activityId of zero or below leaves the query off: goodsId 5 with activityId 7 gives
        // "goods/5?activityId=7", and with 0 just "goods/5".
        return page("goods/" + goodsId + (activityId > 0 ? "?activityId=" + activityId : ""));
    }

    /** The member centre; fromBuy opens it at the purchase section. */
    public static String getMemberCenterUrl(boolean fromBuy) {
        return page("member/center" + (fromBuy ? "?tab=buy" : ""));
    }

    public static String getShopCartUrl() {
        return page("trade/cart");
    }

    public static String getThreeOrderGiftUrl() {
        return page("activity/threeOrderGift");
    }

    public static String getDLNAGuideUrl() {
        return page("static/dlna/guide");
    }

    public static String getParentingH5Url() {
        return page("parentingChannel/index");
    }

    public static String getFuShiArticleUrl(String articleId) {
        return page("fushi/article/" + articleId);
    }

    public static String getMicroFuShiHomeUrl() {
        return page("static/miniprogram/fushi/index");
    }

    public static String getMicroFuShiDetailUrl(long recipeId) {
        return page("static/miniprogram/fushi/detail?id=" + recipeId);
    }

    public static String getMicroFuShiTagListUrl(long tagId) {
        return page("static/miniprogram/fushi/tagList?tagId=" + tagId);
    }

    public static String getNewWikiBookUrl(String courseId) {
        return page("parentingChannel/baike/book/" + courseId);
    }

    public static String getNewWikiNodeUrl(long nodeId) {
        return page("parentingChannel/baike/detailV2/" + nodeId);
    }

    public static String getWebGameHosUrl() {
        return WEB_GAME_HOSTS[env];
    }

    public static String getHeqgmathHostUrl() {
        return HEQGMATH_HOSTS[env];
    }

    public static String getStaticHeqgmathHostUrl() {
        return STATIC_HEQGMATH_HOSTS[env];
    }

    public static String getSudokuHosUrl() {
        return SUDOKU_HOSTS[env];
    }

    public static String getStaticSudokuHosUrl() {
        return STATIC_SUDOKU_HOSTS[env];
    }

    /** The read-after (跟读) course pages. */
    public static class Gendu {
        /**
         * Being nested, it can call the private page(), so the share URL follows the same host and
         * override.
         */
        public static String getReadAfterDetailShareUrl(long courseId) {
            return page("gendu/share/" + courseId);
        }
    }


    /** Every environment's H5 host (links from any of them open in the current one). */
    public static String[] getAllAppHosts() {
        // Returns a copy of the array, so callers editing it cannot change the table; the entries
        // ignore baike.server.
        return APP_HOSTS.clone();
    }

}
