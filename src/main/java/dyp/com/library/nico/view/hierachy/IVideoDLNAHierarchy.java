package dyp.com.library.nico.view.hierachy;

import dyp.com.library.nico.view.IVideoDLNAFunction;
import dyp.com.library.view.hierarchy.IVideoHierarchy;

/**
 * The casting layer shown while the video plays on a DLNA device.
 */
public interface IVideoDLNAHierarchy extends IVideoHierarchy {
    void show(boolean show);

    void setVideoDLNAFunction(IVideoDLNAFunction videoFunction);

    void onClickDLNAPlay();
}
