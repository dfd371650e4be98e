package com.ralvavan.niangaomama.micropage.component.knowledgerecommend;

import com.ralvavan.niangaomama.micropage.component.knowledgelist.MicroKnowledgeListBean;

/** The "knowledgeRecommend" component: recommended courses under a title, the same fields as a course list. */
public class MicroKnowledgeRecommendBean extends MicroKnowledgeListBean {
}
