package com.dorrotor.base_lib.net.res.nico60;

/** Request or answer bean of the Retrofit services; fields are added as their callers read them. */
public class HomeLoreRes {

    /** One 60 s video of the list. */
    public static class LoreVOListItem {
        private Long relaId;
        private String contentName;
        private String title;
        private String frontCoverUrl;
        private String contentId;
        private long praiseNum;
        private String praiseNumStr;
        private long playNum;
        private String playNumStr;
        private long shareNum;
        private String shareNumStr;

        public void setRelaId(Long relaId) {
            this.relaId = relaId;
        }

        public void setContentName(String contentName) {
            this.contentName = contentName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setFrontCoverUrl(String frontCoverUrl) {
            this.frontCoverUrl = frontCoverUrl;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setPraiseNum(long praiseNum) {
            this.praiseNum = praiseNum;
        }

        public void setPraiseNumStr(String praiseNumStr) {
            this.praiseNumStr = praiseNumStr;
        }

        public void setPlayNum(long playNum) {
            this.playNum = playNum;
        }

        public void setPlayNumStr(String playNumStr) {
            this.playNumStr = playNumStr;
        }

        public void setShareNum(long shareNum) {
            this.shareNum = shareNum;
        }

        public void setShareNumStr(String shareNumStr) {
            this.shareNumStr = shareNumStr;
        }

        public String getContentId() {
            return contentId;
        }
    }
}
