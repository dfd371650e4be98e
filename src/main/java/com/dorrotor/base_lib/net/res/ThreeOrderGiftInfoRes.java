package com.dorrotor.base_lib.net.res;

/** A three-order gift activity (its floating window) with the user's status in it. */
public class ThreeOrderGiftInfoRes {
    private ActivityVO activityVO;
    private ThreeOrderStatusVO statusVO;

    public ActivityVO getActivityVO() {
        return activityVO;
    }

    public ThreeOrderStatusVO getStatusVO() {
        return statusVO;
    }

    /** The activity and the user's status are there and the activity has not ended. */
    public boolean isThreeOrderGiftActivityValid() {
        return activityVO != null && statusVO != null && statusVO.isTimeValid();
    }

    /** The activity's floating window: its picture and whether it shows on the home tab. */
    public static class ActivityVO {
        private String floatwinPic;
        private boolean floatwinHome;

        public String getFloatwinPic() {
            return floatwinPic;
        }

        public boolean showFloatwinHome() {
            return floatwinHome;
        }
    }
}
