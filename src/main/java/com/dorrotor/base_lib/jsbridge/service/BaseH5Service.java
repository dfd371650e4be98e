/*
 * Handles URLs intercepted from an embedded web page. Custom-scheme URLs become commands for
 * native code, and a few other schemes and hosts are opened in outside apps. startWork is the
 * entry point: it parses the URL, turns the query string of an "ngmall" URL into a JSONObject, and
 * passes it with the host as command name to invokeCommonService. That method compares the name
 * against a long chain of literals, decodes the arguments and forwards them to the listener given
 * at construction, narrowing it with instanceof to a sub-interface where a command needs one. The
 * activity is used only to start outside activities and to show the install prompt, and most
 * failures are logged or printed rather than thrown.
 */
package com.dorrotor.base_lib.jsbridge.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.UserFissionBean;
import com.dorrotor.base_lib.education_micro_page_track.EducationMicroPageTracker;
import com.dorrotor.base_lib.event.math.MathReceiveGiftEvent;
import com.dorrotor.base_lib.jsbridge.bean.DLNAPlayBean;
import com.dorrotor.base_lib.jsbridge.bean.EarlyCertificateBean;
import com.dorrotor.base_lib.jsbridge.bean.InvokeLoginBean;
import com.dorrotor.base_lib.jsbridge.bean.LearnLogShareBean;
import com.dorrotor.base_lib.jsbridge.bean.OnLineServiceParams;
import com.dorrotor.base_lib.jsbridge.bean.PingPayBean;
import com.dorrotor.base_lib.jsbridge.bean.PingPayMultiBean;
import com.dorrotor.base_lib.jsbridge.bean.ShareParams;
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewJsActionListener;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.JSONUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.yieldtrace.YieldGoPayBean;
import com.dorrotor.base_lib.yieldtrace.YieldNodeBean;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @desc JS接口实现基类
 */
public class BaseH5Service {

    /**
     * Log tag for every NLog call in this class except the web game log, which uses its own tag.
     */
    public static final String TAG = BaseH5Service.class.getSimpleName();

    /**
     * Context for launching ACTION_VIEW intents and for building the install dialog, so it must be
     * a live activity whenever a URL is handled.
     */
    private final Activity activity;

    /**
     * Receiver of every decoded command; branches that need more than the base interface check for
     * a sub-interface first and otherwise skip the call.
     */
    private OnWebViewJsActionListener.Base onJsActionListener;

    /**
     * Both references are kept for the life of the service; nothing here replaces them afterwards.
     */
    public BaseH5Service(Activity activity,OnWebViewJsActionListener.Base onJsActionListener) {

        this.activity = activity;

        this.onJsActionListener = onJsActionListener;
    }

    /**
     * 拦截H5页面请求处理service
     *
     * @param url 拦截的url
     * @return 是否已拦截处理
     */
    public boolean startWork(String url) {

        NLog.info(TAG, "拦截的url = " + url);

        // Stays false for URLs that match none of the branches, telling the caller to let the web
        // view load the URL normally.
        boolean blocked = false;

        // Uri.parse does not validate, so malformed text still yields a Uri whose scheme or host
        // may be null; the literal-first equals calls and the host null check keep that from
        // throwing.
        Uri uri = Uri.parse(url);

        String scheme = uri.getScheme();

        String host = uri.getHost();

        String query = uri.getQuery();

        if ("ngmall".equals(scheme)) {

            JSONObject jsonObject = null;

            // Without a query the command still runs with a null argument object, which is how
            // commands such as goShareWechat or closeRefresh are sent.
            if (!TextUtils.isEmpty(query)) {
                Map<String, String> params = new HashMap<>();
                // getQueryParameter returns the first decoded value for a name, so if a key is
                // repeated in the query only its first occurrence reaches the map.
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                for (String key : queryParameterNames) {
                    String value = uri.getQueryParameter(key);
                    params.put(key, value);
                }
                // Every value is put in as a String, so nested JSON in "params" arrives as text
                // and must be parsed again by the command branch.
                jsonObject = new JSONObject(params);
            }

            // invokeCommonService catches its own exceptions, so this catch only matters for
            // anything escaping it; either way the URL counts as handled.
            try {
                invokeCommonService(host, jsonObject);
            } catch (Exception e) {
                NLog.info(TAG, "startWork -> ngmall fail = " + e.getMessage());
            }
            // Set regardless of whether the command succeeded, so a failing command URL is still
            // kept from loading in the web view.
            blocked = true;

        } else if ("alipays".equals(scheme)) {

            // blocked becomes true once goAlipay returns, either after starting the outside
            // activity or after showing the install prompt; if startActivity throws, the URL is
            // left unhandled.
            try {
                goAlipay(url);
                blocked = true;
            } catch (Exception e) {
                NLog.info(TAG, "startWork -> alipays fail = " + e.getMessage());
            }

        } else if (host != null && host.contains("idinfo.zjaic.gov.cn")) {

            // Hosts containing this text are opened by an outside viewer instead of inside the web
            // view; since goThirdPartyBrowser catches its own exceptions, this branch reports the
            // URL as handled whenever it is reached.
            try {
                goThirdPartyBrowser(url);
                blocked = true;
            } catch (Exception e) {
                NLog.info(TAG, "startWork -> idinfo fail = " + e.getMessage());
            }

        } else if ("bdnetdisk".equals(scheme)) {

            // The bdnetdisk scheme is given to whatever app can view it, with the same
            // always-handled result as the branch above.
            try {
                goThirdPartyBrowser(url);
                blocked = true;
            } catch (Exception e) {
                NLog.info(TAG, "startWork -> bdnetdisk fail = " + e.getMessage());
            }

        }

        // true means the caller must not load the URL itself.
        return blocked;
    }

    /**
     * Dispatches one command by name to the listener. Most commands read a string field "params"
     * from the argument object and parse that string into a second JSONObject before reading
     * fields, while setListener, checkPushOpen, learnShare and some channelCode lookups read
     * top-level keys instead. A few commands pass the raw argument object to
     * EducationMicroPageTracker before navigating. The branches are tested in order with the first
     * match winning, and an unknown name matches nothing and does nothing.
     */
    @SuppressWarnings("unchecked")
    private void invokeCommonService(String ngMallCmd, JSONObject jsonObject) {
        // The catch at the end of the method turns any parse or listener failure into a printed
        // stack trace, so one bad command never propagates to startWork.
        try {

            // Only logs; commands without a query arrive here with a null object and skip the log
            // line.
            if (jsonObject != null) {
                NLog.info(TAG, "invokeCommonService( " + ngMallCmd + " , " + jsonObject.toString() + " )");
            }

            if ("getWebViewHeight".equals(ngMallCmd)) {

                if (jsonObject == null) {
                    return;
                }

                // optString gives "" when "params" is missing, and new JSONObject("") throws,
                // which the outer catch absorbs.
                String params = jsonObject.optString("params");
                JSONObject json = new JSONObject(params);
                String height = json.optString("height");
                // Height comes as text, for example {"height":"480"} gives 480; a non-numeric or
                // empty value throws NumberFormatException here and is only printed, so no height
                // is reported.
                try {
                    onJsActionListener.getWebViewHeight(Integer.parseInt(height));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("goNative".equals(ngMallCmd)) {

                if (jsonObject == null) {
                    return;
                }

                // Reads the target URL from the nested params JSON; a missing url key gives "",
                // which is still passed to openNativePage.
                String params = jsonObject.optString("params");
                JSONObject json = new JSONObject(params);
                String url = json.optString("url");
                NLog.info(TAG, "goNative ->  url = " + url + " " + Thread.currentThread().getName());

                onJsActionListener.openNativePage(url);
            } else if ("showToolBar".equals(ngMallCmd)) {

                if (jsonObject == null) {
                    return;
                }

                String params = jsonObject.optString("params");
                JSONObject json = new JSONObject(params);

                // optBoolean yields false for absent or non-boolean keys, so each button stays
                // hidden unless the page sends true.
                boolean showCart = json.optBoolean("cart");
                boolean showShare = json.optBoolean("share"); // 是否显示分享按钮
                boolean showZjkefu = json.optBoolean("zjkefu"); // 是否显示客服按钮
                // Kept as a nullable Long so a missing key is distinguished from an id of 0; a
                // present but non-numeric value still becomes 0 through optLong.
                Long fissionId = null;
                if (json.has("fissionId")) {
                    fissionId = json.optLong("fissionId");
                }
                String fissionName = JSONUtils.optString(json, "fissionName");
                // giveFission runs before showToolBar and only when both the id and name are
                // present.
                if (fissionId != null && fissionName != null) {
                    onJsActionListener.giveFission(fissionId, fissionName);
                }

                onJsActionListener.showToolBar(showCart, showShare, showZjkefu);
            } else if ("shareWechat".equals(ngMallCmd)) {

                if (jsonObject == null) {
                    return;
                }

                String shareParams = jsonObject.optString("params");

                NLog.d("shareParams : " + shareParams);

                // The raw params text is kept in shareParams because the later flag checks search
                // that text, not the parsed bean.
                ShareParams params = JSONUtils.parseObject(shareParams, ShareParams.class);

                // The listener is given the parsed bean even if parsing produced null, so
                // implementations should accept null here.
                onJsActionListener.notifyShareParams(params);

                // A case-sensitive substring test on the raw JSON text; "hideDistIcon" does not
                // match because its D is upper case, so only a literal distIcon key or value
                // triggers this.
                if (shareParams.contains("distIcon")) {
                    onJsActionListener.showDistributionShareIcon(null != params && params.isDistIcon());
                }
                // showDistributionShareIconNew is called exactly once per shareWechat command,
                // with true only when the text mentions hideDistIcon and the parsed value equals
                // 1, for example {"hideDistIcon":1} gives true and {"hideDistIcon":0} or no such
                // key gives false.
                if (shareParams.contains("hideDistIcon")) {
                    if (null != params && params.getHideDistIcon() == 1) {
                        onJsActionListener.showDistributionShareIconNew(true);
                    } else {
                        onJsActionListener.showDistributionShareIconNew(false);
                    }
                } else {
                    onJsActionListener.showDistributionShareIconNew(false);
                }
            } else if ("goShareWechat".equals(ngMallCmd)) {
                // Takes no arguments, so it runs even when the URL had no query string.
                onJsActionListener.startShareWechat();
            } else if ("setH5Info".equals(ngMallCmd)) {
                if (jsonObject == null) {
                    return;
                }

                // Both the params key and the title key must exist, so a page can send setH5Info
                // without a title and leave the current one in place.
                if (jsonObject.has("params")) {
                    String params = jsonObject.optString("params");
                    JSONObject json = new JSONObject(params);
                    if (json.has("title")) {

                        String title = json.optString("title");

                        onJsActionListener.setWebViewTitle(title);

                    }
                }
            } else if ("pingPay".equals(ngMallCmd)) {

                // Unlike most branches this one does nothing rather than returning early when
                // there is no argument object, and an empty params string also skips the cashier
                // page.
                if (jsonObject != null) {
                    String params = jsonObject.optString("params");
                    if (!TextUtils.isEmpty(params)) {
                        PingPayBean pingPayBean = JSONUtils.parseObject(params, PingPayBean.class);
                        onJsActionListener.openCashierPage(pingPayBean);
                    }
                }
            } else if ("pingPayMulti".equals(ngMallCmd)) {

                if (jsonObject != null) {
                    String params = jsonObject.optString("params");
                    if (!TextUtils.isEmpty(params)) {
                        PingPayMultiBean pingPayMultiBean = JSONUtils.parseObject(params, PingPayMultiBean.class);
                        onJsActionListener.openCashierPageMulti(pingPayMultiBean);
                    }
                }
            } else if ("showLoginConfirm".equals(ngMallCmd)) {

                // Left null when the URL has no query or no params key, and openLoginPage is still
                // called, so the listener must handle a null request.
                InvokeLoginBean InvokeLoginBean = null;
                if (jsonObject != null && jsonObject.has("params")) {
                    String params = jsonObject.optString("params");
                    // Gson maps the params JSON text onto the bean; the fully qualified class name
                    // is needed because the local variable shadows the simple class name.
                    InvokeLoginBean = new Gson().fromJson(params, com.dorrotor.base_lib.jsbridge.bean.InvokeLoginBean.class);
                }

                onJsActionListener.openLoginPage(InvokeLoginBean);
            } else if ("goHomePage".equals(ngMallCmd)) {

                // The tracker receives the raw argument object, which is null when the URL had no
                // query.
                EducationMicroPageTracker.INSTANCE.handleH5ToNativeParams(jsonObject);
                onJsActionListener.openMallHomePage();
            } else if ("goAppHomePage".equals(ngMallCmd)) {
                EducationMicroPageTracker.INSTANCE.handleH5ToNativeParams(jsonObject);
                onJsActionListener.openAppHomePage();
            } else if ("goKnowledgeDetail".equals(ngMallCmd)) {

                // Missing numeric keys default to 0 through optLong and optInt; the page only
                // opens, and the tracker only records, when the listener implements Content.
                if (jsonObject != null) {
                    String params = jsonObject.optString("params");
                    JSONObject json = new JSONObject(params);
                    long courseId = json.optLong("id");
                    long itemId = json.optLong("itemId");
                    int courseStageType = json.optInt("type");
                    int sourceCode = json.optInt("sourceCode");
                    String channelCode = JSONUtils.optString(json, "channelCode");
                    int directPosition = json.optInt("directPosition");
                    Logger.d("跳转到付费详情");
                    if (onJsActionListener instanceof OnWebViewJsActionListener.Content) {
                        EducationMicroPageTracker.INSTANCE.handleH5ToNativeParams(jsonObject);
                        ((OnWebViewJsActionListener.Content) onJsActionListener).openKnowledgePage(courseId, itemId, courseStageType, sourceCode, channelCode, directPosition);
                    }
                }
            } else if ("goBack".equals(ngMallCmd)) {
                // Stays null when there is no argument object, and optString turns a missing page
                // key into "", so both cases fall to the no-argument closeWebPage.
                String page = null;
                if (jsonObject != null) {
                    String params = jsonObject.optString("params");
                    JSONObject json = new JSONObject(params);
                    page = json.optString("page");
                }

                if (!TextUtils.isEmpty(page)) {
                    onJsActionListener.closeWebPage(page);
                } else {
                    onJsActionListener.closeWebPage();
                }
            } else if ("showBigImage".equals(ngMallCmd)) {
                if (jsonObject != null) {
                    String params = jsonObject.optString("params");
                    JSONObject json = new JSONObject(params);
                    String url = json.optString("url");
                    // optJSONArray returns null when urls is absent, so the length call below
                    // throws and the outer catch drops the command.
                    JSONArray urls = json.optJSONArray("urls");
                    int count = urls.length();
                    // Defaults to 0, so the first image is shown when url matches no entry.
                    int currentIndex = 0;
                    final ArrayList<String> strings = new ArrayList<>();
                    // Empty strings are left out of the list, but currentIndex records i, the
                    // position in the original array, and a URL listed twice ends on its last
                    // occurrence.
                    for (int i = 0; i < count; i++) {
                        String s = urls.getString(i);
                        if (!TextUtils.isEmpty(s)) {
                            if (url.equals(s)) {
                                currentIndex = i;
                            }
                            strings.add(urls.getString(i));
                        }
                    }
                    // Given ["a","b","c"] with url "b" the listener receives index 1 and all three
                    // URLs.
                    onJsActionListener.openShowBigImage(currentIndex, strings);
                }
            } else if ("closeRefresh".equals(ngMallCmd)) {
                // closeRefresh and openRefresh share one listener method with opposite flags.
                onJsActionListener.enableRefresh(false);
            } else if ("openRefresh".equals(ngMallCmd)) {
                onJsActionListener.enableRefresh(true);
            }

            else if ("startPlay".equals(ngMallCmd)) {
                // Stops the native player in response to playback starting on the page.
                onJsActionListener.pauseNativePlayer();
            }

            //打开链接
            else if ("openLink".equals(ngMallCmd)) {
                // Behaves like goNative: the nested url is passed to openNativePage.
                if (jsonObject == null) {
                    return;
                }
                String params = jsonObject.optString("params");
                JSONObject json = new JSONObject(params);
                String url = json.optString("url");
                onJsActionListener.openNativePage(url);
            }
            // 用户详情
            else if ("goUserIndex".equals(ngMallCmd)) {
                if (jsonObject == null) {
                    return;
                }
                String params = jsonObject.optString("params");
                JSONObject json = new JSONObject(params);
                // The key is lower-case "userid"; a missing or non-numeric value yields 0, which
                // is still passed on.
                long userId = json.optLong("userid");
                EducationMicroPageTracker.INSTANCE.handleH5ToNativeParams(jsonObject);
                onJsActionListener.openPersonInfo(userId);
            }
            // 跳转到话题详情
            else if ("goTopicDetail".equals(ngMallCmd)) {
                if (jsonObject == null) {
                    return;
                }

                String params = jsonObject.optString("params");

                JSONObject json = new JSONObject(params);

                long topicId = json.optLong("topicid");

                // Without the Community sub-interface the topic id is read but neither tracked nor
                // opened.
                if (onJsActionListener instanceof OnWebViewJsActionListener.Community) {
                    EducationMicroPageTracker.INSTANCE.handleH5ToNativeParams(jsonObject);
                    ((OnWebViewJsActionListener.Community) onJsActionListener).openTopicDetailPage(topicId);
                }
            }
            // 跳转到帖子详情
            else if ("goPostDetail".equals(ngMallCmd)) {
                if (jsonObject == null) {
                    return;
                }

                String params = jsonObject.optString("params");

                JSONObject json = new JSONObject(params);

                long postId = json.optLong("postid");
                // The lower-case key "postid" differs from the "postId" key read by the
                // goNativePage route to the same page.
                if (onJsActionListener instanceof OnWebViewJsActionListener.Community) {
                    EducationMicroPageTracker.INSTANCE.handleH5ToNativeParams(jsonObject);
                    ((OnWebViewJsActionListener.Community) onJsActionListener).openPostDetailPage(postId);
                }
            }
            // 原生裂变海报带微信粉丝码
            else if ("goNativeFissionPoster".equals(ngMallCmd)) {
                if (jsonObject == null) {
                    return;
                }
                String params = jsonObject.optString("params");
                JSONObject json = new JSONObject(params);
                String head = JSONUtils.optString(json, "head");
                String qrcode = JSONUtils.optString(json, "qrcode");
                String baseImage = JSONUtils.optString(json, "baseImage");
                // Missing numbers and flags become 0 and false through optInt and optBoolean
                // before being copied into the bean.
                int scanNum = json.optInt("scanNum");
                boolean isFinish = json.optBoolean("isFinish");
                UserFissionBean userFissionBean = new UserFissionBean();
                userFissionBean.setHead(head);
                userFissionBean.setQrcode(qrcode);
                userFissionBean.setBaseImage(baseImage);
                userFissionBean.setScanNum(scanNum);
                userFissionBean.setIsFinish(isFinish);
                onJsActionListener.openFissionPoster(userFissionBean);
            }

            //测评介绍
            else if ("atEvaluationIntroduce".equals(ngMallCmd)) {

                NLog.info(TAG, "atEvaluationIntroduce = action");

                // Has no arguments of its own; the tracker receives the raw object, which may be
                // null.
                if (onJsActionListener instanceof OnWebViewJsActionListener.Evaluation) {
                    EducationMicroPageTracker.INSTANCE.handleH5ToNativeParams(jsonObject);
                    ((OnWebViewJsActionListener.Evaluation) onJsActionListener).introClick();
                }
            }

            // 添加事件监听
            else if ("setListener".equals(ngMallCmd)) {


                if (jsonObject == null) {
                    return;
                }
                // The callback name comes from the top-level object, a query key named callback,
                // not from the nested params JSON.
                String callback = JSONUtils.optString(jsonObject, "callback");
                onJsActionListener.startVueInstanceListener(callback);
            }

            // 数学游戏token重置
            else if ("resetGameToken".equals(ngMallCmd)) {

                if (jsonObject == null) {
                    return;
                }

                String params = jsonObject.optString("params");
                JSONObject json = new JSONObject(params);

                String bizSymbol = JSONUtils.optString(json, "bizSymbol");

                // Only the exact bizSymbol "math_game" resets the token; any other value, or a
                // listener without MathBox, makes this a no-op.
                boolean isMathGame = "math_game".equals(bizSymbol);

                if (isMathGame && onJsActionListener instanceof OnWebViewJsActionListener.MathBox) {
                    ((OnWebViewJsActionListener.MathBox) onJsActionListener).resetMathGameToken();
                }

            }

            // 检查推送权限
            else if ("checkPushOpen".equals(ngMallCmd)) {

                if (jsonObject == null) {
                    return;
                }

                // Reads the callback from the top-level query parameters like setListener, and
                // only MathBox is not involved here; Message listeners answer it.
                String callback = jsonObject.optString("callback");

                if (onJsActionListener instanceof OnWebViewJsActionListener.Message) {

                    ((OnWebViewJsActionListener.Message) onJsActionListener).checkPushOpen(callback);
                }

            }

            // 跳转到原生页面
            else if ("goNativePage".equals(ngMallCmd)){
                if (jsonObject == null) {
                    return;
                }
                // Arguments are nested three levels deep: params text holds androidParams text,
                // which holds target and a params object, for example
                // params={"androidParams":"{\"target\":\"PostDetailPage\",\"params\":{\"postId\":9}}"}.
                // An empty string at either level ends the command quietly.
                String params = jsonObject.optString("params");
                if (TextUtils.isEmpty(params)) return;
                String androidParams = new JSONObject(params).optString("androidParams");
                if (TextUtils.isEmpty(androidParams)) return;
                JSONObject goNativeJsonParams = new JSONObject(androidParams);
                String target = goNativeJsonParams.optString("target");
                // optJSONObject returns null when the inner params key is absent or not an object,
                // which is why most cases below check it before reading fields.
                JSONObject paramsJsonObject = goNativeJsonParams.optJSONObject("params");
                NLog.info(TAG, "goNativeJsonParams = " + goNativeJsonParams.toString());

                // Recorded for every goNativePage call, before the target is known to be supported
                // or the listener able to open it.
                EducationMicroPageTracker.INSTANCE.handleH5ToNativeParams(jsonObject);

                // Converts the target name to a case number; unmatched targets keep -1 and, like
                // any number without a case below, fall to default and do nothing.
                int type = -1;
                //跳转到编辑信息页
                if ("EditBabyInfoPage".equals(target)) {
                    type = 0;
                    //跳转到付费页
                }else if ("fetchEarlyBuPay".equals(target)){
                    type = 1;
                }else if ("fetchEarlySjShare".equals(target)){
                    type = 27;
                    //早教机活动列表
                }else if ("fetchEarlyActList".equals(target)){
                    type = 2;
                    //帖子详情
                }else if ("PostDetailPage".equals(target)){
                    type = 3;
                    //话题详情
                }else if ("TopicDetailPage".equals(target)){
                    type = 4;
                    //成长特辑
                }else if ("ListPage".equals(target)){
                    type = 5;
                    //亲子
                }else if ("KnowledagePage".equals(target)){
                    type = 6;
                    //特征详情
                }else if ("FeatureDetailPage".equals(target)){
                    type = 7;
                    //话题列表
                }else if ("TopicListPage".equals(target)){
                    type = 8;
                    //育儿必修
                }else if ("RequiredParentingPage".equals(target)){
                    type = 9;
                    //学院首页
                }else if ("CollegeHomePage".equals(target)){
                    type = 10;
                    //社区首页
                }else if ("CommunityHomePage".equals(target)){
                    type = 11;
                    //已购页
                }else if ("BoughtCoursePage".equals(target)){
                    type = 12;
                    //搜索
                }else if ("SearchPage".equals(target)){
                    type = 13;
                    //消息列表页
                }else if ("MessagePage".equals(target)){
                    type = 14;
                    //育儿首页
                }else if ("ParentingHomePage".equals(target)){
                    type = 15;
                    //育儿知识列表
                }else if ("ParentingKnowledgeListPage".equals(target)){
                    type = 16;
                    //课程预览
                }else if ("LearnPreviewCoursePage".equals(target)){
                    type = 17;
                    //学习首页
                }else if ("LearnHomePage".equals(target)){
                    type = 18;
                    //学习购前页面
                }else if ("LearnBeforeBuyPage".equals(target)){
                    type = 19;
                    //学习详情页
                }else if ("LearnDetailPage".equals(target)){
                    type = 20;
                    //团购卡片页
                }else if ("goGroupBuyInfo".equals(target)) {
                    type = 21;
                } else if ("onLineServicePage".equals(target)) {
                    type = 22;
                } else if ("fetchEvaluationReport".equals(target)) {
                    type = 23;
                } else if ("mathLearn".equals(target)) {
                    type = 24;
                } else if ("mathDetail".equals(target)) {
                    type = 25;
                } else if ("mathGameDetail".equals(target)) {
                    type = 26;
                }
                else if ("HomeMallPage".equals(target)) {
                    type = 28;
                }
                else if ("phoneBindWx".equals(target)) {
                    type = 29;
                }
                else if ("ParentChanelIndexPage".equals(target)) {
                    type = 30;
                }
                else if ("fetchEarlyAllGam".equals(target)) {
                    type = 31;
                } else if ("fetchEarlyCourseDetail".equals(target)) {
                    type = 32;
                }
                // Each case opens its page only when the listener implements the needed
                // sub-interface; a return inside a case ends the whole method, not just the
                // switch.
                switch (type){
                    case 0:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.Parenting && paramsJsonObject != null) {
                            String babyInfoStr = paramsJsonObject.optString("babyInfo");
                            // An empty babyInfo field ends the command without opening the edit
                            // page.
                            if (TextUtils.isEmpty(babyInfoStr)) return;
                            BabyInfo babyInfo = JSONUtils.parseObject(babyInfoStr, BabyInfo.class);
                            ((OnWebViewJsActionListener.Parenting) onJsActionListener).openEditBabyInfoPage(babyInfo);
                        }
                        break;
                    case 1:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.Parenting) {
                            ((OnWebViewJsActionListener.Parenting) onJsActionListener).openAddtoPayPage();
                        }
                        break;
                    case 2:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.Parenting) {
                            ((OnWebViewJsActionListener.Parenting) onJsActionListener).skipToSignPromotionPage();
                        }
                        break;
                    case 3:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.Community && paramsJsonObject != null) {
                            // A missing or zero postId is treated as absent and opens nothing;
                            // case 4 applies the same rule to topicId.
                            long postId = paramsJsonObject.optLong("postId");
                            if (postId == 0) return;
                            ((OnWebViewJsActionListener.Community) onJsActionListener).openPostDetailPage(postId);
                        }
                        break;
                    case 4:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.Community && paramsJsonObject != null) {
                            long topicId = paramsJsonObject.optLong("topicId");
                            if (topicId == 0) return;
                            ((OnWebViewJsActionListener.Community) onJsActionListener).openTopicDetailPage(topicId);
                        }
                        break;
                    case 5:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.Parenting) {
                            ((OnWebViewJsActionListener.Parenting) onJsActionListener).openFeatureListPage();
                        }
                        break;
                    case 7:
                        // A themeId of 0, including a missing key, ends the command without
                        // opening the detail page.
                        if(onJsActionListener instanceof OnWebViewJsActionListener.Parenting && paramsJsonObject != null) {
                            long themeId = paramsJsonObject.optLong("themeId");
                            if (themeId == 0) return;
                            ((OnWebViewJsActionListener.Parenting) onJsActionListener).openFeatureDetailPage(themeId);
                        }
                        break;
                    case 8:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.Community) {
                            ((OnWebViewJsActionListener.Community) onJsActionListener).openTopicListPage();
                        }
                        break;
                    case 9:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.Parenting) {
                            ((OnWebViewJsActionListener.Parenting) onJsActionListener).openRequiredParentingPage();
                        }
                        break;
                    case 10:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.Content) {
                            ((OnWebViewJsActionListener.Content) onJsActionListener).openCollegeHomePage();
                        }
                        break;
                    case 11:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.Community) {
                            ((OnWebViewJsActionListener.Community) onJsActionListener).openCommunityHomePage();
                        }
                        break;
                    case 12:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.Content) {
                            ((OnWebViewJsActionListener.Content) onJsActionListener).openBoughtCoursePage();
                        }
                        break;
                    case 13:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.Search) {
                            ((OnWebViewJsActionListener.Search) onJsActionListener).openSearchPage();
                        }
                        break;
                    case 14:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.Message) {
                            ((OnWebViewJsActionListener.Message) onJsActionListener).openMessagePage();
                        }
                        break;
                    case 15:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.Parenting) {
                            ((OnWebViewJsActionListener.Parenting) onJsActionListener).openParentingHomePage();
                        }
                        break;
                    case 16:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.Parenting) {
                            // -1 is passed when there is no params object or no tagId key, so the
                            // listener can tell an unspecified tag from tag 0.
                            long tagId = -1;
                            if (paramsJsonObject != null) tagId = paramsJsonObject.optLong("tagId",-1);
                            ((OnWebViewJsActionListener.Parenting) onJsActionListener).openParentingKnowledgeListPage(tagId);
                        }
                        break;
                    case 17:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.Learn && paramsJsonObject != null) {
                            long subjectId = paramsJsonObject.optLong("subjectId");
                            ((OnWebViewJsActionListener.Learn) onJsActionListener).openLearnPreviewPage(subjectId);
                        }
                        break;
                    case 18:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.Learn) {
                            // Defaults apply both when params is missing and when a key is
                            // missing, for example {"activityIndex":3} opens tab 2 with activity
                            // index 3.
                            int tabIndex = 2;
                            int activityIndex = 0;
                            if (paramsJsonObject != null) {
                                tabIndex = paramsJsonObject.optInt("tabIndex",2);
                                activityIndex = paramsJsonObject.optInt("activityIndex", 0);
                            }
                            ((OnWebViewJsActionListener.Learn) onJsActionListener).openLearnHomePage(tabIndex,activityIndex);
                        }
                        break;
                    case 19:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.Learn) {
                            // The zjChannelCode value is passed as the stage item code; this case
                            // does not check paramsJsonObject for null before the JSONUtils call.
                            String knowledgeStageItemCode = JSONUtils.optString(paramsJsonObject, "zjChannelCode");
                            ((OnWebViewJsActionListener.Learn) onJsActionListener).openLearnBeforeBuyPage(knowledgeStageItemCode);
                        }
                        break;
                    case 20:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.Learn && paramsJsonObject != null) {
                            long subjectId = paramsJsonObject.optLong("subjectId");
                            long courseId = paramsJsonObject.optLong("courseId");
                            // The isBuy value is passed as the third argument, which the listener
                            // receives as its tab index.
                            int tabIndex = paramsJsonObject.optInt("isBuy");
                            ((OnWebViewJsActionListener.Learn) onJsActionListener).openLearnDetailPage(subjectId,courseId,tabIndex);
                        }
                        break;
                    case 21:
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Content && paramsJsonObject != null) {
                            // -1 is the default for a missing groupBuyId and means nothing is
                            // opened; 0 is passed through.
                            long groupBuyId = paramsJsonObject.optLong("groupBuyId",-1);
                            if (groupBuyId != -1) {
                               ((OnWebViewJsActionListener.Content) onJsActionListener).openGroupBuyInfo(groupBuyId);
                            }
                        }
                        break;
                    case 22:
                        if (onJsActionListener != null) {
                            // Parses the whole inner params object into the bean; this case needs
                            // only the base listener interface.
                            OnLineServiceParams onLineServiceParams = JSONUtils.parseObject(paramsJsonObject, OnLineServiceParams.class);
                            onJsActionListener.openOnlineServicePage(onLineServiceParams);
                        }
                        break;
                    case 23:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.Evaluation && paramsJsonObject != null) {
                            long id = paramsJsonObject.optLong("id",-1);
                            if (id != -1) {
                                ((OnWebViewJsActionListener.Evaluation) onJsActionListener).openEvaluationHome(id);
                            }
                        }
                        break;
                    case 24:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.MathBox && paramsJsonObject != null) {
                            long courseId = paramsJsonObject.optLong("courseId");
                            long courseNodeId = paramsJsonObject.optLong("courseNodeId");
                            // The receive id is read from the topicId key.
                            long receiveId = paramsJsonObject.optLong("topicId");
                            String fromPage = paramsJsonObject.optString("fromPage");
                            if (courseId != -1 && courseNodeId != -1) {
                                // optString never returns null, so equals is safe here; the
                                // "mathbox-receive" origin closes the web page first, opens
                                // loading with the final flag true, posts MathReceiveGiftEvent on
                                // the default EventBus, and returns.
                                if (fromPage.equals("mathbox-receive")) {
                                    onJsActionListener.closeWebPage();
                                    ((OnWebViewJsActionListener.MathBox) onJsActionListener).openMathLoading(courseId, courseNodeId,receiveId,true);
                                    EventBus.getDefault().post(new MathReceiveGiftEvent());
                                    return;
                                }
                                ((OnWebViewJsActionListener.MathBox) onJsActionListener).openMathLoading(courseId, courseNodeId,receiveId,false);
                            }
                        }
                        break;
                    case 25:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.MathBox && paramsJsonObject != null) {
                            long courseId = paramsJsonObject.optLong("courseId");
                            // channelCode is taken from the inner params object when it has that
                            // key, otherwise from the top-level argument object; case 26 uses the
                            // same fallback.
                            String channelCode = JSONUtils.optString(paramsJsonObject.has("channelCode") ? paramsJsonObject : jsonObject, "channelCode");
                            if (courseId != -1) {
                                ((OnWebViewJsActionListener.MathBox) onJsActionListener).openMathDetail(courseId, channelCode);
                            }
                        }
                        break;
                    case 26:
                        if(onJsActionListener instanceof OnWebViewJsActionListener.MathBox && paramsJsonObject != null) {
                            long courseId = paramsJsonObject.optLong("courseId");
                            String channelCode = JSONUtils.optString(paramsJsonObject.has("channelCode") ? paramsJsonObject : jsonObject, "channelCode");
                            if (courseId != -1) {
                                ((OnWebViewJsActionListener.MathBox) onJsActionListener).openMathGameDetail(courseId,channelCode);
                            }
                        }
                        break;
                    case 27:
                        if(paramsJsonObject != null) {
                            String qrcode = paramsJsonObject.optString("codeUrl");
                            String baseImage = paramsJsonObject.optString("baseImage");
                            ((OnWebViewJsActionListener.Learn) onJsActionListener).openGamCourseSharePoster(qrcode, baseImage);
                        }
                        break;
                    // Placing default among the cases is legal in Java; a switch jumps straight to
                    // the matching case label, so cases 28 to 32 are still reachable.
                    default:
                        break;
                    case 28:
                        if (onJsActionListener != null) {
                            onJsActionListener.openMallHomePage();
                        }
                        break;
                    case 29:
                        if (onJsActionListener != null) {
                            onJsActionListener.phoneBindWx();
                        }
                        break;
                    case 30:
                        if (onJsActionListener != null) {
                            onJsActionListener.openParentChannelIndexPage();
                        }
                        break;
                    case 31:
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Learn) {
                            ((OnWebViewJsActionListener.Learn) onJsActionListener).openSocialActivityList();
                        }
                        break;
                    case 32:
                        if (paramsJsonObject != null){
                            long subjectId = paramsJsonObject.optLong("subjectId");
                            long courseId = paramsJsonObject.optLong("courseId");
                            ((OnWebViewJsActionListener.Learn) onJsActionListener).openLearnCourDetail(subjectId,courseId);
                        }
                        break;
                }

            }
            //学习-分享
            else if ("learnShare".equals(ngMallCmd)) {
                // location is a top-level key, defaulting to 0 when absent or when no argument
                // object was sent.
                int location = 0;
                if (jsonObject != null) location = jsonObject.optInt("location",0);
                if (onJsActionListener instanceof OnWebViewJsActionListener.Learn) {
                    ((OnWebViewJsActionListener.Learn) onJsActionListener).showShare(location);
                }
            }
            //显示结营证书
            else if ("showLearnCertificate".equals(ngMallCmd)) {
                if(onJsActionListener instanceof OnWebViewJsActionListener.Learn) {

                    if (jsonObject == null) {
                        return;
                    }

                    String params = jsonObject.optString("params");
                    JSONObject json = new JSONObject(params);
                    String babyName = json.optString("babyName");
                    // A missing familyCount becomes 0 and a missing babyName becomes "".
                    long familyCount = json.optLong("familyCount");
                    ((OnWebViewJsActionListener.Learn) onJsActionListener).showLearnCertification(babyName, familyCount);
                }
            }
            //跳转结营证书页面
            else if ("fetchEarlyCertificate".equals(ngMallCmd)) {
                if(onJsActionListener instanceof OnWebViewJsActionListener.Learn) {
                    if (jsonObject == null) return;
                    // The params text is parsed straight into the certificate bean without an
                    // intermediate JSONObject.
                    EarlyCertificateBean earlyCertificateBean = JSONUtils.parseObject(jsonObject.optString("params"), EarlyCertificateBean.class);
                    ((OnWebViewJsActionListener.Learn) onJsActionListener).openLearnCertificatePage(earlyCertificateBean);
                }
            }
            //邀请
            else if ("fetchEarlyInvite".equals(ngMallCmd)){
                if(onJsActionListener instanceof OnWebViewJsActionListener.Learn) {
                    if (jsonObject == null) return;
                    String params = jsonObject.optString("params");
                    JSONObject json = new JSONObject(params);
                    // The value under "key" is passed to openInvitePage as the phases argument.
                    String phases = json.optString("key");
                    ((OnWebViewJsActionListener.Learn) onJsActionListener).openInvitePage(phases);
                }
            }
            //生长日志分享
            else if ("fetchEarlyLogShare".equals(ngMallCmd)){
                if(onJsActionListener instanceof OnWebViewJsActionListener.Learn) {
                    if (jsonObject == null) return;
                    LearnLogShareBean logShareBean = JSONUtils.parseObject(jsonObject.optString("params"), LearnLogShareBean.class);
                    ((OnWebViewJsActionListener.Learn) onJsActionListener).openLearnLogShare(logShareBean);
                }
            }
            //小游戏
            else if ("goEarlygame".equals(ngMallCmd)){
                if(onJsActionListener instanceof OnWebViewJsActionListener.Learn) {
                    if (jsonObject == null) return;
                    String params = jsonObject.optString("params");
                    JSONObject json = new JSONObject(params);
                    // Read with JSONUtils from the "onTrail" key; the tracker is called only when
                    // the listener implements Learn.
                    int trial = JSONUtils.optInt(json, "onTrail");
                    int closePage = JSONUtils.optInt(json, "closePage");
                    EducationMicroPageTracker.INSTANCE.handleH5ToNativeParams(jsonObject);
                    ((OnWebViewJsActionListener.Learn) onJsActionListener).goEarlygame(trial, closePage);
                }
            }

            else if("operateAddressFloat".equals(ngMallCmd)) {
                // This branch and those after it through refreshMonth read params and cast to
                // Learn directly, so failures here end up in the method-wide catch.
                String params = jsonObject.optString("params");
                JSONObject json = new JSONObject(params);
                boolean isOpen = json.optBoolean("open");
                int physicalMonth = json.optInt("physicalMonth");
                ((OnWebViewJsActionListener.Learn) onJsActionListener).operateAddressFloat(isOpen, physicalMonth);
            }
            else if ("operateSubPopup".equals(ngMallCmd)){
                String params = jsonObject.optString("params");
                JSONObject json = new JSONObject(params);
                boolean isOpen = json.optBoolean("open");
                ((OnWebViewJsActionListener.Learn) onJsActionListener).operateSubPopup(isOpen);
            } else if ("fetchEarlyStartWechat".equals(ngMallCmd)) {
                String params = jsonObject.optString("params");
                JSONObject json = new JSONObject(params);
                String imgData = json.optString("qrcode");
                ((OnWebViewJsActionListener.Learn) onJsActionListener).shareQrToWechat(imgData);
            } else if ("postWXShareNew".equals(ngMallCmd)) {
                String params = jsonObject.optString("params");
                JSONObject json = new JSONObject(params);
                String imgUrl = json.optString("imgUrl");
                String title = json.optString("title");
                String link = json.optString("link");
                String desc = json.optString("desc");
                ((OnWebViewJsActionListener.Learn) onJsActionListener).postWXShareNew(imgUrl, title, link, desc);
            } else if ("goNativeSocialDaka".equals(ngMallCmd)) {
                String params = jsonObject.optString("params");
                JSONObject json = new JSONObject(params);
                int type = json.optInt("type");
                long courseId = json.optLong("courseId");
                String title = json.optString("title");
                long topicId = json.optLong("topicId");
                EducationMicroPageTracker.INSTANCE.handleH5ToNativeParams(jsonObject);
                ((OnWebViewJsActionListener.Learn) onJsActionListener).socialSign(type, courseId, title, topicId);
            } else if ("goNativeStudy".equals(ngMallCmd)) {
                String params = jsonObject.optString("params");
                JSONObject json = new JSONObject(params);
                long subjectId = json.optLong("subjectId");
                ((OnWebViewJsActionListener.Learn) onJsActionListener).openCourseDetail(subjectId);
            } else if ("gameGetMusicStatus".equals(ngMallCmd)) {
                ((OnWebViewJsActionListener.Learn) onJsActionListener).gameGetMusicStatus();
            } else if ("refreshMonth".equals(ngMallCmd)) {
                String params = jsonObject.optString("params");
                JSONObject json = new JSONObject(params);
                int month = json.optInt("month");
                ((OnWebViewJsActionListener.Learn) onJsActionListener).refreshMonth(month);
            } else if ("openMiniProgram".equals(ngMallCmd)) {
                String params = jsonObject.optString("params");
                JSONObject json = new JSONObject(params);
                String appId = json.optString("appId");
                String miniProgramCode = json.optString("miniProgramCode");
                String miniProgramPath = json.optString("miniProgramPath");
                onJsActionListener.openMiniProgram(appId, miniProgramCode, miniProgramPath);
            } else if ("initDLNA".equals(ngMallCmd)) {
                onJsActionListener.initDLNA();
            } else if ("startDLNAPlay".equals(ngMallCmd)) {
                // The params text is mapped straight onto the DLNA play bean and handed to the
                // listener.
                DLNAPlayBean dlnaPlayBean = JSONUtils.parseObject(jsonObject.optString("params"), DLNAPlayBean.class);
                onJsActionListener.startDLNAPlay(dlnaPlayBean);
            } else if ("callSharePYQ".equals(ngMallCmd)) {
                onJsActionListener.callSharePYQ();
            } else if ("callShareWX".equals(ngMallCmd)) {
                onJsActionListener.callShareWX();
            } else if ("getBabyCareAudioStatus".equals(ngMallCmd)) {
                onJsActionListener.getBabyCareAudioStatus();
            } else if ("goThirdPartyBrowser".equals(ngMallCmd)) {
                // Wrapped in its own try so a parse failure is printed here; goThirdPartyBrowser
                // also catches failures from starting the activity.
                try {
                    String params = jsonObject.optString("params");
                    JSONObject json = new JSONObject(params);
                    goThirdPartyBrowser(json.optString("url"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("recordYieldNode".equals(ngMallCmd)) {
                try {
                    // The parsed bean records itself; the yield node and go-pay commands differ
                    // only in the bean type.
                    JSONUtils.parseObject(jsonObject.optString("params"), YieldNodeBean.class).record();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("recordYieldGoPay".equals(ngMallCmd)) {
                try {
                    JSONUtils.parseObject(jsonObject.optString("params"), YieldGoPayBean.class).record();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("printLog".equals(ngMallCmd)) {
                try {
                    String params = jsonObject.optString("params");
                    JSONObject json = new JSONObject(params);
                    // Messages from the page's game are written under the fixed tag "WebGameLog",
                    // and a params object without a message key logs nothing.
                    if (json.has("message")) {
                        NLog.info("WebGameLog", json.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if ("exitFromCertOrFirst".equals(ngMallCmd)) {
                try {
                    if(onJsActionListener instanceof OnWebViewJsActionListener.Learn) {

                        if (jsonObject == null) {
                            return;
                        }

                        // The params value is passed on as raw text, not parsed.
                        String param = jsonObject.optString("params");
                        ((OnWebViewJsActionListener.Learn) onJsActionListener).exitFromCertOrFirst(param);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if ("pintuanV2ShareCountAdd".equals(ngMallCmd)) {
                onJsActionListener.addPintuanV2ShareCount();
            }
            else if ("refreshCartNum".equals(ngMallCmd)) {
                onJsActionListener.refreshCartNum();
            }
            else if ("notifyDeleteTrade".equals(ngMallCmd)) {
                onJsActionListener.notifyDeleteTrade();
            }

        } catch (Exception e) {
            // Final catch for every command, so the caller never sees a failure from this method.
            e.printStackTrace();
        }
    }

    /**
     * Opens the alipays URL in the app that registered the scheme; when none is installed it asks
     * the user instead. startActivity failures propagate to startWork, which then leaves the URL
     * unhandled.
     */
    private void goAlipay(final String alipayUrl) throws Exception {

        // Querying first avoids sending an intent that no activity can resolve.
        if (hasApplication()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Concatenating with "" makes a null URL become the text "null" instead of passing
            // null to Uri.parse.
            intent.setData(Uri.parse("" + alipayUrl));
            activity.startActivity(intent);
        }else {
            // Confirming opens the download page in an outside browser; the other button only
            // dismisses. Nothing waits for the answer, so goAlipay returns as soon as the dialog
            // is shown.
            new AlertDialog.Builder(activity).setMessage("是否下载并安装支付宝?").setPositiveButton("好的", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    goThirdPartyBrowser("https://m.alipay.com");
                }
            }).setNegativeButton("算了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    paramDialogInterface.dismiss();
                }
            }).show();
        }
    }

    /**
     * Reports whether at least one activity resolves a VIEW intent for the alipays scheme, using
     * the application context so no activity is needed for the query.
     */
    private boolean hasApplication() throws Exception {
        PackageManager manager = BaseApplication.appContext.getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        // GET_RESOLVED_FILTER only adds filter details to each result; the decision rests on the
        // number of matches.
        List list = manager.queryIntentActivities(action,  PackageManager.GET_RESOLVED_FILTER);
        return CollectionUtils.size(list) > 0;
    }

    /**
     * Hands a URL to whichever app handles ACTION_VIEW for it. Failures such as no matching
     * activity are printed, not thrown, so callers cannot tell whether anything opened.
     */
    private void goThirdPartyBrowser(final String url){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
