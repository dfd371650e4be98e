/*
 * Contract for the layer that shows a cover image over the video, with or without animation. It
 * reports a play request and a successful cover load through CoverListener.
 */
package dyp.com.library.nico.view.hierachy;

import dyp.com.library.view.hierarchy.IVideoHierarchy;

/**
 * @describe the view show cover img,like thumbnail
 *
 * <p>
 */

public interface IVideoCoverHierarchy extends IVideoHierarchy {
    interface CoverListener {
        void startPlay();

        void onCoverLoadSuccess();
    }

    void show(boolean visible);

    void show(boolean visible, boolean byAnim);

    void setCoverListener(CoverListener coverListener);
}
