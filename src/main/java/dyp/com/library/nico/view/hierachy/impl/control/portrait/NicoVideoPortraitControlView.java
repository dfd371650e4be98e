/*
 * Concrete portrait control that picks a phone or tablet layout from isPad. The host can swap in
 * an external seek bar, and a NicoDotSeekBar gets its setup when one is the current seek bar; the
 * nested Builder routes the base build path to this class.
 */
package dyp.com.library.nico.view.hierachy.impl.control.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dyp.com.library.R;
import dyp.com.library.view.NicoDotSeekBar;

/**
 * 竖屏时的控制视图
 */
public class NicoVideoPortraitControlView extends NicoVideoAbsPortraitControlView
{

    public NicoVideoPortraitControlView(@NonNull Context context) {
        super(context);
    }

    public NicoVideoPortraitControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NicoVideoPortraitControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        // isPad is already set by the base constructor when this is called.
        return isPad ? R.layout.nico_video_hierarchy_control_portraint_style1_pad : R.layout.nico_video_hierarchy_control_portraint_style1 ;
    }

    /**
     * A null argument is ignored. Otherwise the built-in bar is hidden, the reference is replaced
     * and the listener is re-registered, so later state methods and time updates act on the new
     * bar.
     */
    public void setOutsideSeekBar(SeekBar seekBar){
        if(seekBar == null) return;
        controlSeekBar.setVisibility(GONE);
        controlSeekBar = seekBar;
        initSeekBarListener();
    }

    /**
     * Applies the builder only when the current bar, possibly one passed to setOutsideSeekBar, is
     * a NicoDotSeekBar.
     */
    public void initSeekBar(NicoDotSeekBar.Builder builder){
        if(controlSeekBar != null && controlSeekBar instanceof NicoDotSeekBar && builder!=null){
            ((NicoDotSeekBar)controlSeekBar).init(builder);
        }
    }

    public static final class Builder extends NicoVideoAbsPortraitControlView.Builder
    {
        @Override
        public NicoVideoAbsPortraitControlView newInstance(Context context) {
            return new NicoVideoPortraitControlView(context);
        }
    }
}
