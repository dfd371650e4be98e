/*
 * Collects optional layer objects through chained setters, then turns them into one ordered list
 * for VideoBuilder in getHierarchyChains. The list order is fixed: render, cover, gesture, DLNA,
 * status, control, business. Layers that were never set, or were set to null, are skipped. The
 * same ArrayList is cleared and refilled on every call, so a list returned earlier changes when
 * getHierarchyChains runs again.
 */
package dyp.com.library.nico.builder;

import dyp.com.library.nico.view.hierachy.IVideoBusinessHierarchy;
import dyp.com.library.nico.view.hierachy.IVideoControlHierarchy;
import dyp.com.library.nico.view.hierachy.IVideoCoverHierarchy;
import dyp.com.library.nico.view.hierachy.IVideoDLNAHierarchy;
import dyp.com.library.nico.view.hierachy.IVideoGestureHierarchy;
import dyp.com.library.nico.view.hierachy.IVideoRenderHierarchy;
import dyp.com.library.nico.view.hierachy.IVideoStatusHierarchy;
import dyp.com.library.view.builder.VideoBuilder;
import dyp.com.library.view.hierarchy.IVideoHierarchy;

import java.util.ArrayList;

/**
 * Nico视频层级建造者
 */
public class NicoVideoHierarchyBuilder extends VideoBuilder.VideoHierarchyBuilder{

    protected IVideoControlHierarchy controlHierarchy;
    protected IVideoCoverHierarchy coverHierarchy;
    protected IVideoDLNAHierarchy dlnaHierarchy;
    protected IVideoRenderHierarchy renderHierarchy;
    protected IVideoGestureHierarchy gestureHierarchy;
    protected IVideoStatusHierarchy statusHierarchy;
    protected IVideoBusinessHierarchy businessHierarchy;

    /**
     * Reused across calls rather than rebuilt, so it holds only the result of the latest
     * getHierarchyChains call.
     */
    protected ArrayList<IVideoHierarchy> hierarchies;

    /**
     * Each setter returns this, so calls can chain. Passing null drops that layer from the next
     * chain.
     */
    public NicoVideoHierarchyBuilder controlHierarchy(IVideoControlHierarchy controlHierarchy) {
        this.controlHierarchy = controlHierarchy;
        return this;
    }

    public NicoVideoHierarchyBuilder coverHierarchy(IVideoCoverHierarchy coverHierarchy) {
        this.coverHierarchy = coverHierarchy;
        return this;
    }

    public NicoVideoHierarchyBuilder dlnaHierarchy(IVideoDLNAHierarchy dlnaHierarchy) {
        this.dlnaHierarchy = dlnaHierarchy;
        return this;
    }

    public NicoVideoHierarchyBuilder renderHierarchy(IVideoRenderHierarchy renderHierarchy) {
        this.renderHierarchy = renderHierarchy;
        return this;
    }

    public NicoVideoHierarchyBuilder gestureHierarchy(IVideoGestureHierarchy gestureHierarchy) {
        this.gestureHierarchy = gestureHierarchy;
        return this;
    }

    public NicoVideoHierarchyBuilder statusHierarchy(IVideoStatusHierarchy statusHierarchy) {
        this.statusHierarchy = statusHierarchy;
        return this;
    }

    public NicoVideoHierarchyBuilder businessHierarchy(IVideoBusinessHierarchy businessHierarchy) {
        this.businessHierarchy = businessHierarchy;
        return this;
    }

    /**
     * Adds the object only when both the object and the list are non-null. A null layer is left
     * out and leaves no gap in the order.
     */
    protected <T>void addHierarchyChains(T object,ArrayList<T> hierarchyChains){
        if(hierarchyChains != null && object != null) {
            hierarchyChains.add(object);
        }
    }

    @Override
    public ArrayList<IVideoHierarchy> getHierarchyChains() {
        // Created lazily on the first call. Later calls clear it first, so layers from an earlier
        // call are not added twice.
        if(hierarchies == null){
            hierarchies = new ArrayList<>();
        }else{
            hierarchies.clear();
        }
        // The add order sets the layer order. If only render and control are set, the result is
        // [render, control].
        addHierarchyChains(renderHierarchy,hierarchies);
        addHierarchyChains(coverHierarchy,hierarchies);
        addHierarchyChains(gestureHierarchy,hierarchies);
        addHierarchyChains(dlnaHierarchy,hierarchies);
        addHierarchyChains(statusHierarchy,hierarchies);
        addHierarchyChains(controlHierarchy,hierarchies);
        addHierarchyChains(businessHierarchy,hierarchies);
        return hierarchies;
    }
}
