/*
 * A NicoTextureView whose render surface is set up by handing it a SurfaceTextureListener. The
 * setup always reports success, and visibility changes go straight to the view.
 */
package dyp.com.library.nico.douyin.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import dyp.com.library.nico.view.hierachy.impl.render.textureView.NicoTextureView;

/**
 * The short video's render view.
 */
public class DouyinTextureView extends NicoTextureView {

    public DouyinTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean initRenderSurface(TextureView.SurfaceTextureListener listener) {
        setSurfaceTextureListener(listener);
        return true;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setSurfaceVisible(int visibility) {
        setVisibility(visibility);
    }
}
