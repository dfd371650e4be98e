package dyp.com.library.nico.view.hierachy.impl.render.textureView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * TextureView counterpart of NicoVideoSurfaceView; the player draws into its SurfaceTexture.
 */
public class NicoTextureView extends TextureView {

    public NicoTextureView(Context context) {
        super(context);
    }

    public NicoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
