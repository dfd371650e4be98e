/*
 * Wraps the list of video items shown on the home page. Unlike most answer beans here, each item
 * has setters for nearly all of its fields, so callers can change items after they arrive. Each
 * count comes as a pair, a long value and a display string, and setting one half of a pair leaves
 * the other unchanged.
 */
package com.dorrotor.base_lib.net.res.nico60;

import java.io.Serializable;
import java.util.List;

/** The home page's 60-second videos ("60秒育儿", KnowledgeService.getHomeLore), in order. */
public class HomeLoreRes {

    /**
     * Has no default value, so it stays null when the answer leaves it out.
     */
    private List<LoreVOListItem> loreVOList;

    public List<LoreVOListItem> getLoreVOList() {
        return loreVOList;
    }

    /** One video; handed to the Nico60 page as a route extra, so Serializable. */
    public static class LoreVOListItem implements Serializable {
        /**
         * Boxed Long, so it can be null, while the primitive counts below default to 0.
         */
        private Long relaId;
        private String contentId;
        private String contentName;
        private String title;
        private String frontCoverUrl;
        /**
         * Paired with praiseNumStr; setting one does not update the other, so change both
         * together.
         */
        private long praiseNum;
        private String praiseNumStr;
        /**
         * Paired with playNumStr in the same way as the praise count.
         */
        private long playNum;
        private String playNumStr;
        /**
         * Paired with shareNumStr in the same way as the praise count.
         */
        private long shareNum;
        private String shareNumStr;
        /**
         * Defaults to false until it is set.
         */
        private boolean praised;

        public Long getRelaId() {
            return relaId;
        }

        public void setRelaId(Long relaId) {
            this.relaId = relaId;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setContentName(String contentName) {
            this.contentName = contentName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFrontCoverUrl() {
            return frontCoverUrl;
        }

        public void setFrontCoverUrl(String frontCoverUrl) {
            this.frontCoverUrl = frontCoverUrl;
        }

        public void setPraiseNum(long praiseNum) {
            this.praiseNum = praiseNum;
        }

        public String getPraiseNumStr() {
            return praiseNumStr;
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

        public boolean isPraised() {
            return praised;
        }

        public void setPraised(boolean praised) {
            this.praised = praised;
        }
    }
}
