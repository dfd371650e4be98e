/*
 * Holds one entry of a feed stream as a mutable data holder: shared card fields (id, two int type
 * codes, sort key, title, explanation), one field per kind of content payload, a read flag with
 * its tracking key, and two ints of bottom-indicator view state. The SERVER_TYPE_ constants name
 * the values documented for serverType. Nothing here ties a serverType value to which payload
 * field is filled, so callers must check the payload they read. Accessors only read and write
 * fields, with no validation or copying.
 */
package com.dorrotor.base_lib.net.feedstream.bean;

import com.dorrotor.base_lib.net.feedstream.bean.baike.MicroFeedChildRearingBean;
import com.dorrotor.base_lib.net.feedstream.bean.banner.MicroFeedBannerBean;
import com.dorrotor.base_lib.net.feedstream.bean.course.MicroFeedCourseBean;
import com.dorrotor.base_lib.net.feedstream.bean.fushi.article.MicroFeedFuShiArticleBean;
import com.dorrotor.base_lib.net.feedstream.bean.fushi.recipe.MicroFeedFuShiRecipeBean;
import com.dorrotor.base_lib.net.feedstream.bean.nicosixty.MicroFeedNicoSixtyBean;
import com.dorrotor.base_lib.net.feedstream.bean.parentingwiki.MicroFeedParentingWikiBean;
import com.dorrotor.base_lib.net.feedstream.bean.post.MicroFeedPostBean;
import com.dorrotor.base_lib.net.feedstream.bean.shortvideo.MicroFeedShortVideoBean;
import com.dorrotor.base_lib.net.feedstream.bean.weekbook.MicroFeedWeekbookBean;

import java.util.List;

/**
 * Every reference field starts null and every numeric field starts at zero until set, so an item
 * whose payload for its type was never filled reads back as null, not as an empty object.
 */
public class FeedStreamItemBean {



    /**
     * id (long, optional): 内容ID ,
     * resourceType (integer, optional): 资源类型 ,
     * sort (long, optional): 排序 ,
     * cardTitle (string, optional): 卡片标题 ,
     * cardExplain (string, optional): 卡片说明 ,
     * course (MicroFeedCourseBean, optional),
     * article (MicroFeedFuShiArticleBean, optional): 拾本单条数据 ,
     * recipe (MicroFeedFuShiRecipeBean, optional): 拾本食谱数据 ,
     * imageBanner (MicroFeedBannerBean, optional),
     * post (Array[ MicroFeedPostBean ], optional): 育儿资讯数据 ,
     * ngmmSixtyVideo (MicroFeedNicoSixtyBean, optional),
     * shortVideo (Array[ MicroFeedShortVideoBean ], optional): 新版短视频 ,
     * childRearingLibrary (MicroFeedChildRearingBean, optional) 育儿百科,
     * serverType (integer, optional): 服务端类型，1育儿百科，2拾本-单条资讯，3学院-图文、视频、直播，4ngmmSixtyVideo听书， 5老卡片-连载等等 ,
     * weekBook MicroFeedWeekbookBean
     * isRead：是否已读
     * readStatusKey：已读的key，用于埋点
     */

//    服务端类型常量
    //育儿百科
    public static final int SERVER_TYPE_BAIKE = 1;
    //拾本-单条资讯
    public static final int SERVER_TYPE_FUSHI_ARTICLE = 2;
    //学院-图文、视频、直播
    public static final int SERVER_TYPE_XUEYUAN = 3;
    //ngmm听书
    public static final int SERVER_TYPE_TINGSHU = 4;
    //老卡片-连载等等
    public static final int SERVER_TYPE_CARD_RESOURCE = 5;
    //拾本-食谱
    public static final int SERVER_TYPE_FUSHI_RECIPE = 6;
    //育儿百科（新版）
    public static final int SERVER_TYPE_new_parenting_wiki = 7;

    /**
     * Extends the contiguous range of serverType codes to 1 through 8; the weekbook payload for it
     * is held in weekBook.
     */
    public static final int SERVER_TYPE_new_weekbook = 8;

    /**
     * Zero until set, so zero cannot be told apart from a missing id.
     */
    private long id;
    /**
     * A separate code from serverType; its values are not defined in this class.
     */
    private int resourceType;
    /**
     * Ordering key kept as a long; the class does not sort anything itself.
     */
    private long sort;
    private String cardTitle;
    private String cardExplain;
    private MicroFeedCourseBean course;
    private MicroFeedChildRearingBean childRearingLibrary;
    private MicroFeedFuShiArticleBean article;
    private MicroFeedFuShiRecipeBean recipe;
    private MicroFeedBannerBean imageBanner;
    /**
     * Kept as a list, unlike most payloads, which are single objects; it may be null when the
     * server sends none.
     */
    private List<MicroFeedPostBean> post;
    private MicroFeedNicoSixtyBean ngmmSixtyVideo;
    /**
     * A list like post, so callers handle null as well as empty.
     */
    private List<MicroFeedShortVideoBean> shortVideo;
    /**
     * Plain flag with no link to readStatusKey; setting one never updates the other.
     */
    private boolean isRead;
    /**
     * 已读的key，用于埋点
     */
    private String readStatusKey;
    /**
     * Compare against the SERVER_TYPE_ constants above; a value outside 1 to 8 has no named
     * constant here.
     */
    private int serverType;
    /**
     * 底部点位的选中位置。
     */
    private int selectItemPosition;

    /**
     * 底部点位计算用：已显示的item 的 顶部，距离tabLayout的距离。
     */
    private int selectItemPositionOffset;
    private MicroFeedWeekbookBean weekBook;

    private MicroFeedParentingWikiBean parentingWiki;
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getCardExplain() {
        return cardExplain;
    }

    public void setCardExplain(String cardExplain) {
        this.cardExplain = cardExplain;
    }

    public MicroFeedCourseBean getCourse() {
        return course;
    }

    public void setCourse(MicroFeedCourseBean course) {
        this.course = course;
    }

    public MicroFeedChildRearingBean getChildRearingLibrary() {
        return childRearingLibrary;
    }

    public void setChildRearingLibrary(MicroFeedChildRearingBean childRearingLibrary) {
        this.childRearingLibrary = childRearingLibrary;
    }

    public MicroFeedFuShiArticleBean getArticle() {
        return article;
    }

    public void setArticle(MicroFeedFuShiArticleBean article) {
        this.article = article;
    }

    public MicroFeedFuShiRecipeBean getRecipe() {
        return recipe;
    }

    public void setRecipe(MicroFeedFuShiRecipeBean recipe) {
        this.recipe = recipe;
    }

    public MicroFeedBannerBean getImageBanner() {
        return imageBanner;
    }

    public void setImageBanner(MicroFeedBannerBean imageBanner) {
        this.imageBanner = imageBanner;
    }

    public List<MicroFeedPostBean> getPost() {
        return post;
    }

    public void setPost(List<MicroFeedPostBean> post) {
        this.post = post;
    }

    public MicroFeedNicoSixtyBean getNgmmSixtyVideo() {
        return ngmmSixtyVideo;
    }

    public void setNgmmSixtyVideo(MicroFeedNicoSixtyBean ngmmSixtyVideo) {
        this.ngmmSixtyVideo = ngmmSixtyVideo;
    }

    public List<MicroFeedShortVideoBean> getShortVideo() {
        return shortVideo;
    }

    public void setShortVideo(List<MicroFeedShortVideoBean> shortVideo) {
        this.shortVideo = shortVideo;
    }
    /**
     * Under JavaBeans naming this accessor pair exposes the property as read, not isRead.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getReadStatusKey() {
        return readStatusKey;
    }

    public void setReadStatusKey(String readStatusKey) {
        this.readStatusKey = readStatusKey;
    }

    public int getSelectItemPosition() {
        return selectItemPosition;
    }

    public void setSelectItemPosition(int selectItemPosition) {
        this.selectItemPosition = selectItemPosition;
    }

    /**
     * Only stores the offset; selectItemPosition is left unchanged, so callers set the two fields
     * together.
     */
    public void setSelectItemPositionOffset(int selectItemPositionOffset) {
        this.selectItemPositionOffset = selectItemPositionOffset;
    }

    public int getSelectItemPositionOffset() {
        return selectItemPositionOffset;
    }

    public MicroFeedWeekbookBean getWeekBook() {
        return weekBook;
    }

    public void setWeekBook(MicroFeedWeekbookBean weekBook) {
        this.weekBook = weekBook;
    }

    /**
     * Returns null unless setParentingWiki was called.
     */
    public MicroFeedParentingWikiBean getParentingWiki () {
        return parentingWiki;
    }

    public void setParentingWiki (MicroFeedParentingWikiBean parentingWiki) {
        this.parentingWiki = parentingWiki;
    }

}
