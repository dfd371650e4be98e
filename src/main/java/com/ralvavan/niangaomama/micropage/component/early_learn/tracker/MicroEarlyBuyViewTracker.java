/*
 * Sends element-click events for the bought early-learning view. Each element name is a fixed
 * prefix plus detail, and the page is named by the adapter's page name.
 */
package com.ralvavan.niangaomama.micropage.component.early_learn.tracker;

import com.dorrotor.base_lib.net.res.MicroPageEarlyLearningRes;
import com.dorrotor.base_lib.tracker.Tracker;
import com.ralvavan.niangaomama.micropage.component.early_learn.MicroEarlyLearnAdapter;
import com.ralvavan.niangaomama.widget.learn.EarlyBuyView;

/** Element clicks of the bought early-learning view, under the micro page's name. */
public class MicroEarlyBuyViewTracker implements EarlyBuyView.IViewTracker {
    private final MicroEarlyLearnAdapter adapter;
    private final MicroPageEarlyLearningRes res;

    public MicroEarlyBuyViewTracker(MicroEarlyLearnAdapter adapter, MicroPageEarlyLearningRes res) {
        this.adapter = adapter;
        this.res = res;
    }

    @Override
    public void trackOpenEarlyLearnHomePage() {
        Tracker.App.appElementClick("在家早教-已购-标题", adapter.getPageName(), "在家早教");
    }

    @Override
    public void trackOpenCourse(int index, long subjectId, long courseId) {
        // The subject name comes from the last subject in res, or is empty when res or that
        // subject is null.
        String subject = res != null && res.getLastSubject() != null ? res.getLastSubject().getSubjectName() : "";
        // The index is shown counting from 1: index 0 with course 42 gives a name ending in -1-42.
        Tracker.App.appElementClick("在家早教-已购-" + subject + "-" + (index + 1) + "-" + courseId,
                adapter.getPageName(), "在家早教");
    }
}
