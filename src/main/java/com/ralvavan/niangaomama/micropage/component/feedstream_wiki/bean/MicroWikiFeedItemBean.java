package com.ralvavan.niangaomama.micropage.component.feedstream_wiki.bean;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;

/** The "parentingWikiFeed" component: the parenting wiki feed at the end of a page without a home feed. */
public class MicroWikiFeedItemBean extends BaseMicroComponentBean {
}
