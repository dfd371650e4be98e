package com.dorrotor.base_lib.utils.learn;

import com.dorrotor.base_lib.R;

/** Background and text colour of a course tag ("试听", "免费", ...); null for a tag without a style. */
public class LearnTagUtil {

    public static BgResBean getRightBean(String tag) {
        if ("试听".equals(tag)) {
            return new BgResBean(R.drawable.base_learn_tag_audition, R.color.base_learn_tag_text);
        }
        if ("免费".equals(tag)) {
            return new BgResBean(R.drawable.base_learn_tag_free, R.color.base_learn_tag_text);
        }
        return null;
    }

    public static class BgResBean {
        public int bgResId;
        public int textColorId;

        public BgResBean(int bgResId, int textColorId) {
            this.bgResId = bgResId;
            this.textColorId = textColorId;
        }
    }
}
