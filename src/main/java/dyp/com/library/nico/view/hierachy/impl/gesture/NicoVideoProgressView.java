/*
 * Seek panel that shows a direction icon and a current/target time text. Outside full-screen mode
 * it shrinks the icon and the text to 60%. The icon size is fixed in pixels at construction, and
 * updateViewSize reapplies the sizes only when the mode changes.
 */
package dyp.com.library.nico.view.hierachy.impl.gesture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dyp.com.library.R;
import dyp.com.library.utils.ScreenUtils;
import dyp.com.library.utils.TimeFormatterUtils;

/**
 * 视频进度显示区域
 */

public class NicoVideoProgressView extends RelativeLayout {

    private TextView tvDesc;
    private ImageView ivIcon;
    /**
     * 字体大小
     **/
    private float timeTextSize = 30f;
    /**
     * Starts true, so a first call with true keeps the layout's own icon size and text size.
     */
    private boolean isCurrentFullScreen = true;
    /**
     * Scale for the windowed text size, so 30 sp becomes 18 sp. The icon uses the same 0.6 written
     * as a literal.
     */
    public static final float FRACTION = 0.6f;

    private int imageWidth;
    private int imageHeight;

    public NicoVideoProgressView(Context context) {
        this(context, null);
    }

    public NicoVideoProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NicoVideoProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.nico_video_progress, this);
        tvDesc = findViewById(R.id.tv_desc);
        ivIcon = findViewById(R.id.iv_icon);

        imageWidth = ScreenUtils.dp2px(context, 54);
        imageHeight = ScreenUtils.dp2px(context, 30);
    }

    public void setProgressTime(long currentTimeMill, long stopTimeMill) {
        // Both times are narrowed to int milliseconds before formatting, so only values up to
        // Integer.MAX_VALUE, about 24.8 days, keep their value.
        String text = TimeFormatterUtils.formatMilliTimeForVideo((int) currentTimeMill) + "/" + TimeFormatterUtils.formatMilliTimeForVideo((int) stopTimeMill);
        tvDesc.setText(text);
    }

    public void setProgressIcon(Drawable drawable) {
        // A null drawable keeps the previous icon instead of clearing it.
        if (drawable != null) {
            ivIcon.setImageDrawable(drawable);
        }
    }

    public void updateViewSize(boolean isCurrentFullScreen) {
        if (this.isCurrentFullScreen == isCurrentFullScreen) {
            return;
        }
        this.isCurrentFullScreen = isCurrentFullScreen;

        ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
        layoutParams.width = this.isCurrentFullScreen ? imageWidth : (int) (imageWidth * 0.6f);
        layoutParams.height = this.isCurrentFullScreen ? imageHeight : (int) (imageHeight * 0.6f);
        ivIcon.setLayoutParams(layoutParams);
        // The size is given in sp, so it follows the user's font scale.
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.isCurrentFullScreen ? timeTextSize : timeTextSize * FRACTION);
    }
}
