package com.dorrotor.base_lib.advert;

import com.dorrotor.base_lib.net.res.ad.AdInfoBean;

/**
 * The main home's ad popups and what they report.
 */
public class AdMainHomePopDialog {

    /** Exposure, tap and close of an ad popup, for tracking. */
    public interface IAdPopTracker {
        void onShowTrack(AdInfoBean adInfoBean);

        void onClickTrack(AdInfoBean adInfoBean);

        void onCloseTrack(AdInfoBean adInfoBean);
    }
}
