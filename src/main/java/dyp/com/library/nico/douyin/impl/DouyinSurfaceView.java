/*
 * A video surface view that starts hidden and, when asked to prepare its render surface, only
 * hands the given SurfaceHolder callback to the parent class's setSurfaceListener and reports
 * success. The one- and two-argument constructors chain down to the three-argument one.
 */
package dyp.com.library.nico.douyin.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;

import dyp.com.library.nico.douyin.IDouyinSurfaceViewHierarchy;
import dyp.com.library.nico.view.hierachy.impl.render.surfaceview.NicoVideoSurfaceView;

public class DouyinSurfaceView extends NicoVideoSurfaceView implements IDouyinSurfaceViewHierarchy {
    public static String tag = "DouyinSurfaceView";

    public DouyinSurfaceView(Context context) {
        this(context, null);
    }

    public DouyinSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DouyinSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The view starts GONE, so whoever owns it must make it visible before anything is shown.
        setVisibility(View.GONE);
    }

    @Override
    public boolean initRenderSurface(SurfaceHolder.Callback listener) {
        // No surface work is done here; the callback is registered and true is returned every
        // time.
        setSurfaceListener(listener);
        return true;
    }
}
