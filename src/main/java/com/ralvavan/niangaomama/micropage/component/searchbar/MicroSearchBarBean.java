package com.ralvavan.niangaomama.micropage.component.searchbar;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;

/** The "searchBar" component: a search box showing its placeholder text. */
public class MicroSearchBarBean extends BaseMicroComponentBean {
    private String placeholder;

    public String getPlaceholder() {
        return placeholder;
    }
}
