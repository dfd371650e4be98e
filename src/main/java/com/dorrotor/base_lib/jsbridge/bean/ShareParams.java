/*
 * Holds the parameters of one share action as a plain mutable bean and works out which kind of
 * share it is. Most kinds are read from the postersType string. The string is compared with equals
 * against a fixed literal, so a null type matches none of them. Goods and assisted-fission shares
 * also need a non-null commodity, and a pintuan share needs a pintuanV2 with a positive goods id.
 * isShowCoverFullCheck combines several of these checks with the stored isShowCover flag.
 */
package com.dorrotor.base_lib.jsbridge.bean;

public class ShareParams {

    private String title;
    private String desc;
    private String link;
    private String imgUrl;
    private Commodity commodity;
    private PostersData postersData;
    private boolean distIcon;
    private boolean isShowCover;
    private TrackParams trackParams;
    /**
     * appId and path start as null explicitly, which is the same as the field default, so an unset
     * value reads back as null.
     */
    private String appId = null;
    private String path = null;
    private String dataUrl;
    private boolean popup;
    // 隐藏微信朋友圈入口
    private boolean hideTimeline;
    /**
     * 分享海报类型
     * 1.lbhb  裂变优惠券
     * 2.assistedFission 助力分享
     */
    private String postersType;
    /**
     * Integer flag kept apart from the boolean distIcon; nothing in this class relates the two,
     * and toString prints both.
     */
    private int hideDistIcon;

    private PintuanV2Bean pintuanV2;

    public PintuanV2Bean getPintuanV2() {
        return pintuanV2;
    }

    public void setPintuanV2(PintuanV2Bean pintuanV2) {
        this.pintuanV2 = pintuanV2;
    }

    public boolean isHideTimeline() {
        return hideTimeline;
    }

    public void setHideTimeline(boolean hideTimeline) {
        this.hideTimeline = hideTimeline;
    }

    public boolean isPopup() {
        return popup;
    }

    public void setPopup(boolean popup) {
        this.popup = popup;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }




    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Commodity getCommodity() {
        return commodity;
    }

    public TrackParams getTrackParams() {
        return trackParams;
    }

    public void setTrackParams(TrackParams trackParams) {
        this.trackParams = trackParams;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    public PostersData getPostersData() {
        return postersData;
    }

    public void setPostersData(PostersData postersData) {
        this.postersData = postersData;
    }

    public boolean isDistIcon() {
        return distIcon;
    }

    public void setDistIcon(boolean distIcon) {
        this.distIcon = distIcon;
    }

    public String getPostersType() {
        return postersType;
    }

    public void setPostersType(String postersType) {
        this.postersType = postersType;
    }

    public boolean isShowCover() {
        return isShowCover;
    }

    /**
     * Evaluated left to right with short-circuit, so the first true check ends it. Example:
     * postersType "followRead" with a null commodity gives false from isGoodsShare and
     * isAssistedFission, then true from isFollowRead, so the result is true without reading
     * isShowCover.
     */
    public boolean isShowCoverFullCheck() {
        return isGoodsShare() || isAssistedFission() || isFollowRead() || isShowCover();
    }

    //是否是助力分享
    public boolean isAssistedFission() {
        // The commodity check comes first, so "assistedFission" with no commodity gives false here
        // even though the type matches.
        return commodity != null && "assistedFission".equals(postersType);
    }

    //是否是裂变优惠券
    public boolean isFissCoupon(){
        // Unlike isAssistedFission, this needs no commodity; the type string alone decides.
        return "lbhb".equals(postersType);
    }

    //小鲸领读
    public boolean isFollowRead(){
        return "followRead".equals(postersType);
    }

    //商品分享
    public boolean isGoodsShare(){
        // Delegates to the commodity's own isGoodsDetail and never consults postersType, so a
        // goods share can be true alongside any poster type.
        return commodity != null && commodity.isGoodsDetail();
    }

    public void setShowCover(boolean showCover) {
        isShowCover = showCover;
    }

    public void setHideDistIcon(int hideDistIcon) {
        this.hideDistIcon = hideDistIcon;
    }

    public int getHideDistIcon() {
        return hideDistIcon;
    }

    @Override
    public String toString() {
        // Prints every field; nested objects go through their own toString, and a null string
        // shows as 'null' inside the quotes.
        return "ShareParams{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", link='" + link + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", commodity=" + commodity +
                ", postersData=" + postersData +
                ", distIcon=" + distIcon +
                ", isShowCover=" + isShowCover +
                ", trackParams=" + trackParams +
                ", appId='" + appId + '\'' +
                ", path='" + path + '\'' +
                ", dataUrl='" + dataUrl + '\'' +
                ", popup=" + popup +
                ", hideTimeline=" + hideTimeline +
                ", postersType='" + postersType + '\'' +
                ", hideDistIcon=" + hideDistIcon +
                ", pintuanV2=" + pintuanV2 +
                '}';
    }

    /**
     * 是否是拼团分享
     */
    public boolean isPintuanV2Share() {
        // A pintuanV2 whose goods id is 0 or negative does not count, so a present but unfilled
        // object leaves this false.
        return pintuanV2 != null && pintuanV2.getGoodsId() > 0;
    }

    /**
     * 赚钱银币分享
     */
    public boolean isDistTask() {
        return "distTask".equals(postersType);
    }

    /**
     * 学习报告海报
     */
    public boolean isStudyReportPosterShare(){
        return "sharePoster".equals(postersType);
    }


}
