/*
 * Sends element-click events for the not-bought early-learning view. Every event goes through
 * click, which adds a fixed prefix to the element and uses the adapter's page name, so each method
 * supplies only the element's own part.
 */
package com.ralvavan.niangaomama.micropage.component.early_learn.tracker;

import com.dorrotor.base_lib.net.res.MicroPageEarlyLearningRes;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.lib.video.expand.VideoPlayTraker;
import com.ralvavan.niangaomama.micropage.component.early_learn.MicroEarlyLearnAdapter;
import com.ralvavan.niangaomama.widget.learn.EarlyNotBuyView;

import dyp.com.library.nico.view.NicoVideoView;
import dyp.com.library.player.IVideoToken;

/** Element clicks of the not-bought early-learning view, under the micro page's name. */
public class MicroEarlyNotBuyViewTracker implements EarlyNotBuyView.IViewTracker {
    private final MicroEarlyLearnAdapter adapter;

    public MicroEarlyNotBuyViewTracker(MicroEarlyLearnAdapter adapter) {
        this.adapter = adapter;
    }

    private void click(String element) {
        // Reads the page name from the adapter at each event, not once at construction.
        Tracker.App.appElementClick("在家早教-未购-" + element, adapter.getPageName(), "在家早教");
    }

    @Override
    public void trackOpenEarlyLearnHomePage() {
        click("标题");
    }

    @Override
    public void trackUnlockEarlyLearn() {
        click("解锁课程");
    }

    @Override
    public void trackOpenEarlyCoursePage(long subjectId, long courseId) {
        click("课程-" + subjectId + "-" + courseId);
    }

    @Override
    public void trackPlayCourse(int index, long subjectId, long courseId) {
        // The index is shown counting from 1, so index 2 with course 7 ends the element in 3-7.
        click("播放-" + (index + 1) + "-" + courseId);
    }

    @Override
    public void trackOpenMoreCourse(int position) {
        click("更多课程");
    }

    /** Records the start of a trial video of the course. */
    @Override
    public VideoPlayTraker buildVideoTracker(NicoVideoView videoView, MicroPageEarlyLearningRes.LastSubjectBean.CoursesBean courseBean) {
        // A new tracker is made per video, and each call of onVideoStart sends one event with the
        // course id.
        return new VideoPlayTraker() {
            @Override
            public void onVideoStart(IVideoToken tokenEntity) {
                click("试听视频-" + courseBean.getCourseId());
            }
        };
    }
}
