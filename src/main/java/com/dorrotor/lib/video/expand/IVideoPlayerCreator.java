package com.dorrotor.lib.video.expand;

import dyp.com.library.player.IVideoPlayerFactory;

/**
 * Makes the player factory NicoVideoBuilder hands to the video view.
 */
public interface IVideoPlayerCreator {
    IVideoPlayerFactory createPlayer();
}
