package dyp.com.library.nico.view.hierachy;

import dyp.com.library.view.hierarchy.IVideoHierarchy;

/**
 * A caller's own layer, told of every player state change.
 */
public interface IVideoBusinessHierarchy extends IVideoHierarchy {
    void updateVideoStatus(int videoStatus);
}
