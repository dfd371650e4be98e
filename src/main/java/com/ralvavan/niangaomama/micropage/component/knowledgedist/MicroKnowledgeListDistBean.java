package com.ralvavan.niangaomama.micropage.component.knowledgedist;

import com.ralvavan.niangaomama.micropage.component.knowledgelist.MicroKnowledgeListBean;

/** The "knowledgeListDist" component (distribution): a course list whose courses carry the commission. */
public class MicroKnowledgeListDistBean extends MicroKnowledgeListBean {
}
