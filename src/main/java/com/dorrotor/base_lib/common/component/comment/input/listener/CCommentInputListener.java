package com.dorrotor.base_lib.common.component.comment.input.listener;

/** A tap on the comment input row. */
public interface CCommentInputListener {
    void comment();
}
