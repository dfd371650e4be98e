/*
 * Builds one AliVideoPlayerFactory lazily from the token stream and tracker builder that
 * subclasses supply. Every later createPlayer call returns that same instance.
 */
package com.dorrotor.lib.video.ali;

import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.lib.video.expand.IVideoPlayerCreator;

import dyp.com.library.player.IVideoPlayerFactory;

import io.reactivex.Observable;

public abstract class AliVideoPlayerCreator implements IVideoPlayerCreator {

    private AliVideoPlayerFactory aliVideoPlayerFactory = null;

    public AliVideoPlayerCreator(){

    }

    @Override
    public IVideoPlayerFactory createPlayer() {
        // The two abstract suppliers are called only on the first createPlayer call, so later
        // request data must go through updateRequestData.
        if (aliVideoPlayerFactory == null){
            aliVideoPlayerFactory = new AliVideoPlayerFactory(
                    createAliPlayToken(),
                    getEducationVideoTrackerBean()
            );
        }
        return aliVideoPlayerFactory;
    }

    public abstract Observable<? extends AliVideoToken> createAliPlayToken();

    public abstract EducationTrackerBean.Builder getEducationVideoTrackerBean();

    public void updateRequestData(Observable<? extends AliVideoToken> tokenCreator, EducationTrackerBean.Builder builder) {
        // Before the first createPlayer call there is no factory, so request data passed in here
        // is not kept.
        if(aliVideoPlayerFactory != null) {
            aliVideoPlayerFactory.updateRequestData(tokenCreator, builder);
        }
    }
}
