// Stand-in for the Aliyun player SDK (com.aliyun.player.*): a plain renderer stand-in with only the members this app calls; it decodes and draws nothing.
package com.aliyun.player.bean;

/** The kinds of {@link InfoBean} the stand-in reports. */
public enum InfoCode {
    /** extra value: the buffered position in ms. */
    BufferedPosition,
    /** extra value: the play position in ms. */
    CurrentPosition,
    /** a looping player went back to the start. */
    LoopingStart
}
