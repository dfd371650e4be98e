package com.ralvavan.niangaomama.micropage.component.knowledgelist;

import android.text.TextUtils;

import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.IMicroNodeBean;

import java.util.List;

/** The "knowledgeList" component: an optional title and its courses. */
public class MicroKnowledgeListBean extends BaseMicroComponentBean {
    private String title;
    private List<KnowledgeBean> list;

    public String getTitle() {
        return title;
    }

    public List<KnowledgeBean> getList() {
        return list;
    }

    /** A course: its picture, name, line, price in fen, the distributor's commission in fen, and where it opens. */
    public static class KnowledgeBean implements IMicroNodeBean {
        private long courseId;
        private String title;
        private String subTitle;
        private String image;
        private Long price;
        private Long commission;
        private String link;

        public long getCourseId() {
            return courseId;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getImage() {
            return image;
        }

        public Long getPrice() {
            return price;
        }

        public Long getCommission() {
            return commission;
        }

        /** Its own link, else the course's H5 page. */
        @Override
        public String buildUrl() {
            return TextUtils.isEmpty(link) ? AppUrlAddress.getKnowledgeH5Url(courseId) : link;
        }
    }
}
