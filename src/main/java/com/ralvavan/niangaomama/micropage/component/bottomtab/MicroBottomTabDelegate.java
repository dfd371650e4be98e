package com.ralvavan.niangaomama.micropage.component.bottomtab;

/**
 * Host that supplies the bottom tab view and handles its events.
 */
public interface MicroBottomTabDelegate {
    MicroBottomTabView getMicroBottomTabView();
    void switchPage(MicroBottomTabItemBean itemBean);

    /**
     * 底部选项卡变化的时候
     * @param isVisible true 可见 false 隐藏
     */
    void onBottomTabShowChange(boolean isVisible);
}
