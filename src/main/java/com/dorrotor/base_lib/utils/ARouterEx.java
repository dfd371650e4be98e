/*
 * Builds ARouter Postcards for the app's pages, grouped into static nested classes by the first
 * segment of the route path. Each method starts from build, which gets a Postcard for a fixed path
 * from the ARouter singleton. It then chains with-calls that put each argument under a fixed extra
 * key. Overloads call their shorter sibling and chain more extras, so keys build up on one
 * Postcard. Bean arguments go through withBean, which picks the Parcelable or Serializable put;
 * nothing is navigated or stored here.
 */
package com.dorrotor.base_lib.utils;

import android.os.Parcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.net.myBean.BabyInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Route postcards of the app's pages, one method per page: each builds the Postcard of the page's
 * path with its extras; the caller navigates with it. Paths of pages held here match their @Route.
 */
public class ARouterEx {

    /** Puts a bean as Serializable or Parcelable, whichever it is; null puts nothing. */
    private static Postcard withBean(Postcard postcard, String key, Object bean) {
        // Parcelable is tested first, so a bean that implements both interfaces is put as
        // Parcelable, and the target page has to read it with the matching getter.
        if (bean instanceof Parcelable) {
            postcard.withParcelable(key, (Parcelable) bean);
        } else if (bean instanceof Serializable) {
            // Reached only for a Serializable bean that is not Parcelable; a bean implementing
            // neither interface fails both tests and adds no extra.
            postcard.withSerializable(key, (Serializable) bean);
        }
        // The same Postcard comes back in every case, so callers can keep chaining extras after
        // withBean.
        return postcard;
    }

    /**
     * Every route here goes through this method; ARouter has to be initialised before getInstance
     * is used, or it throws.
     */
    private static Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    /**
     * Routes under /base; only this group exposes its paths as public constants, while the other
     * groups pass literal paths to build.
     */
    public static class Base {
        public static final String NORMAL_WEB_PAGE = "/base/normalWebPage";
        public static final String NORMAL_MICRO_PAGE = "/base/normalMicroPage";
        public static final String PREVIEW_IMAGE = "/base/previewImage";
        public static final String SPECIAL_ROUTE_HANDLE = "/base/specialRouteHandle";

        /**
         * The url is stored under the key "url" as given, null included, with no encoding or host
         * rewrite here.
         */
        public static Postcard skipToNormalWebPage(String url) {
            return build(NORMAL_WEB_PAGE).withString("url", url);
        }

        /**
         * Chains onto the one-argument variant, so the Postcard carries "url", "hideTitleBar" and
         * "landscape".
         */
        public static Postcard skipToNormalWebPage(String url, boolean hideTitleBar, boolean landscape) {
            return skipToNormalWebPage(url).withBoolean("hideTitleBar", hideTitleBar).withBoolean("landscape", landscape);
        }

        /**
         * Passes hideTitleBar through as given and landscape as true to the three-argument
         * variant.
         */
        public static Postcard skipToNormalLandscapeWebPage(String url, boolean hideTitleBar, boolean unused) {
            return skipToNormalWebPage(url, hideTitleBar, true);
        }

        /**
         * Uses the same web-page route as the url-only variant and adds "title"; it sets no
         * landscape or title-bar flags.
         */
        public static Postcard skipToNativeWebviewActivity(String url, String title) {
            return skipToNormalWebPage(url).withString("title", title);
        }

        /**
         * All four strings go under keys of the same names, and null arguments are stored as null
         * extras.
         */
        public static Postcard skipToNormalMicroPage(String pageId, String title, String linkDesc, String channelCodeMall) {
            return build(NORMAL_MICRO_PAGE).withString("pageId", pageId).withString("title", title)
                    .withString("linkDesc", linkDesc).withString("channelCodeMall", channelCodeMall);
        }

        /**
         * Builds the four-argument Postcard first, then adds "wholeUrl" on top of it.
         */
        public static Postcard skipToNormalMicroPage(String pageId, String title, String linkDesc, String channelCodeMall, String wholeUrl) {
            return skipToNormalMicroPage(pageId, title, linkDesc, channelCodeMall).withString("wholeUrl", wholeUrl);
        }

        /**
         * position is not checked against the list size, and a null list is passed through as is.
         */
        public static Postcard skipToPreviewImageActivity(int position, ArrayList<String> previewList) {
            return build(PREVIEW_IMAGE).withInt("position", position).withStringArrayList("previewList", previewList);
        }

        public static Postcard skipToSpecialRouteHandleActivity(String url) {
            return build(SPECIAL_ROUTE_HANDLE).withString("url", url);
        }

        /**
         * The params object goes through withBean. One that is neither Parcelable nor Serializable
         * is dropped, while "isLandscape" is still set.
         */
        public static Postcard skipToSharePosterActivity(Object sharePosterParams, boolean isLandscape) {
            return withBean(build("/base/sharePoster"), "sharePosterParams", sharePosterParams).withBoolean("isLandscape", isLandscape);
        }
    }

    public static class App {
        public static Postcard skipToMainHomeActivity() {
            return build("/app/mainHome");
        }

        /**
         * Adds "tabKey" to the plain main-home Postcard built by the no-argument overload.
         */
        public static Postcard skipToMainHomeActivity(String tabKey) {
            return skipToMainHomeActivity().withString("tabKey", tabKey);
        }

        public static Postcard skipToCustomOrder() {
            return build("/app/customOrder");
        }
    }

    public static class Live {
        public static Postcard skipToPlayList() {
            return build("/live/playList");
        }

        /**
         * liveId is put as a long extra, so the reading side has to use the long getter to get it
         * back.
         */
        public static Postcard skipToPlay(long liveId) {
            return build("/live/play").withLong("liveId", liveId);
        }
    }

    public static class Content {
        public static Postcard skipToGroupBuyInfo() {
            return build("/content/groupBuyInfo");
        }

        public static Postcard skipToCollegeCategory(long categoryId) {
            // categoryId is a long extra under the key "categoryId".
            return build("/content/collegeCategory").withLong("categoryId", categoryId);
        }

        public static Postcard skipToNicoRadioPage() {
            return build("/content/nicoRadio");
        }

        public static Postcard skipToReadAfterDetail(long courseId) {
            return build("/content/readAfterDetail").withLong("courseId", courseId);
        }

        /**
         * Chains onto the one-argument variant, so the Postcard carries "courseId" plus
         * "channelCode".
         */
        public static Postcard skipToReadAfterDetail(long courseId, String channelCode) {
            return skipToReadAfterDetail(courseId).withString("channelCode", channelCode);
        }

        /**
         * Puts two longs and a string; this is a different path from skipToReadAfterDetail even
         * though both take courseId.
         */
        public static Postcard skipToReadAfterCategoryDetail(long courseId, long categoryId, String channelCode) {
            return build("/content/readAfterCategoryDetail").withLong("courseId", courseId)
                    .withLong("categoryId", categoryId).withString("channelCode", channelCode);
        }

        /**
         * All three ids are put as long extras.
         */
        public static Postcard skipToNewCellCourseDetail(long courseId, long relaId, long sourceId) {
            return build("/content/newCellCourseDetail").withLong("courseId", courseId)
                    .withLong("relaId", relaId).withLong("sourceId", sourceId);
        }

        /**
         * type, courseType and directPosition are int extras, while goodsId and cardId are longs.
         * Each must be read back with the getter of its own type.
         */
        public static Postcard skipToDirectionPositionCoursePage(int type, int courseType, long goodsId, long cardId, String channelCode, int directPosition) {
            return build("/content/directionPositionCourse").withInt("type", type).withInt("courseType", courseType)
                    .withLong("goodsId", goodsId).withLong("cardId", cardId).withString("channelCode", channelCode)
                    .withInt("directPosition", directPosition);
        }

        /**
         * tabIndex is passed as an int without range checks here.
         */
        public static Postcard skipToContentListActivity(int tabIndex) {
            return build("/content/contentList").withInt("tabIndex", tabIndex);
        }

        public static Postcard skipToChildcarePage() {
            return build("/content/childcare");
        }

        public static Postcard skipToChildCareDetail(long relaId, long sourceId) {
            return build("/content/childCareDetail").withLong("relaId", relaId).withLong("sourceId", sourceId);
        }

        public static Postcard skipToBookshelf() {
            return build("/content/bookshelf");
        }

        public static Postcard skipToBookDetail(long courseId, long categoryId) {
            return build("/content/bookDetail").withLong("courseId", courseId).withLong("categoryId", categoryId);
        }

        public static Postcard skipToWeekbookNodeDetail(long relaId, long categoryId) {
            return build("/content/weekbookNodeDetail").withLong("relaId", relaId).withLong("categoryId", categoryId);
        }

        /**
         * The scalar extras are chained first, and the whole Postcard is then handed to withBean.
         * So "loreVO" is added last, and only when it is Parcelable or Serializable.
         */
        public static Postcard skipToNico60Page(boolean isFromList, boolean isPortrait, String tagId, int position,
                                                String contentId, int fromType, Object loreVO) {
            return withBean(build("/content/nico60").withBoolean("isFromList", isFromList).withBoolean("isPortrait", isPortrait)
                    .withString("tagId", tagId).withInt("position", position).withString("contentId", contentId)
                    .withInt("fromType", fromType), "loreVO", loreVO);
        }

        public static Postcard skipToColumnPage(long courseId) {
            return build("/content/column").withLong("courseId", courseId);
        }

        /**
         * Five extras: two ints, two longs and the channel code string.
         */
        public static Postcard skipToCoursePage(int courseType, int sourceType, long courseId, long relaId, String channelCode) {
            return build("/content/course").withInt("courseType", courseType).withInt("sourceType", sourceType)
                    .withLong("courseId", courseId).withLong("relaId", relaId).withString("channelCode", channelCode);
        }

        /**
         * Adds "freeTryType" on top of the five extras set by the shorter variant.
         */
        public static Postcard skipToCoursePage(int courseType, int sourceType, long courseId, long relaId, String channelCode, int freeTryType) {
            return skipToCoursePage(courseType, sourceType, courseId, relaId, channelCode).withInt("freeTryType", freeTryType);
        }

        public static Postcard skipToAudioPlaying() {
            return build("/content/audioPlaying");
        }
    }

    public static class FuShi {
        public static Postcard skipToFuShiActivity() {
            return build("/fushi/index");
        }

        public static Postcard skipToChildrenKnowActivity() {
            return build("/fushi/childrenKnow");
        }

        public static Postcard skipToFoodKindPaage() {
            return build("/fushi/foodKind");
        }

        /**
         * categoryId is a long and title a string; both are stored exactly as given.
         */
        public static Postcard skipToTagListPage(long categoryId, String title) {
            return build("/fushi/tagList").withLong("categoryId", categoryId).withString("title", title);
        }

        public static Postcard skipToDetailPage(long id, String title) {
            return build("/fushi/detail").withLong("id", id).withString("title", title);
        }
    }

    public static class Person {
        public static Postcard skipToIntegralPage(String url) {
            return build("/person/integral").withString("url", url);
        }

        public static Postcard skipToBindWxAndPhone() {
            return build("/person/bindWxAndPhone");
        }

        public static Postcard skipToPersonPage(long userId) {
            return build("/person/personPage").withLong("userId", userId);
        }
    }

    public static class Parenting {
        /**
         * typeId is put as a long and level3Id as an int, so readers need the matching getter for
         * each.
         */
        public static Postcard skipToChannelListPage(long typeId, int level3Id) {
            return build("/parenting/channelList").withLong("typeId", typeId).withInt("level3Id", level3Id);
        }

        public static Postcard skipToChannelDetailPage(long relaId) {
            return build("/parenting/channelDetail").withLong("relaId", relaId);
        }

        public static Postcard skipToParentingNeedPage() {
            return build("/parenting/parentingNeed");
        }

        public static Postcard skipToKnowledgeActivity(long categoryId) {
            return build("/parenting/knowledge").withLong("categoryId", categoryId);
        }

        public static Postcard skipToFeatureListPage() {
            return build("/parenting/featureList");
        }

        /**
         * featureId is an int extra here, unlike the long ids used by most other routes.
         */
        public static Postcard skipToFeatureDetailPage(int featureId) {
            return build("/parenting/featureDetail").withInt("featureId", featureId);
        }

        /**
         * BabyInfo goes through withBean under "babyInfo"; which put is used depends on which of
         * the two interfaces BabyInfo implements.
         */
        public static Postcard skipToEditBabyInfoPage(BabyInfo babyInfo) {
            return withBean(build("/parenting/editBabyInfo"), "babyInfo", babyInfo);
        }
    }

    public static class Login {
        /**
         * "from" is passed through unchanged; skipToBindPhonePage uses the same key on a different
         * path.
         */
        public static Postcard skipToPhoneBindNew(String from) {
            return build("/login/phoneBindNew").withString("from", from);
        }

        public static Postcard skipToBindPhonePage(String from) {
            return build("/login/bindPhone").withString("from", from);
        }

        public static Postcard skipToLoginNew() {
            return build("/login/loginNew");
        }

        public static Postcard skipToLoginPage() {
            return build("/login/login");
        }

        public static Postcard skipToGuestAddBaby() {
            return build("/login/guestAddBaby");
        }
    }

    public static class ParentChild {
        public static Postcard skipToBedTimeSleepStoryPage() {
            return build("/parentChild/bedTimeStory");
        }

        public static Postcard skipToAlbumStoryListPage(long albumId) {
            return build("/parentChild/albumStoryList").withLong("albumId", albumId);
        }
    }

    public static class Math {
        /**
         * courseId is a long and url a string on the same Postcard.
         */
        public static Postcard skipToMathGameWeb(long courseId, String url) {
            return build("/math/gameWeb").withLong("courseId", courseId).withString("url", url);
        }

        public static Postcard skipToMathGameDetailActivity(long id) {
            return build("/math/gameDetail").withLong("id", id);
        }

        /**
         * isPre is a boolean and courseId a long extra.
         */
        public static Postcard skipToLoading(boolean isPre, long courseId) {
            return build("/math/loading").withBoolean("isPre", isPre).withLong("courseId", courseId);
        }

        public static Postcard skipToMathCourseDetailActivity(long id) {
            return build("/math/courseDetail").withLong("id", id);
        }
    }

    public static class Home {
        public static Postcard skipToArticlePage(long postId) {
            return build("/home/article").withLong("postId", postId);
        }
    }

    public static class Topic {
        public static Postcard skipToTopicPage(long topicId) {
            return build("/topic/topic").withLong("topicId", topicId);
        }

        public static Postcard skipToTopicListActivity() {
            return build("/topic/topicList");
        }
    }

    public static class Mall {
        /**
         * clickItemId is a long extra; channelCodeMall is the same key name used by the micro-page
         * route.
         */
        public static Postcard skipToDailyNew(long clickItemId, String channelCodeMall) {
            return build("/mall/dailyNew").withLong("clickItemId", clickItemId).withString("channelCodeMall", channelCodeMall);
        }

        public static Postcard skipToCart() {
            return build("/mall/cart");
        }

        /**
         * This method and skipToMallPageByUrl both target "/mall/goods". This one sets only
         * "goodsId", and the other sets only "url".
         */
        public static Postcard skipToMallPageById(long goodsId) {
            return build("/mall/goods").withLong("goodsId", goodsId);
        }

        public static Postcard skipToMallPageByUrl(String url) {
            return build("/mall/goods").withString("url", url);
        }

        /**
         * Builds the id-only Postcard first, then adds "sourceFrom".
         */
        public static Postcard skipToMallPageById(long goodsId, String sourceFrom) {
            return skipToMallPageById(goodsId).withString("sourceFrom", sourceFrom);
        }
    }

    public static class Learn {
        public static Postcard skipToLearnHomeActivityFinal(int tabIndex, boolean isActivity) {
            return build("/learn/home").withInt("tabIndex", tabIndex).withBoolean("isActivity", isActivity);
        }

        /**
         * Chains onto the two-argument variant and adds "experienceType".
         */
        public static Postcard skipToLearnHomeActivityFinal(int tabIndex, boolean isActivity, String experienceType) {
            return skipToLearnHomeActivityFinal(tabIndex, isActivity).withString("experienceType", experienceType);
        }

        public static Postcard skipToLearnHomeTransit(String from) {
            return build("/learn/homeTransit").withString("from", from);
        }

        public static Postcard skipToYearCardH5Activity(String channelCode) {
            return build("/learn/yearCard").withString("channelCode", channelCode);
        }

        /**
         * id is a long, isBuy a boolean and channelCode a string.
         */
        public static Postcard skipToGamClassDetail(long id, boolean isBuy, String channelCode) {
            return build("/learn/gamClassDetail").withLong("id", id).withBoolean("isBuy", isBuy).withString("channelCode", channelCode);
        }

        public static Postcard skipToLearnCourseDetail(long phaseId, long courseId) {
            return build("/learn/courseDetail").withLong("phaseId", phaseId).withLong("courseId", courseId);
        }

        public static Postcard skipToLearnCourseNewBorn(long courseId, long nodeId, long sourceId) {
            return build("/learn/courseNewBorn").withLong("courseId", courseId).withLong("nodeId", nodeId).withLong("sourceId", sourceId);
        }

        public static Postcard skipToLearnCourse05(long subjectId) {
            return build("/learn/course05").withLong("subjectId", subjectId);
        }

        public static Postcard skipToLearnRewardActivityList() {
            return build("/learn/rewardActivityList");
        }

        /**
         * isUser is a boolean and subscriptionId a long extra.
         */
        public static Postcard skipToUserActivityDetail(boolean isUser, long subscriptionId) {
            return build("/learn/userActivityDetail").withBoolean("isUser", isUser).withLong("subscriptionId", subscriptionId);
        }

        public static Postcard skipToLearnMusicList() {
            return build("/learn/musicList");
        }

        public static Postcard skipToLearnFirstClass() {
            return build("/learn/firstClass");
        }

        public static Postcard skipTo300BackPage(String url) {
            return build("/learn/backPage300").withString("url", url);
        }

        public static Postcard skipToSignPromotionActivity(int type, boolean fromH5) {
            return build("/learn/signPromotion").withInt("type", type).withBoolean("fromH5", fromH5);
        }

        public static Postcard skipToLearnCoursePreviewActivity(long courseId) {
            return build("/learn/coursePreview").withLong("courseId", courseId);
        }

        /**
         * finish is put as an int, not a boolean.
         */
        public static Postcard skipToLearnHomeGame(int finish) {
            return build("/learn/homeGame").withInt("finish", finish);
        }

        public static Postcard skipToSocialActivityList() {
            return build("/learn/socialActivityList");
        }

        public static Postcard skipToLearnCourseCombine(long reportId) {
            return build("/learn/courseCombine").withLong("reportId", reportId);
        }
    }

    public static class Evaluation {
        public static Postcard skipToEvaluationHome(long id) {
            return build("/evaluation/home").withLong("id", id);
        }

        public static Postcard skipToEvaluateIntroduction(String from) {
            return build("/evaluation/introduction").withString("from", from);
        }

        /**
         * reportId is a long and fromH5 a boolean; Learn.skipToSignPromotionActivity also uses the
         * "fromH5" key.
         */
        public static Postcard skipToEvaluationReportResult(long reportId, boolean fromH5) {
            return build("/evaluation/reportResult").withLong("reportId", reportId).withBoolean("fromH5", fromH5);
        }
    }

    public static class SeriesCourse {
        /**
         * Puts a long courseId, an int bizType and a string bizSymbol.
         */
        public static Postcard skipAudition(long courseId, int bizType, String bizSymbol) {
            return build("/seriesCourse/audition").withLong("courseId", courseId).withInt("bizType", bizType).withString("bizSymbol", bizSymbol);
        }

        public static Postcard skipMainLevel1(long courseId, String bizSymbol) {
            return build("/seriesCourse/level1").withLong("courseId", courseId).withString("bizSymbol", bizSymbol);
        }

        /**
         * Three long ids plus bizSymbol, in the order courseId, phaseCourseId, relaId.
         */
        public static Postcard skipMainLevel3(long courseId, long phaseCourseId, long relaId, String bizSymbol) {
            return build("/seriesCourse/level3").withLong("courseId", courseId).withLong("phaseCourseId", phaseCourseId)
                    .withLong("relaId", relaId).withString("bizSymbol", bizSymbol);
        }

        public static Postcard skipPost() {
            return build("/seriesCourse/post");
        }
    }

    public static class Search {
        public static Postcard skipToSearchPage(int type) {
            return build("/search/search").withInt("type", type);
        }
    }

    public static class Messages {
        public static Postcard skipToMessagesCenterActivity() {
            return build("/messages/center");
        }
    }

    public static class Post {
        public static Postcard skipToPostReleaseContentActivity() {
            return build("/post/releaseContent");
        }

        public static Postcard skipToLearnSignActivity(int learnSignType) {
            return build("/post/learnSign").withInt("learnSignType", learnSignType);
        }

        /**
         * Six extras: three strings, then two longs, then "type" as an int.
         */
        public static Postcard skipToPostResultActivity(String title, String content, String cover, long postId, long authorId, int type) {
            return build("/post/result").withString("title", title).withString("content", content).withString("cover", cover)
                    .withLong("postId", postId).withLong("authorId", authorId).withInt("type", type);
        }
    }
}
