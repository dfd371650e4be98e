package com.ralvavan.niangaomama.micropage.component.base;

/** What the micro page tells each of its component adapters. */
public interface BaseMicroAdapterObserver {
    void notifyRelease();

    void notifyRecyclerScrollChange(int firstVisible, int lastVisible);
}
