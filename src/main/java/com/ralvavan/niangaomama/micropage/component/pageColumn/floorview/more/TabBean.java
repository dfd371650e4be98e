package com.ralvavan.niangaomama.micropage.component.pageColumn.floorview.more;

/** One entry of a column tab list: its text and the floor (position) it stands for. */
public class TabBean {
    public String fontContent;
    public int floor;
}
