/*
 * Binds a course's audio-lesson card through bindCard. The title is the lesson's relaTitle and the
 * cover is the course front cover. The subtitle joins the audio type label and the course title
 * with "丨": a label A and course title C give "A丨C". Without a course bean the card is hidden.
 */
package com.ralvavan.niangaomama.micropage.component.feedstream.holder;

import android.view.View;

import com.dorrotor.base_lib.net.feedstream.bean.course.MicroFeedCourseBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamHelper;

/** Feed card of a college course's audio lesson: the lesson, its kind and course. */
public class FeedStreamCollegeAudioViewHolder extends FeedStreamCardViewHolder {

    public FeedStreamCollegeAudioViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(FeedStreamDataBean streamItemDataBean, FeedStreamItemBean item, MicroFeedStreamAdapter adapter, int position) {
        MicroFeedCourseBean course = item.getCourse();
        // Every field shown comes from the course bean, so a missing bean hides the card rather
        // than binding empty text.
        if (course == null) {
            setItemViewVisible(false);
            return;
        }
        // The subtitle is rebuilt on each bind from the constant label and the current course
        // title.
        bindCard(item, adapter, position, course.getRelaTitle(),
                MicroFeedStreamHelper.FEED_STREAM_RESOURCE_TYPE_AUDIO + "丨" + course.getCourseTitle(), course.getFrontCover());
    }
}
