/*
 * Declares the native actions a web page can trigger, split into nested interfaces by feature area
 * so a host can implement only the groups it needs. Base is the group CoreWebViewClient hands,
 * together with the activity, to BaseH5Service, which receives each URL the WebView is about to
 * load. Every method returns void, so no answer can reach the caller through a return value.
 */
package com.dorrotor.base_lib.jsbridge.listener;

import com.dorrotor.base_lib.bean.UserFissionBean;
import com.dorrotor.base_lib.jsbridge.bean.DLNAPlayBean;
import com.dorrotor.base_lib.jsbridge.bean.EarlyCertificateBean;
import com.dorrotor.base_lib.jsbridge.bean.InvokeLoginBean;
import com.dorrotor.base_lib.jsbridge.bean.LearnLogShareBean;
import com.dorrotor.base_lib.jsbridge.bean.OnLineServiceParams;
import com.dorrotor.base_lib.jsbridge.bean.PingPayBean;
import com.dorrotor.base_lib.jsbridge.bean.PingPayMultiBean;
import com.dorrotor.base_lib.jsbridge.bean.ShareParams;
import com.dorrotor.base_lib.net.myBean.BabyInfo;

import java.util.ArrayList;

public interface OnWebViewJsActionListener {

    /**
     * The general set of page actions. The two closeWebPage overloads differ only in whether a
     * result message comes with the close.
     */
    interface Base {
        void closeWebPage(String resultMessage);

        void closeWebPage();

        void refreshCartNum();

        /**
         * Hands over a ShareParams whose postersType, commodity and pintuanV2 select the share
         * kind through its is-checks.
         */
        void notifyShareParams(ShareParams shareParams);

        void setWebViewTitle(String str);

        void addPintuanV2ShareCount();

        void enableRefresh(boolean bl);

        void openCashierPage(PingPayBean pingPayBean);

        void openCashierPageMulti(PingPayMultiBean pingPayMultiBean);

        void startShareWechat();

        void phoneBindWx();

        void openAppHomePage();

        void openMallHomePage();

        void notifyDeleteTrade();

        void openLoginPage(InvokeLoginBean loginBean);

        /**
         * The arguments are path, then the mini program id, then the style id, all strings, so
         * swapping them still compiles.
         */
        void openMiniProgram(String path, String miniProgramId, String styleId);

        void openPersonInfo(long userId);

        /**
         * Three independent flags, so the title, the toolbar and the share button can each be
         * shown or hidden separately.
         */
        void showToolBar(boolean showTitle, boolean showToolBar, boolean showShare);

        void openOnlineServicePage(OnLineServiceParams onLineServiceParams);

        void openParentChannelIndexPage();

        void openFissionPoster(UserFissionBean distributionFissionBean);

        /**
         * curIndex selects an entry of images, and both come in one call.
         */
        void openShowBigImage(int curIndex, ArrayList<String> images);

        void callShareWX();

        void callSharePYQ();

        //向H5发送webViewHeight高度
        void getWebViewHeight(int  webViewHeight);

        void showDistributionShareIcon(boolean show);

        void showDistributionShareIconNew(boolean show);

        void openNativePage(String path);

        // 获取宝宝护理音频是否播放中
        void getBabyCareAudioStatus();

        // 暂停原生音频播放
        void pauseNativePlayer();

        void initDLNA();

        void startDLNAPlay(DLNAPlayBean dlnaPlayBean);

        void startVueInstanceListener(String instanceId);

        /**
         * Id is a boxed Long, so it may be null, unlike the primitive ids used elsewhere in this
         * interface.
         */
        void giveFission(Long Id, String type);
    }


    /**
     * Parenting-area navigation. Its ids are primitive longs, so none of them can be null.
     */
    interface Parenting {
        void openFeatureListPage();

        void openFeatureDetailPage(long microLessonId);

        void openParentingKnowledgeListPage(long categoryId);

        /**
         * 新手礼包页面打开课程详情
         */
        void openRequiredParentingPage();

        void openParentingHomePage();

        void openEditBabyInfoPage(BabyInfo babyInfo);


        /**
         * 拼团跳转领取折扣页
         */
        void skipToSignPromotionPage();

        /**
         * 拼团跳转购物车
         */
        void openAddtoPayPage();
    }



    /**
     * openKnowledgePage takes six positional values, three of them ints, so the argument order
     * must match exactly.
     */
    interface Content {
        // 打开专栏详情页
        void openKnowledgePage(long columnId, long courseId, int percentage, int categoryId, String courseName, int isCancelAutoRenew);

        // 打开团购详情页
        void openGroupBuyInfo(long groupBuyActivityId);

        // 打开内容中心首页
        void openCollegeHomePage();

        // 打开已购课程
        void openBoughtCoursePage();
    }


    interface Search {
        void openSearchPage();
    }


    interface Community {
        void openCommunityHomePage();

        void openTopicListPage();

        void openTopicDetailPage(long topicId);

        void openPostDetailPage(long postId);
    }

    /**
     * Learning-area actions. openLearnHomePage takes boxed Integers, so either may be null, and
     * openLearnLogShare comes both as seven flat arguments and as a single LearnLogShareBean.
     */
    interface Learn {
        /*--------------------------------------------------------------------*/
        //渠道活动相关
        void shareQrToWechat(String url);

        void exitFromCertOrFirst(String type);

        void openInvitePage(String invitationCode);

        /*--------------------------------------------------------------------*/
        //运营 相关

        //后台可配置横向入口配置
        void operateSubPopup(boolean isShow);

        //快递页调起接口
        void operateAddressFloat(boolean isShow, int source);

        /*--------------------------------------------------------------------*/

        //学习 打开学习首页
        void openLearnHomePage(Integer learnType, Integer Index);

        //学习 打开课程详情 用于日课计划列表页
        void openLearnDetailPage(long parentCourseId, long courseId, int Index);

        //学习  分享
        void showShare(int clickPosition);

        // 开始打卡
        void socialSign(int activityClass, long activityId, String activityTitle, long businessScope);

        // 打开社交打卡 活动列表
        void openSocialActivityList();

        void openLearnCertificatePage(EarlyCertificateBean bean);

        //打开课程列表页
        void openLearnCourDetail(long parentCourseId, long courseId);

        // 学习分享 打开分享页
        void openLearnLogShare(int sharedSource, String title, long logId, String desc, String logType, String userName, long userId);

        // 学习分享 打开分享页
        void openLearnLogShare(LearnLogShareBean learnLogShareBean);

        // 新增 打开预览页
        void openLearnPreviewPage(long parentCourseId);

        // 点击'更多'按钮
        void refreshMonth(int month);

        //早教标签页  跳转月龄筛选 /  返回 @0:返回上一个页面   @1:跳转筛选选择页
        void goEarlygame(int action, int beforeAge);

        //获取游戏背景音乐播放状态
        void gameGetMusicStatus();

        /**
         * Takes only a course id, while openLearnDetailPage and openLearnCourDetail also need the
         * parent course id.
         */
        void openCourseDetail(long courseId);

        void openGamCourseSharePoster(String type, String data);

        /**
         * Four positional strings. qrPath and meta_qr_path have the same type, so swapping them
         * compiles silently.
         */
        void postWXShareNew(String type, String data, String qrPath, String meta_qr_path);

        void showLearnCertification(String certUrl, long courseId);

        /**
         * lessonIds arrives as a single string, not as a list.
         */
        void openLearnBeforeBuyPage(String lessonIds);
    }

    //精灵宝典
    interface MathBox {
        void resetMathGameToken();

        /**
         * The three ids are positional longs, followed by the isAutoOpen flag.
         */
        void openMathLoading(long challengeId, long memberLevel, long lessonId, boolean isAutoOpen);

        void openMathDetail(long lessonId, String channel);

        void openMathGameDetail(long courseId, String instanceId);
    }
    //评估中心
    interface Evaluation {
        /**
         * The evaluation type is passed as a long, not as a string key.
         */
        void openEvaluationHome(long evaluationType);
        void introClick();
    }

    /**
     * Message-area actions. checkPushOpen carries a from string, while openMessagePage takes no
     * arguments.
     */
    interface Message {
        // 打开消息首页
        void openMessagePage();

        //检查推送
        void checkPushOpen(String from);
    }
}
