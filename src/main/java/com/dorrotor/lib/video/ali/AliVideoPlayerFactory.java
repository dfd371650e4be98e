/*
 * Gives the video-player framework Aliyun players, an auth-token stream and a tracker builder.
 * updateRequestData replaces the stored token source and builder, so later getToken and
 * getEducationVideoTrackerBean calls return the new values.
 */
package com.dorrotor.lib.video.ali;

import android.content.Context;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;

import dyp.com.library.player.AbsVideoPlayerFactory;
import dyp.com.library.player.IVideoPlayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AliVideoPlayerFactory extends AbsVideoPlayerFactory {

    private Observable<? extends AliVideoToken> aliTokenObservable;
    private EducationTrackerBean.Builder builder;

    public AliVideoPlayerFactory(Observable<? extends AliVideoToken> token, EducationTrackerBean.Builder builder){
        this.aliTokenObservable = token;
        this.builder = builder;
    }

    @Override
    public EducationTrackerBean.Builder getEducationVideoTrackerBean() {
        return builder;
    }

    @Override
    public Observable<? extends AliVideoToken> getToken() {
        // Subscribes to the token request on the IO scheduler and delivers its result on the
        // Android main thread. Each call wraps whichever observable is stored at that moment.
        return aliTokenObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected IVideoPlayer getConcreteVideoPlayer(Context context) {
        // Each call makes a new AliPlayer that scales video to fit inside the view while keeping
        // its aspect ratio, then wraps it as an IVideoPlayer.
        AliPlayer alyPlayer = AliPlayerFactory.createAliPlayer(context);
        alyPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT); //屏幕适配
        return new AliVideoPlayerWrapper(alyPlayer);
    }

    public void updateRequestData(Observable<? extends AliVideoToken> tokenCreator, EducationTrackerBean.Builder builder) {
        aliTokenObservable = tokenCreator;
        this.builder = builder;
    }
}
