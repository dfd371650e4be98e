/*
 * Adapts the app's IOnlineService, registered under an ARouter path, to the Unicorn
 * customer-service SDK. The SDK is set up through initData or config with the same options built
 * by getOptions, while init stores a Context used to read the logged-in user's nickname and id.
 * Every open-page variant funnels into openOnlineServicePageInner, which first pushes user info to
 * the SDK and then launches the service screen, optionally with a product card. The options also
 * wire SDK callbacks back into app navigation: a quick entry opens the order page and bot or
 * message links go through H5LinkSkipper.
 */
package com.ralvavan.niangaomama.online;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.service.LastMessageBean;
import com.dorrotor.base_lib.service.online.OnlineGoodsCardVO;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.OnBotEventListener;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.QuickEntry;
import com.qiyukf.unicorn.api.QuickEntryListener;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/online/service")
public class OnlineServiceImpl implements IOnlineService {
    /**
     * Set by init; the no-argument open methods pass it to LoginUtils, so init must run before
     * them.
     */
    private Context context;
    private static final String APP_KEY = "YOUR_QIYU_APP_KEY";
    private static final String APP_KEY_DEBUG = "YOUR_QIYU_DEBUG_APP_KEY";

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void initData(Application application) {
        // initData and config register the same key, option set and image loader, differing only
        // in which Unicorn entry point they call.
        Unicorn.init(application, APP_KEY, getOptions(), new OnlineImageLoader());
    }

    @Override
    public void config(Application application) {
        Unicorn.config(application, APP_KEY, getOptions(), new OnlineImageLoader());
    }

    @Override
    public void initSdk() {
        Unicorn.initSdk();
    }

    @Override
    public void openOnlineServicePage() {
        String userNickName = LoginUtils.getUserNickname(context);
        long userId = LoginUtils.getUserId(context);
        openOnlineServicePageInner(userId, userNickName, null);
    }

    @Override
    public void openOnlineServicePageWithGoodsCard(OnlineGoodsCardVO goodsCardVO) {
        String userNickName = LoginUtils.getUserNickname(context);
        long userId = LoginUtils.getUserId(context);
        openOnlineServicePageInner(userId, userNickName, goodsCardVO);
    }

    @Override
    public void openOnlineServicePage(long userId, String nickName) {
        openOnlineServicePageInner(userId, nickName, null);
    }

    /**
     * Builds the SDK user profile and consult source and opens the chat; the profile is set before
     * the activity starts so the session carries this user.
     */
    private void openOnlineServicePageInner(long userId, String nickName, OnlineGoodsCardVO goodsCardVO) {
        OnlineUserVO onlineUserVO = new OnlineUserVO();
        onlineUserVO.setUserId(userId);
        List<OnlineUserVO.OnlineOfficialUserVO> userList = onlineUserVO.getUserList();
        if (!TextUtils.isEmpty(nickName)) {
            // A freshly constructed OnlineUserVO may return a null list, so one is created before
            // adding entries.
            if (userList == null) {
                userList = new ArrayList<>();
            }
            // Extra profile fields are only sent when a nickname exists; with an empty nickname
            // the SDK receives just the numeric user id.
            userList.add(new OnlineUserVO.OnlineOfficialUserVO("real_name", nickName));
            userList.add(new OnlineUserVO.OnlineOfficialUserVO("ng_userId", String.valueOf(userId)));
            onlineUserVO.setUserList(userList);
        }
        // initUserInfo skips a zero user id and serialises the extra-field list to JSON only when
        // it is non-empty.
        initUserInfo(onlineUserVO);
        ConsultSource consultSource = new ConsultSource("", "", "");
        consultSource.quickEntryList = new ArrayList<>();
        // The quick entry id 0 is the same id that getOptions' QuickEntryListener checks to open
        // the order page.
        consultSource.quickEntryList.add(new QuickEntry(0, "发送订单", ""));
        consultSource.vipLevel = LoginUtils.geteUserVipLevel();
        //有商品卡片时带上商品信息，且不发送给机器人
        if (goodsCardVO != null) {
            ProductDetail.Builder builder = new ProductDetail.Builder();
            builder.setTitle(goodsCardVO.getTitle());
            builder.setDesc(goodsCardVO.getDesc());
            builder.setNote(goodsCardVO.getNote());
            builder.setPicture(goodsCardVO.getPicture());
            builder.setUrl(goodsCardVO.getUrl());
            builder.setAlwaysSend(true);// 包含同样链接的买家可以多次接收消息卡片
            builder.setShow(1);
            consultSource.productDetail = builder.build();
            // The card is attached to the consult source but not sent while the bot is handling
            // the conversation.
            consultSource.isSendProductonRobot = false;
        }
        // Launches with the application-wide context from BaseApplication rather than the context
        // stored by init.
        Unicorn.openServiceActivity(BaseApplication.appContext, "客服", consultSource);
    }

    /**
     * 退出客服用户
     */
    @Override
    public void logout() {
        Unicorn.logout();
    }


    /**
     * 设置用户信息
     *
     * @param onlineUserVO 用户信息
     */
    private void initUserInfo(OnlineUserVO onlineUserVO) {
        if (onlineUserVO == null) {
            return;
        }
        long userId = onlineUserVO.getUserId();
        List<OnlineUserVO.OnlineOfficialUserVO> userList = onlineUserVO.getUserList();
        YSFUserInfo userInfo = new YSFUserInfo();
        // A zero id is treated as absent and leaves the SDK's userId field unset.
        if (userId != 0) {
            userInfo.userId = String.valueOf(userId);
        }
        if (!CollectionUtils.isEmpty(userList)) {
            userInfo.data = new Gson().toJson(userList);
        }
        Unicorn.setUserInfo(userInfo);
    }


    /**
     * 更多配置项可以参考YSFOptions类中的描述
     */
    private YSFOptions getOptions() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.quickEntryListener = new QuickEntryListener() {
            @Override
            public void onClick(Context context, String sessionId, QuickEntry entry) {
                // Only id 0, the "发送订单" entry added in openOnlineServicePageInner, triggers
                // navigation; other entries are ignored.
                if (entry.getId() == 0) {
                    ARouterEx.App.skipToCustomOrder().navigation();
                }
            }
        };
        //点击机器人链接
        options.onBotEventListener = new OnBotEventListener() {
            @Override
            public boolean onUrlClick(Context context, String url) {
                if(!TextUtils.isEmpty(url)) {
                    try {
                        // Bot links that carry a targetUrl query parameter are unwrapped, and the
                        // inner URL is opened in-app; for example "...?targetUrl=X" opens X.
                        if(url.contains("targetUrl")) {
                            //解析参数
                            Uri parse = Uri.parse(url);
                            String query = parse.getQuery();
                            String originUrl = "";
                            if(query.contains("targetUrl")){
                                originUrl = parse.getQueryParameter("targetUrl");
                            }
                            if (!TextUtils.isEmpty(originUrl)) {
                                H5LinkSkipper.newInstance().skip(originUrl);
                                // Returning true reports the click as handled by the app.
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning false leaves links without a usable targetUrl to the SDK's own
                // handling.
                return false;
            }
        };
        //消息中的链接
        options.onMessageItemClickListener = (context, url) -> H5LinkSkipper.newInstance().skip(url);
        return options;
    }

    @Override
    public LastMessageBean obtainLastMessage() {
        // Returns null when the SDK has no last message; otherwise only its time and content are
        // copied.
        IMMessage message = Unicorn.queryLastMessage();
        LastMessageBean bean = null;
        if (message != null) {
            bean = new LastMessageBean();
            bean.setMessageTime(message.getTime());
            bean.setMessageContent(message.getContent());
        }

        return bean;
    }
}
