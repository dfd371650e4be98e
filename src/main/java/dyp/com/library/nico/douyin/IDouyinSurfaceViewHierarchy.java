/*
 * Contract for a view that sets up its render surface with a SurfaceHolder callback and returns a
 * boolean result.
 */
package dyp.com.library.nico.douyin;

import android.view.SurfaceHolder;

public interface IDouyinSurfaceViewHierarchy {
    boolean initRenderSurface(SurfaceHolder.Callback callback);
}
