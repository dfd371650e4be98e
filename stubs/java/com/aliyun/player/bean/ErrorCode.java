// Stand-in for the Aliyun player SDK (com.aliyun.player.*): a plain renderer stand-in with only the members this app calls; it decodes and draws nothing.
package com.aliyun.player.bean;

/** The errors the stand-in reports; the values are this stand-in's own. */
public enum ErrorCode {
    /** prepare() with no data source, an empty URL, or a VidAuth without vid or play auth. */
    ERROR_DATASOURCE_EMPTY(4001),
    /** selectTrack() before prepare finished or with an index the media does not have. */
    ERROR_TRACK_NOT_FOUND(4002);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
