/*
 * A full-width dialog pinned to the bottom of the screen that lists share targets and acts on the
 * one the user taps. Depending on the target, it copies the link to the clipboard, shares to
 * WeChat through the IWXService that ARouter injects, or only notifies the listener. The nested
 * Builder collects the item keys, the listener, and either bitmap or link parameters. Its build()
 * copies them into a new dialog after passing the link and mini-program page through
 * DistributionUtil with the current user id. onCreate sets up the window, views, cancel listener
 * and adapter in that order, and the adapter reports taps back through share(). WeChat results
 * arrive in shareSuccess/shareFail, which forward them to the ShareListener and dismiss the
 * dialog.
 */
package com.dorrotor.base_lib.widget.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.bean.AppConfigBean;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.DistributionUtil;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.share.adapter.ShareDelegateAdapter;
import com.dorrotor.base_lib.widget.share.adapter.ShareItemBean;
import com.dorrotor.base_lib.widget.share.adapter.ShareItemViewHolder;
import com.dorrotor.base_lib.widget.share.params.ShareBitmapParams;
import com.dorrotor.base_lib.widget.share.params.ShareLinkParams;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays three roles at once: it handles the cancel button's clicks, receives taps from the list
 * adapter, and receives results from the WeChat service.
 */
public class ShareDialog extends Dialog implements View.OnClickListener, ShareItemViewHolder.ShareItemListener, IWXService.ShareListener {

    private Button btnCancel;
    private RecyclerView rvList;
    /**
     * Keys of the targets to show, in display order; each key is also looked up in
     * ShareConstants.shareItems when tapped.
     */
    private ArrayList<String> shareItems;

    private ShareListener shareListener;

    /**
     * Chooses which of shareBitmapParams or shareLinkParams shareLinkToWX uses; it stays 0 if the
     * Builder never set either, and then neither WeChat branch runs.
     */
    @ShareType private int shareType;
    /**
     * Filled by the ARouter injection in the constructor; shareLinkToWX returns without doing
     * anything while it is null.
     */
    @Autowired IWXService wxService;

    private ShareBitmapParams shareBitmapParams;
    private ShareLinkParams shareLinkParams;

    private RelativeLayout mDistributionView;
    private TextView mDistributionText;

    /**
     * Protected so that dialogs are made through Builder.build(), which sets the fields after this
     * injection has run.
     */
    protected ShareDialog(@NonNull Context context) {
        super(context, R.style.BaseShareDialog);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog_share);
        initWindow();
        // Must run after setContentView and before initListener and initData, which use the
        // btnCancel and rvList it looks up.
        initView();
        initListener();
        initData();
    }

    private void initWindow() {
        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            //设置全屏展示
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialogWindow.setAttributes(lp);
        }
    }

    private void initView() {
        ViewStub distributionViewStub = findViewById(R.id.base_distribution_dialog_top_view_stub);

        rvList = findViewById(R.id.rv_list);
        btnCancel = findViewById(R.id.btn_cancel);

        // With no link params the distribution header is left alone, so its stub is never
        // inflated.
        if (shareLinkParams != null) {
            if (shareLinkParams.isShowDistribution()) {
                // A ViewStub can be inflated only once, so an existing header is shown again
                // instead of inflating a second time.
                if (mDistributionView == null) {
                    mDistributionView = (RelativeLayout) distributionViewStub.inflate();
                    mDistributionText = mDistributionView.findViewById(R.id.base_distribution_dialog_top_head_text);
                } else {
                    mDistributionView.setVisibility(View.VISIBLE);
                }

                AppConfigBean appConfigBean = LoginUtils.getAppConfig();
                String text = "";
                if (appConfigBean != null) {
                    text = appConfigBean.getDistShareText();
                }

                // Used when the app config is missing or gives an empty text.
                if (TextUtils.isEmpty(text)) {
                    text = "分享页面到微信，绑定你的潜在客户吧!";
                }

                mDistributionText.setText(text);
            } else {
                if (mDistributionView != null) {
                    mDistributionView.setVisibility(View.GONE);
                }
            }

        }
    }

    private void initListener() {
        btnCancel.setOnClickListener(this);
    }

    private void initData() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        rvList.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        rvList.setAdapter(delegateAdapter);

        // The dialog passes itself as the item listener, so a tap on a row ends up in share().
        ShareDelegateAdapter shareDelegateAdapter = new ShareDelegateAdapter(getContext(), this);
        shareDelegateAdapter.setShareList(shareItems);
        delegateAdapter.addAdapter(shareDelegateAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        }
    }

    /**
     * Tells the listener a share is starting, using the target's text and link, before acting on
     * the key; keys are compared case-insensitively. Example: "wxSession" calls startShare(text,
     * link) and then shareLinkToWX(0), while "qq" and "sina" only notify and log.
     */
    @Override
    public void share(String shareItem) {
        if (TextUtils.isEmpty(shareItem)) {
            return;
        }

        // An unknown key skips startShare but is still logged and matched against the branches
        // below.
        ShareItemBean shareItemBean = ShareConstants.shareItems.get(shareItem);
        if (shareItemBean != null) {
            String shareContent = shareItemBean.getText();
            if (shareListener != null) {
                // Stays empty when there are no link params, so the listener never gets null from
                // this path.
                String shareLink = "";
                if (shareLinkParams != null) {
                    shareLink = shareLinkParams.getProtectedShareLink();
                }

                shareListener.startShare(shareContent, shareLink);
            }
        }

        NLog.log("SharePresenter", "点击的分享item = " + shareItem);

        //复制链接
        if (shareItem.equalsIgnoreCase("copyLink")) {
            copyLink();
        }
        //QQ和微博分享不做处理
        else if (shareItem.equalsIgnoreCase("qq")
                || shareItem.equalsIgnoreCase("sina")) {
        }
        //微信好友分享
        else if (shareItem.equalsIgnoreCase("wxSession")) {
            shareLinkToWX(0);
        }
        //微信朋友圈分享
        else if (shareItem.equalsIgnoreCase("wxTimeline")) {
            shareLinkToWX(1);
        }
        else if (shareItem.equalsIgnoreCase("createCover")) {
            if (shareListener != null) {
                shareListener.sharePostCover(shareLinkParams != null ? shareLinkParams.getProtectedShareLink() : "");
            }
        }
    }

    /**
     * scene is 0 for a chat and 1 for moments, as share() passes them. Either WeChat call hands
     * this dialog to the service as the result listener, which leads to shareSuccess or shareFail.
     */
    private void shareLinkToWX(int scene) {
        if (wxService == null) {
            return;
        }

        if (shareType == BITMAP) {
            if (shareBitmapParams != null){
                // Sends new params built only from the stored bitmap, rather than the stored
                // params object itself.
                ShareBitmapParams params = new ShareBitmapParams(shareBitmapParams.getShareBitmap());
                wxService.shareBitmap(scene, params, this);
            }
        } else if (shareType == LINK) {
            if (shareLinkParams != null){
                wxService.shareLink(scene, shareLinkParams, this);
            }
        }
    }

    /**
     * 复制连接
     */
    private void copyLink() {
        // Clipboard and toast need link params, but the listener is told and the dialog dismissed
        // either way, with an empty link when there are no params.
        if (shareLinkParams != null){
            ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(shareLinkParams.getProtectedShareLink());
            ToastUtils.toast("复制链接成功");
        }

        if (shareListener != null) {
            shareListener.onCopyLink(shareLinkParams != null ? shareLinkParams.getProtectedShareLink() : "");
        }

        dismiss();
    }

    /**
     * Called by the WeChat service; the listener is notified first and then the dialog closes.
     */
    @Override
    public void shareSuccess() {
        if (shareListener != null) {
            shareListener.shareSuccess();
        }

        dismiss();
    }

    @Override
    public void shareFail(String err) {
        if (shareListener != null) {
            shareListener.shareFail(err);
        }

        dismiss();
    }

    /**
     * Each params setter also sets shareType, so whichever of setShareLinkParams or
     * setShareBitmapParams is called last decides the type. Example: link then bitmap gives
     * BITMAP, but shareLinkParams is kept and still used for the header and copyLink.
     */
    public static class Builder{

        private Activity activity;
        private ShareListener shareListener;
        /**
         * Starts empty rather than null, so the hide setters and the dialog's adapter always get a
         * list.
         */
        private ArrayList<String> shareItems = new ArrayList<>();

        @ShareType private int shareType;
        private ShareBitmapParams shareBitmapParams;
        private ShareLinkParams shareLinkParams;

        public Builder(Activity activity){
            this.activity = activity;
            this.shareListener = null;
        }

        /**
         * A null list is ignored and the earlier items stay; a non-null list is copied, so later
         * changes to the caller's list do not reach the builder.
         */
        public Builder setShareItemList(List<String> shareItemList){
            if (shareItemList != null){
                shareItems = new ArrayList<>();
                shareItems.addAll(shareItemList);
            }

            return this;
        }

        /**
         * Null or empty varargs leave the current items unchanged.
         */
        public Builder setShareItems(String... shareItems){
            if (shareItems != null && shareItems.length > 0){
                this.shareItems = new ArrayList<>();
                this.shareItems.addAll(Arrays.asList(shareItems));
            }

            return this;
        }

        /**
         * Removes the key from the items already set, so it has to be called after
         * setShareItems/setShareItemList; a later set replaces the list and the key comes back.
         */
        public Builder setHideWXTimeLine(boolean hide) {
            if (hide) {
                if (shareItems != null && shareItems.size() > 0){
                    this.shareItems.remove("wxTimeline");
                }
            }

            return this;
        }

        public Builder setHideCreateCover(boolean hide) {
            if (hide) {
                if (shareItems != null && shareItems.size() > 0){
                    this.shareItems.remove("createCover");
                }
            }

            return this;
        }

        public ShareLinkParams getShareLinkParams() {
            return shareLinkParams;
        }

        public Builder setShareLinkParams(ShareLinkParams shareLinkParams) {
            this.shareLinkParams = shareLinkParams;
            setShareType(LINK);
            return this;
        }

        public ShareListener getShareListener() {
            return shareListener;
        }

        public Builder setShareListener(ShareListener shareListener) {
            this.shareListener = shareListener;
            return this;
        }

        public int getShareType() {
            return shareType;
        }

        public Builder setShareType(@ShareType int shareType) {
            this.shareType = shareType;
            return this;
        }

        public ShareBitmapParams getShareBitmapParams() {
            return shareBitmapParams;
        }

        public Builder setShareBitmapParams(ShareBitmapParams shareBitmapParams) {
            this.shareBitmapParams = shareBitmapParams;
            setShareType(BITMAP);
            return this;
        }

        /**
         * The dialog receives the same ShareLinkParams object the caller passed, so the
         * distribution rewrites below change the caller's object too.
         */
        public ShareDialog build(){
            ShareDialog shareDialog = new ShareDialog(activity);
            shareDialog.shareLinkParams = this.shareLinkParams;
            if (null != shareLinkParams &&
                    !TextUtils.isEmpty(shareLinkParams.getProtectedShareLink())) {
                // The link read through getProtectedShareLink is combined with the logged-in user
                // id, and the result is stored through setShareLink.
                String shareLinkWithDistribution = DistributionUtil.getDistUrl(shareLinkParams.getProtectedShareLink(), LoginUtils.getUserId());
                shareDialog.shareLinkParams.setShareLink(shareLinkWithDistribution);
            }

            // The mini-program page path gets the same user-id rewrite, but only when it is
            // non-empty.
            if (shareLinkParams != null && !TextUtils.isEmpty(shareLinkParams.getWxAppPages())) {
                String appPageUrlWithDistribution = DistributionUtil.getDistUrl(shareLinkParams.getWxAppPages(), LoginUtils.getUserId());
                shareDialog.shareLinkParams.setWxAppPages(appPageUrlWithDistribution);
            }

            shareDialog.shareListener = this.shareListener;
            shareDialog.shareItems = this.shareItems;
            shareDialog.shareBitmapParams = this.shareBitmapParams;
            shareDialog.shareType = this.shareType;
            return shareDialog;
        }
    }

    /**
     * Source-only annotation that lets lint check shareType arguments against BITMAP and LINK; it
     * has no effect at run time.
     */
    @IntDef({BITMAP, LINK})
    @Retention(RetentionPolicy.SOURCE)
    @interface ShareType{}

    final static int BITMAP = 1;
    final static int LINK = 2;

    /**
     * startShare comes before any action, and shareSuccess/shareFail come only from WeChat
     * results. onCopyLink follows a copy, and sharePostCover is called for the "createCover" item.
     */
    public interface ShareListener{

        void startShare(String shareTitle, String shareLink);

        void shareSuccess();
        void shareFail(String err);

        void onCopyLink(String copyLink);

        void sharePostCover(String coverLink);
    }



    /**
     * Shows a toast for success and failure and ignores the other callbacks; subclass it to
     * override only what is needed.
     */
    public static class SimpleShareListener implements ShareListener{

        @Override
        public void startShare(String shareTitle, String shareLink) {

        }

        @Override
        public void shareSuccess() {
            ToastUtils.toast("分享成功");
        }

        @Override
        public void shareFail(String err) {
            ToastUtils.toast(err);
        }

        @Override
        public void onCopyLink(String copyLink) {

        }

        @Override
        public void sharePostCover(String coverLink) {

        }
    }
}
