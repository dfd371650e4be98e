package com.ralvavan.niangaomama.micropage.listener;

/** The top slider's background colour moving from one page's colour to the next. */
public interface MicroSliderColorChangeListener {
    void topBannerChangeIng(float ratio, String argbStart, String argbEnd);
}
