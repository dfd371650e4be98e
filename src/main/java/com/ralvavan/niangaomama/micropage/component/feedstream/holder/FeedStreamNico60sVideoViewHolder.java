/*
 * Binds a 60 s video card through bindVideoCard. It passes the video's relaTitle as title, its
 * play-count string as subtitle, and its play URL and front cover for the player. Without the
 * video bean the card is hidden.
 */
package com.ralvavan.niangaomama.micropage.component.feedstream.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.nicosixty.MicroFeedNicoSixtyBean;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamAdapter;

/** Feed card of a landscape 60 s video: its title, the muted video and its play count; a tap opens the 60 s page. */
public class FeedStreamNico60sVideoViewHolder extends FeedStreamVideoCardViewHolder {

    public FeedStreamNico60sVideoViewHolder(View itemView, RecyclerView rv) {
        super(itemView, rv);
    }

    @Override
    public void bindView(FeedStreamDataBean dataBean, FeedStreamItemBean item, MicroFeedStreamAdapter adapter, int position) {
        MicroFeedNicoSixtyBean video = item.getNgmmSixtyVideo();
        // The title, URL and cover all come from the video bean, so a missing bean hides the card
        // before any player setup.
        if (video == null) {
            setItemViewVisible(false);
            return;
        }
        // Unlike the course video card, the subtitle here is the play-count string alone, with no
        // type label or "丨".
        bindVideoCard(dataBean, item, adapter, position, video.getRelaTitle(), video.getPlayNumStr(),
                video.getPlayUrl(), video.getFrontCoverUrl());
    }
}
