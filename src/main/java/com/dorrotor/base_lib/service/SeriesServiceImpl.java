/*
 * Serves the series-course service calls by handing each one to a helper: music toggling and
 * button sounds go to SeriesCourseMusicUtils, purchases to SeriesCourseBilling, and sharing to a
 * ShareDialog whose chosen method is reported through Tracker.Share. The only state is the most
 * recent ShareDialog, which its own listener reads back to dismiss it.
 */
package com.dorrotor.base_lib.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;
import com.dorrotor.base_lib.utils.SeriesCourseMusicUtils;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.base_lib.widget.share.params.ShareLinkParams;
import com.ralvavan.billing.SeriesCourseBilling;

/**
 * The app's ISeriesService for the Flutter series-course pages: the share sheet, the background-music
 * switch, the button sounds (raw resources by name) and the course purchase (the billing stand-in).
 */
@Route(path = "/series/service")
public class SeriesServiceImpl implements ISeriesService {

    /** The state that turns the background music on; any other state turns it off. */
    private static final String MUSIC_ON = "1";

    /**
     * Set by every showShareDialog call and read by the listener only when a share starts, so it
     * refers to the dialog shown most recently.
     */
    private ShareDialog shareDialog;

    /**
     * Nothing to prepare; every method reads what it needs at call time.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void changeBackgroundMusicState(Context context, String state) {
        // When the switch may not be toggled, the request is ignored and the current music state
        // stays.
        if (SeriesCourseMusicUtils.INSTANCE.getCanToggleMusicStateSwitch()) {
            // A null state compares unequal to MUSIC_ON and so turns the music off.
            SeriesCourseMusicUtils.INSTANCE.toggleBgMusicSwitch(context, MUSIC_ON.equals(state));
        }
    }

    @Override
    public void playAudio(String audioName) {
        // Uses the application context, so sounds can play without an Activity.
        Context context = BaseApplication.appContext;
        // audioName is a file name under res/raw without its extension; getIdentifier returns 0
        // when nothing matches.
        int rawResId = context.getResources().getIdentifier(audioName, "raw", context.getPackageName());
        // An unknown name plays nothing and raises no error.
        if (rawResId != 0) {
            SeriesCourseMusicUtils.INSTANCE.playMusicOnButtonClick(context, rawResId);
        }
    }

    @Override
    public void showBuyAlertDialog(Activity activity, Long courseId, String bizSymbol, String pageTitle, String popupPosition, String from) {
        SeriesCourseBilling.show(activity, courseId, bizSymbol);
    }

    @Override
    public void showShareDialog(Context context, String link, String title, String content, Bitmap bitmap,
                                String businessLine, String columnName, String position) {
        // The context is cast to Activity, so callers must pass an Activity or the cast throws
        // ClassCastException.
        shareDialog = new ShareDialog.Builder((Activity) context)
                .setShareItems("wxSession", "wxTimeline", "copyLink")
                .setShareLinkParams(new ShareLinkParams(title, content, link, bitmap))
                .setShareListener(new ShareDialog.SimpleShareListener() {
                    @Override
                    public void startShare(String shareMethod, String shareLink) {
                        // shareLink is the link the dialog reports for the chosen method, and it
                        // is sent as share_url.
                        Tracker.Share.shareCommodity(new CommonShareBean.Builder()
                                .businessLine(businessLine)
                                .columnName(columnName)
                                .position(position)
                                .shareMethod(shareMethod)
                                .shareUrl(shareLink)
                                .build());
                        // Closes the sheet once the share starts and is tracked.
                        shareDialog.dismiss();
                    }
                })
                .build();
        shareDialog.show();
    }
}
