/*
 * A SurfaceView whose only addition is setSurfaceListener, which registers a
 * SurfaceHolder.Callback on its holder.
 */
package dyp.com.library.nico.view.hierachy.impl.render.surfaceview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class NicoVideoSurfaceView extends SurfaceView {
    public NicoVideoSurfaceView(Context context) {
        this(context,null);
    }

    public NicoVideoSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NicoVideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * addCallback adds to the holder's callback list rather than replacing it, so calling this
     * twice delivers each surface event to both callbacks.
     */
    public void setSurfaceListener(SurfaceHolder.Callback callback){
        getHolder().addCallback(callback);
    }
}
