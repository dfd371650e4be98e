package com.ralvavan.niangaomama.micropage.component.nico60;

/** Posted when a 60-second video is praised or un-praised; the micro page copies the state into its video rows. */
public class Douyin60LikeEvent {
    private final long relaId;
    private final boolean praise;

    public Douyin60LikeEvent(long relaId, boolean praise) {
        this.relaId = relaId;
        this.praise = praise;
    }

    public long getRelaId() {
        return relaId;
    }

    public boolean isPraise() {
        return praise;
    }
}
