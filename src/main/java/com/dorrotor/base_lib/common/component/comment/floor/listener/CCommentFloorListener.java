package com.dorrotor.base_lib.common.component.comment.floor.listener;

import com.dorrotor.base_lib.common.component.comment.floor.bean.CCommentFloorBean;

/** Taps on a comment floor: the floor itself, its author, its like button. */
public interface CCommentFloorListener {
    void replyComment(CCommentFloorBean bean);

    void openPersonPage(long userId);

    void likeComment(CCommentFloorBean bean);
}
