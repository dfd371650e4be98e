/*
 * Reuses the course-list adapter unchanged, because its bean extends the course-list bean, so the
 * title row and course rows behave the same.
 */
package com.ralvavan.niangaomama.micropage.component.knowledgerecommend;

import android.content.Context;

import com.ralvavan.niangaomama.micropage.component.knowledgelist.MicroKnowledgeListAdapter;

/** The "knowledgeRecommend" component: shown as a course list. */
public class MicroKnowledgeRecommendAdapter extends MicroKnowledgeListAdapter {

    public MicroKnowledgeRecommendAdapter(Context context, MicroKnowledgeRecommendBean data) {
        super(context, data);
    }
}
