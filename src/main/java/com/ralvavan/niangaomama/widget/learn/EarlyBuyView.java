/*
 * Inflates a layout with a header, a subject label and a course list, and fills them from the last
 * subject of an early-learning response. Tapping the header or a course navigates through
 * ARouterEx, then reports the tap to the optional IViewTracker and the optional
 * MicroEarlyLearnAdapter. The adapter also gets an exposure record for each course row, so it must
 * be set before initViewData.
 */
package com.ralvavan.niangaomama.widget.learn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.MicroPageEarlyLearningRes;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.StringUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.MicroNodeUtil;
import com.ralvavan.niangaomama.micropage.component.early_learn.MicroEarlyLearnAdapter;

import java.util.List;

/**
 * 在家早教已购买课程: the bought subject's name and its courses; a course opens its detail page,
 * the header the early-learning home.
 */
public class EarlyBuyView extends FrameLayout {

    private final View rlTitle;
    private final TextView tvSubject;
    private final LinearLayout llCourses;

    private MicroEarlyLearnAdapter listAdapter;
    private IViewTracker iViewTracker;

    public EarlyBuyView(@NonNull Context context) {
        this(context, null);
    }

    public EarlyBuyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.library_widget_early_buy, this);
        rlTitle = findViewById(R.id.rl_title_early_buy);
        tvSubject = findViewById(R.id.tv_subject_early_buy);
        llCourses = findViewById(R.id.ll_courses_early_buy);
        // The header listener reads the tracker and adapter fields at tap time, so they can be set
        // after construction.
        RxHelper.viewClick(rlTitle, aVoid -> {
            ARouterEx.Learn.skipToLearnHomeActivityFinal(2, false).navigation();
            if (iViewTracker != null) {
                iViewTracker.trackOpenEarlyLearnHomePage();
            }
            if (listAdapter != null) {
                // The header uses index 0, so courses are numbered from 1.
                listAdapter.recordExViewClick(0, rlTitle);
            }
        });
    }

    public void setListAdapter(MicroEarlyLearnAdapter listAdapter) {
        this.listAdapter = listAdapter;
    }

    public void setViewTracker(IViewTracker iViewTracker) {
        this.iViewTracker = iViewTracker;
    }

    public void showHeader(boolean bShow) {
        // GONE takes the header out of the layout, not just out of sight.
        rlTitle.setVisibility(bShow ? VISIBLE : GONE);
    }

    public void initViewData(MicroPageEarlyLearningRes res) {
        // Rows are removed first, so repeated calls replace the list instead of appending to it.
        llCourses.removeAllViews();
        MicroPageEarlyLearningRes.LastSubjectBean subject = res == null ? null : res.getLastSubject();
        // A null response or subject clears the label and leaves the course list empty.
        if (subject == null) {
            tvSubject.setText("");
            return;
        }
        // For example, phase month 6 and subject name 语言 gives "6月龄 语言".
        tvSubject.setText(subject.getPhaseMonth() + "月龄 " + StringUtils.notNullToString(subject.getSubjectName()));
        List<MicroPageEarlyLearningRes.LastSubjectBean.CoursesBean> courses = subject.getCourses();
        if (courses == null) {
            return;
        }
        for (int i = 0; i < courses.size(); i++) {
            MicroPageEarlyLearningRes.LastSubjectBean.CoursesBean course = courses.get(i);
            // Inflating against the list without attaching keeps the row's layout params; addView
            // below attaches it.
            View item = LayoutInflater.from(getContext()).inflate(R.layout.library_widget_early_buy_item, llCourses, false);
            ((TextView) item.findViewById(R.id.tv_course_name_early_buy)).setText(StringUtils.notNullToString(course.getCourseName()));
            // The tracker gets the 0-based position, while the adapter gets position + 1, leaving
            // 0 for the header.
            final int index = i;
            RxHelper.viewClick(item, aVoid -> {
                ARouterEx.Learn.skipToLearnCourseDetail(subject.getSubjectId(), course.getCourseId()).navigation();
                if (iViewTracker != null) {
                    iViewTracker.trackOpenCourse(index, subject.getSubjectId(), course.getCourseId());
                }
                if (listAdapter != null) {
                    listAdapter.recordExViewClick(index + 1, item);
                }
            });
            llCourses.addView(item);
            if (listAdapter != null) {
                // Exposure is registered right after the row is added, using a node built from the
                // subject. Courses are counted only if the adapter was set before this call.
                listAdapter.initExposure(index + 1, MicroNodeUtil.createMicroNodeBeanLastSubjectBean(subject), item);
            }
        }
    }

    public interface IViewTracker {
        // 打开早教首页
        void trackOpenEarlyLearnHomePage();

        // 打开已购课程
        void trackOpenCourse(int index, long subjectId, long courseId);
    }
}
