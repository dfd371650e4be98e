package dyp.com.library.nico.view.hierachy;

import android.view.SurfaceHolder;
import android.view.TextureView;

import dyp.com.library.view.hierarchy.IVideoHierarchy;

/**
 * The render layer. Render type 1 uses a SurfaceView, 2 a TextureView.
 */
public interface IVideoRenderHierarchy extends IVideoHierarchy {
    boolean initRenderSurface(SurfaceHolder.Callback callback);

    boolean initRenderSurface(TextureView.SurfaceTextureListener listener);

    int getRenderType();
}
