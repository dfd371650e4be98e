package com.dorrotor.lib.video.expand.player;

import android.text.TextUtils;

import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.lib.video.ali.AliVideoPlayerCreator;
import com.dorrotor.lib.video.ali.AliVideoToken;

import io.reactivex.Observable;

/**
 * Plays one video by its URL. The content id, title, business and page name feed the
 * playback-progress tracking; without a content id the video is not tracked.
 */
public class UrlPlayerCreator extends AliVideoPlayerCreator {
    private final String url;
    private final String id;
    private final String title;
    private final String business;
    private final String pageName;

    public UrlPlayerCreator(String url, String id, String title, String business, String pageName) {
        this.url = url;
        this.id = id;
        this.title = title;
        this.business = business;
        this.pageName = pageName;
    }

    /** An empty URL fails the token check, which shows the error state. */
    @Override
    public Observable<? extends AliVideoToken> createAliPlayToken() {
        if (TextUtils.isEmpty(url)) {
            return Observable.error(new IllegalArgumentException("video url is empty"));
        }
        return Observable.just(new AliVideoToken.UrlToken(url));
    }

    @Override
    public EducationTrackerBean.Builder getEducationVideoTrackerBean() {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return new EducationTrackerBean.Builder()
                .contentId(id)
                .contentName(title)
                .business(business)
                .pageName(pageName);
    }
}
