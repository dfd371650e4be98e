/*
 * A read-only answer bean nested three levels deep: the card holds a preview and the last subject,
 * and the subject holds its courses. Its flags (isBuy, isLock, containsVideo) are kept as int
 * values rather than booleans, and the bean does not convert them, so callers compare them with
 * numbers.
 */
package com.dorrotor.base_lib.net.res;

import java.util.List;

/** The early-learning card of a micro page: bought or not, a preview, and the last subject's courses. */
public class MicroPageEarlyLearningRes {
    /**
     * An int flag, not a boolean, so callers compare it with a number.
     */
    private int isBuy;
    /**
     * Has no default value, so it stays null when the answer leaves it out.
     */
    private PreviewBean preview;
    /**
     * Null unless the answer fills it; check it for null before calling getCourses.
     */
    private LastSubjectBean lastSubject;

    public int getIsBuy() {
        return isBuy;
    }

    public PreviewBean getPreview() {
        return preview;
    }

    public LastSubjectBean getLastSubject() {
        return lastSubject;
    }

    public static class PreviewBean {
        private String title;
        private String cover;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }
    }

    public static class LastSubjectBean {
        private long subjectId;
        private String subjectName;
        private int phaseMonth;
        /**
         * May be null or empty; the bean does no checking of its own.
         */
        private List<CoursesBean> courses;

        public long getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public int getPhaseMonth() {
            return phaseMonth;
        }

        public List<CoursesBean> getCourses() {
            return courses;
        }

        /**
         * One course of the subject: int flags for lock and video, a cover picture and a video
         * link.
         */
        public static class CoursesBean {
            private long courseId;
            private String courseName;
            private int phase;
            private int isLock;
            private String tag;
            private int containsVideo;
            private String frontCover;
            private String videoUrl;

            public long getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public int getPhase() {
                return phase;
            }

            public int getIsLock() {
                return isLock;
            }

            public String getTag() {
                return tag;
            }

            public int getContainsVideo() {
                return containsVideo;
            }

            public String getFrontCover() {
                return frontCover;
            }

            public String getVideoUrl() {
                return videoUrl;
            }
        }
    }
}
