package dyp.com.library.nico.view.hierachy;

import dyp.com.library.nico.view.IVideoDLNAFunction;
import dyp.com.library.view.hierarchy.IVideoHierarchy;

/**
 * The casting layer of a video view.
 */
public interface IVideoDLNAHierarchy extends IVideoHierarchy {
    void show(boolean isAnim);

    void setVideoDLNAFunction(IVideoDLNAFunction videoFunction);

    void onClickDLNAPlay();
}
