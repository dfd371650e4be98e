package com.ralvavan.niangaomama.micropage.component.storeyfloor;

/** One floor of a micro page's floor indicator: its name and the component (cIndex) it starts at. */
public class MicroStoreyBean {
    private String title;
    private int cIndex;

    public String getTitle() {
        return title;
    }

    public int getCIndex() {
        return cIndex;
    }
}
