package com.ralvavan.niangaomama.micropage.component.member;

/** One of the member-savings card's items: image, title, subtitle and the link it opens. */
public class MicroMemberItemBean {
    private String image;
    private String title;
    private String subTitle;
    private String link;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getLink() {
        return link;
    }
}
