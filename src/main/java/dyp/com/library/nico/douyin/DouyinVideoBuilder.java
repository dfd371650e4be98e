package dyp.com.library.nico.douyin;

import dyp.com.library.view.builder.VideoBuilder;

/**
 * Settings of a DouyinVideoView: the VideoBuilder ones plus the cover image.
 */
public class DouyinVideoBuilder extends VideoBuilder {
    public String videoCover;

    public DouyinVideoBuilder videoCover(String videoCover) {
        this.videoCover = videoCover;
        return this;
    }
}
