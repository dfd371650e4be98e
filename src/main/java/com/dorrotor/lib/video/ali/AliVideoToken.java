/*
 * Describes one playable source for the Ali player and knows how to load it. The wrapper calls
 * prepareAsync with its player, and each variant sets its own data source before calling prepare.
 * getUniqueTag builds a key that starts with "Ali_", and equals and hashCode compare only the
 * fields that identify the source.
 */
package com.dorrotor.lib.video.ali;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.dorrotor.base_lib.utils.LoginUtils;

import dyp.com.library.player.IVideoToken;
import dyp.com.library.utils.StringUtils;

public abstract class AliVideoToken implements IVideoToken {
    public static final String AliUniqueTag = "Ali_";

    /**
     * 准备阿里云播放器
     */
    public abstract void prepareAsync(AliPlayer aliPlayer);

    /**
     * 阿里云VID播放凭证
     */
    public static class VidAuthenticationToken extends AliVideoToken {
        /**
         * Used with contentId as the VID credential; prepareAsync does not read playUrl or
         * videoSnapshot.
         */
        private String playAuth;
        private String contentId;
        /*阿里云播放地址*/
        private String playUrl;
        /*阿里云播放资源封面*/
        private String videoSnapshot;

        public VidAuthenticationToken(String playAuth, String contentId) {
            this.playAuth = playAuth;
            this.contentId = contentId;
        }

        public VidAuthenticationToken(String playAuth, String contentId, String playUrl) {
            this.playAuth = playAuth;
            this.contentId = contentId;
            this.playUrl = playUrl;
        }

        public VidAuthenticationToken(String playAuth, String contentId, String playUrl, String videoSnapshot) {
            this.playAuth = playAuth;
            this.contentId = contentId;
            this.playUrl = playUrl;
            this.videoSnapshot = videoSnapshot;
        }

        public String getPlayAuth() {
            return playAuth;
        }

        public void setPlayAuth(String playAuth) {
            this.playAuth = playAuth;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getVideoSnapshot() {
            return videoSnapshot;
        }

        public void setVideoSnapshot(String videoSnapshot) {
            this.videoSnapshot = videoSnapshot;
        }

        @Override
        public String getUniqueTag() {
            // The user id is read at each call, so the tag depends on the current user; contentId
            // "abc" with user id 42 gives "Ali_abc_42".
            return AliUniqueTag + contentId + "_" + LoginUtils.getUserId();
        }

        @Override
        public void prepareAsync(AliPlayer aliyunVodPlayer) {

            VidAuth vidAuth = new VidAuth();
            // The content id is sent as the VID.
            vidAuth.setVid(getContentId());
            vidAuth.setPlayAuth(getPlayAuth());
            aliyunVodPlayer.setDataSource(vidAuth);
            //准备播放
            aliyunVodPlayer.prepare();
        }


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof VidAuthenticationToken)) return false;

            VidAuthenticationToken that = (VidAuthenticationToken) o;

            // Equality uses only playAuth and contentId, so tokens that differ only in playUrl or
            // videoSnapshot are equal.
            if (playAuth != null ? !playAuth.equals(that.playAuth) : that.playAuth != null)
                return false;
            return contentId != null ? contentId.equals(that.contentId) : that.contentId == null;
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields as equals, with a null field counting as 0; with both
            // fields null the result is 31 * 0 + 0 = 0.
            int result = playAuth != null ? playAuth.hashCode() : 0;
            result = 31 * result + (contentId != null ? contentId.hashCode() : 0);
            return result;
        }
    }


    /**
     * URL播放凭证
     */
    public static class UrlToken extends AliVideoToken {
        private String url;

        public UrlToken(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String getUniqueTag() {
            // A null url gives the tag "Ali_null".
            return AliUniqueTag + url;
        }

        @Override
        public void prepareAsync(AliPlayer aliyunVodPlayer) {

            UrlSource vidSts = new UrlSource();
            // The url goes through notNullToString before it is set as the source URI.
            vidSts.setUri(StringUtils.notNullToString(getUrl()));
            aliyunVodPlayer.setDataSource(vidSts);

            //准备播放
            aliyunVodPlayer.prepare();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof UrlToken)) return false;

            UrlToken urlToken = (UrlToken) o;

            // Two tokens are equal when their urls are equal or both are null.
            return url != null ? url.equals(urlToken.url) : urlToken.url == null;
        }

        @Override
        public int hashCode() {
            return url != null ? url.hashCode() : 0;
        }
    }

}
