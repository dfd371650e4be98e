/*
 * Builds the video render layer: onCreateView creates an empty FrameLayout container, and one of
 * the two initRenderSurface overloads then fills it with either a SurfaceView or a TextureView
 * that passes its surface events to the caller's listener. Each overload first clears the
 * container, so at most one render view is attached after either call. onRelease detaches
 * whichever render views are still attached and drops the references to them. onCreateView must
 * run before initRenderSurface or onRelease, because the container is only created there.
 */
package dyp.com.library.nico.view.hierachy.impl.render;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import dyp.com.library.nico.view.hierachy.IVideoRenderHierarchy;
import dyp.com.library.nico.view.hierachy.impl.render.surfaceview.NicoVideoSurfaceView;
import dyp.com.library.nico.view.hierachy.impl.render.textureView.NicoTextureView;

/**
 * Video SurfaceView控制器
 */
public class VideoSurfaceRenderHierarchy implements IVideoRenderHierarchy {

    public static String tag = VideoSurfaceRenderHierarchy.class.getSimpleName();
    private FrameLayout frameLayout;
    /**
     * Stored as given and returned by getRenderType. This class does not use it to choose between
     * SurfaceView and TextureView; the caller picks the view type by which overload it calls.
     */
    private int renderType;
    private NicoVideoSurfaceView renderView;
    private NicoTextureView textureView;

    public VideoSurfaceRenderHierarchy(int renderType) {
        this.renderType = renderType;
    }

    @Override
    public void init() {

    }


    @Override
    public boolean initRenderSurface(SurfaceHolder.Callback callback) {
        Log.i(tag, "使用SurfaceView");
        // Removing all children drops any render view from an earlier call, including one of the
        // other kind, so surfaces never stack inside the container.
        if (frameLayout.getChildCount() > 0) {
            frameLayout.removeAllViews();
        }
        renderView = new NicoVideoSurfaceView(frameLayout.getContext());
        renderView.setSurfaceListener(callback);
        addSurfaceViewToRoot(renderView);
        return true;
    }

    @Override
    public boolean initRenderSurface(TextureView.SurfaceTextureListener listener) {
        Log.i(tag, "使用textureView");
        if (frameLayout.getChildCount() > 0) {
            Log.i(tag, "释放之前的SurfaceTexture");
            frameLayout.removeAllViews();
        }
        textureView = new NicoTextureView(frameLayout.getContext());
        textureView.setSurfaceTextureListener(listener);
        addTextureViewToRoot(textureView);
        return true;
    }

    @Override
    public int getRenderType() {
        return renderType;
    }

    private void addSurfaceViewToRoot(SurfaceView surfaceView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.addView(surfaceView, params);
    }

    private void addTextureViewToRoot(TextureView textureView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.addView(textureView, params);
    }

    @Override
    public View onCreateView(Context context) {
        frameLayout = new FrameLayout(context);
        return frameLayout;
    }

    @Override
    public void onRelease() {
        // The parent check skips removal for a view that was never added or was already removed by
        // a later initRenderSurface call.
        if (renderView != null && renderView.getParent() != null) {
            frameLayout.removeView(renderView);
        }
        renderView = null;
        if (textureView != null && textureView.getParent() != null) {
            frameLayout.removeView(textureView);
        }
        textureView = null;
    }
}
