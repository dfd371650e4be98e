/*
 * Binds a course's video-lesson card through bindVideoCard of FeedStreamVideoCardViewHolder. It
 * passes the lesson title, a subtitle made of the video type label and the course title joined
 * with "丨", and the course's play URL and front cover. Without a course bean the card is hidden.
 */
package com.ralvavan.niangaomama.micropage.component.feedstream.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.course.MicroFeedCourseBean;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamHelper;

/** Feed card of a college course's video lesson: the lesson, its muted video and its course. */
public class FeedStreamCollegeVideoViewHolder extends FeedStreamVideoCardViewHolder {

    /**
     * The RecyclerView is passed up unchanged through FeedStreamVideoCardViewHolder to
     * BaseFeedStreamVideoViewHolder.
     */
    public FeedStreamCollegeVideoViewHolder(View itemView, RecyclerView rv) {
        super(itemView, rv);
    }

    @Override
    public void bindView(FeedStreamDataBean dataBean, FeedStreamItemBean item, MicroFeedStreamAdapter adapter, int position) {
        MicroFeedCourseBean course = item.getCourse();
        // The play URL and cover both come from the course, so a missing bean hides the card
        // before any video setup happens.
        if (course == null) {
            setItemViewVisible(false);
            return;
        }
        // The play URL configures the player, and the front cover is handed to the video builder's
        // coverUrl.
        bindVideoCard(dataBean, item, adapter, position, course.getRelaTitle(),
                MicroFeedStreamHelper.FEED_STREAM_RESOURCE_TYPE_VIDEO + "丨" + course.getCourseTitle(),
                course.getPlayUrl(), course.getFrontCover());
    }
}
