/*
 * Loads a course's comments page by page and sends, replies to, deletes and likes them through the
 * knowledge service, pushing each confirmed result into the view. updateCourseBean must run before
 * initData; without a course bean initData shows the empty state and loadMore, sendComment and
 * replyComment do nothing. initData resets paging and bumps loadGeneration so a load-more answer
 * for the old list is dropped, and loadingMore keeps loadMore to one request in flight. Sent
 * comments and replies are built locally from the returned id and the stored login rather than
 * reloaded.
 */
package com.dorrotor.lib.base.component.courseinteraction;

import android.text.TextUtils;

import com.dorrotor.base_lib.bean.KnowledgeCommentBean;
import com.dorrotor.base_lib.bean.TopicDetailBean;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.common.component.comment.floor.bean.CCommentFloorBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseKnowledgeListResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.KnowledgeAddCommentReq;
import com.dorrotor.base_lib.net.req.KnowledgeCommentListReq;
import com.dorrotor.base_lib.net.req.KnowledgeRemoveCommentReq;
import com.dorrotor.base_lib.net.req.KnowledgeReplyCommentReq;
import com.dorrotor.base_lib.net.req.KnowledgeUpdateAgreeReq;
import com.dorrotor.base_lib.net.service.KnowledgeService;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads a course's comments page by page from knowledge/comment/*, and sends, replies to, deletes
 * and likes them, showing each confirmed change in the view. The topic card comes from the course
 * bean, the input row's user from the stored login.
 */
public class CourseInteractionPresenter extends CourseInteractionContract.Presenter {
    /**
     * Page size of every list request; the first page is number 1.
     */
    static final int PAGE_SIZE = 10;

    private final CourseInteractionContract.View mView;
    private CourseDetailBean courseBean;
    /**
     * Number of the last page shown; loadMore asks for pageNum + 1 and then takes the number the
     * answer reports.
     */
    private int pageNum = 1;
    /**
     * False until a page answer says otherwise, so loadMore does nothing before the first page
     * arrives.
     */
    private boolean hasNextPage;
    private boolean loadingMore;
    /** Bumped on every refresh so that a load-more answer for an older list is dropped. */
    private int loadGeneration;
    /** Comments whose like request is under way: a second tap waits for the first answer. */
    private final Set<Long> pendingLikes = new HashSet<>();

    public CourseInteractionPresenter(CourseInteractionContract.View view) {
        mView = view;
    }

    private static KnowledgeService service() {
        return ServiceFactory.getServiceFactory().getKnowledgeService();
    }

    @Override
    void updateCourseBean(CourseDetailBean bean) {
        courseBean = bean;
    }

    @Override
    void initData() {
        if (courseBean == null) {
            // No course, nothing to comment on.
            mView.showEmpty();
            return;
        }
        TopicDetailBean topic = courseBean.getTopic();
        if (topic != null) {
            mView.updateTopicBoard(topic);
        }
        mView.showRelationTopic(topic != null);
        UserInfo userInfo = LoginUtils.getUserInfo();
        if (userInfo != null) {
            mView.updateUserInfoAdapter(userInfo);
        }
        // Reset before the request, and loadGeneration++ makes any in-flight load-more answer be
        // ignored; that is why loadingMore is cleared here rather than in that stale answer.
        loadingMore = false;
        hasNextPage = false;
        loadGeneration++;
        service().queryKnowledgeCommentList(new KnowledgeCommentListReq(courseBean.getKnowledgeId(),
                LoginUtils.getUserId(), 1, PAGE_SIZE))
                .compose(RxHelper.handleResult())
                .subscribe(page -> {
                    // Page 1 replaces the whole list, so paging starts over from here.
                    pageNum = 1;
                    hasNextPage = page.isHasNextPage();
                    mView.setCommentTotalNum(page.getTotal());
                    mView.initCommendFloor(items(page));
                    mView.showContent();
                }, e -> mView.showError());
    }

    @Override
    void loadMore() {
        if (courseBean == null || loadingMore || !hasNextPage) {
            return;
        }
        loadingMore = true;
        // Captured so the answer can tell whether initData ran meanwhile: with generation 3
        // captured and a refresh making it 4, the answer returns without touching pageNum or the
        // list.
        final int generation = loadGeneration;
        service().queryKnowledgeCommentList(new KnowledgeCommentListReq(courseBean.getKnowledgeId(),
                LoginUtils.getUserId(), pageNum + 1, PAGE_SIZE))
                .compose(RxHelper.handleResult())
                .subscribe(page -> {
                    if (generation != loadGeneration) {
                        return;
                    }
                    loadingMore = false;
                    // Taken from the answer rather than computed as pageNum + 1, so the server's
                    // page number wins.
                    pageNum = page.getPageNum();
                    hasNextPage = page.isHasNextPage();
                    mView.addCommendFloor(items(page));
                }, e -> {
                    // A stale failure is dropped too, leaving loadingMore as the refresh set it.
                    if (generation != loadGeneration) {
                        return;
                    }
                    loadingMore = false;
                    mView.toast(e.getMessage());
                });
    }

    private static ArrayList<KnowledgeCommentBean> items(BaseKnowledgeListResponse<KnowledgeCommentBean> page) {
        // A null list becomes an empty one, so the view is never handed null; a copy is made in
        // both cases.
        return page.getList() == null ? new ArrayList<>() : new ArrayList<>(page.getList());
    }

    @Override
    void sendComment(String comment) {
        if (!checkContent(comment)) {
            return;
        }
        mView.startLoading("发送中...");
        service().addComment(new KnowledgeAddCommentReq(courseBean.getKnowledgeId(), LoginUtils.getUserId(), comment))
                .compose(RxHelper.handleResult())
                .subscribe(commentId -> showSent(newComment(commentId, comment)), this::showFailure);
    }

    @Override
    void replyComment(String comment, CCommentFloorBean bean) {
        if (!checkContent(comment)) {
            return;
        }
        mView.startLoading("发送中...");
        service().replyComment(new KnowledgeReplyCommentReq(courseBean.getKnowledgeId(), LoginUtils.getUserId(),
                bean.getCommentId(), comment))
                .compose(RxHelper.handleResult())
                .subscribe(commentId -> {
                    KnowledgeCommentBean reply = newComment(commentId, comment);
                    // The reply carries the target's nickname and text so the view can quote it
                    // without a reload.
                    reply.setReplyNickName(bean.getNickName());
                    reply.setReplyContent(bean.getContent());
                    showSent(reply);
                }, this::showFailure);
    }

    private boolean checkContent(String comment) {
        if (courseBean == null) {
            return false;
        }
        // Text of only spaces is refused with a toast; a missing course bean is refused without
        // one.
        if (TextUtils.isEmpty(comment) || TextUtils.isEmpty(comment.trim())) {
            mView.toast("评论内容不能为空");
            return false;
        }
        return true;
    }

    /** The comment as the server now stores it, made here from the answer's id and the login. */
    private static KnowledgeCommentBean newComment(long commentId, String content) {
        KnowledgeCommentBean bean = new KnowledgeCommentBean();
        bean.setCommentId(commentId);
        // Without stored user info, nickname, avatar and talent stay unset; createTime is the
        // local clock, not the server's.
        bean.setUserId(LoginUtils.getUserId());
        UserInfo userInfo = LoginUtils.getUserInfo();
        if (userInfo != null) {
            bean.setNickName(userInfo.getNickName());
            bean.setUserAvatar(userInfo.getUserAvatar());
            bean.setTalent(userInfo.isTalent());
        }
        bean.setContent(content);
        bean.setCreateTime(System.currentTimeMillis());
        return bean;
    }

    private void showSent(KnowledgeCommentBean bean) {
        mView.stopLoading();
        // The count rises by one only after the server answered with an id.
        mView.addCommentFloor(bean);
        mView.operateCommentTotalNum(true);
        mView.showSoftKeyboard(false);
        mView.showContent();
        mView.toast("评论成功");
    }

    private void showFailure(Throwable e) {
        mView.stopLoading();
        mView.toast(e.getMessage());
    }

    @Override
    void removeComment(long commentId) {
        mView.startLoading("删除中...");
        service().removeComment(new KnowledgeRemoveCommentReq(LoginUtils.getUserId(), commentId))
                .compose(RxHelper.handleResult())
                .subscribe(removed -> {
                    mView.stopLoading();
                    // The row leaves the view only after the server confirms the removal.
                    mView.removeCommendFloor(commentId);
                    mView.operateCommentTotalNum(false);
                    mView.toast("删除成功");
                }, this::showFailure);
    }

    @Override
    void likeComment(long commentId, long userId, boolean isLike) {
        // Set.add returns false while a like for this comment is in flight, so a second tap is
        // ignored until the first success or failure removes the id.
        if (!pendingLikes.add(commentId)) {
            return;
        }
        // isLike is the current state; the request asks for the opposite, and the view flips only
        // after success.
        service().updateAgree(new KnowledgeUpdateAgreeReq(LoginUtils.getUserId(), commentId, !isLike))
                .compose(RxHelper.handleResult())
                .subscribe(done -> {
                    pendingLikes.remove(commentId);
                    mView.updateCommentLikeStatus(commentId, userId, !isLike);
                }, e -> {
                    pendingLikes.remove(commentId);
                    mView.toast(e.getMessage());
                });
    }
}
