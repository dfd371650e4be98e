/*
 * ARouter provider contract for the series-course module, through which other modules drive its
 * background music, audio, buy dialog and share dialog.
 */
package com.dorrotor.base_lib.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The series-course module's services, looked up through ARouter.
 */
public interface ISeriesService extends IProvider {

    void changeBackgroundMusicState(Context context, String state);

    void playAudio(String audioName);

    /**
     * courseId is a boxed Long, so the type lets callers pass null.
     */
    void showBuyAlertDialog(Activity activity, Long courseId, String bizSymbol, String pageTitle, String popupPosition, String from);

    void showShareDialog(Context context, String link, String title, String content, Bitmap bitmap,
                         String businessLine, String columnName, String position);
}
