package com.ralvavan.niangaomama.micropage.component.knowledgedist;

import android.content.Context;

import com.ralvavan.niangaomama.micropage.component.knowledgelist.MicroKnowledgeListAdapter;

/** The "knowledgeListDist" component: shown as a course list, each price with its commission. */
public class MicroKnowledgeListDistAdapter extends MicroKnowledgeListAdapter {

    public MicroKnowledgeListDistAdapter(Context context, MicroKnowledgeListDistBean data) {
        super(context, data);
    }
}
