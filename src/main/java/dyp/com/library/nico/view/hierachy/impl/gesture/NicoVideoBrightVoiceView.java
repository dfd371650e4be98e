/*
 * Level panel that shows an icon, a label and a rating bar filled from a percentage. Outside
 * full-screen mode it shrinks itself and its icon to 60% and halves the label's top margin. Pixel
 * sizes are computed from dp once in the constructor and reapplied only when the mode actually
 * changes.
 */
package dyp.com.library.nico.view.hierachy.impl.gesture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dyp.com.library.R;
import dyp.com.library.utils.ScreenUtils;
import dyp.com.library.utils.StringUtils;

/**
 * 视频音量/亮度显示区域
 */

public class NicoVideoBrightVoiceView extends RelativeLayout {
    private RatingBar ratingBar;
    private int bgSize;
    private ImageView ivIcon;
    private TextView tvName;
    /**
     * Starts true, so a first updateViewSize(true) returns early and the sizes from the XML stay
     * in place.
     */
    private boolean isCurrentFullScreen = true;
    private int imageWidth;
    private int imageHeight;

    public NicoVideoBrightVoiceView(Context context) {
        this(context, null);
    }

    public NicoVideoBrightVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NicoVideoBrightVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.nico_video_voice, this);
        ratingBar = findViewById(R.id.ratingBar);
        ivIcon = findViewById(R.id.iv_icon);
        tvName = findViewById(R.id.tv_ngmm_player_name);

        // Full-screen sizes: a 155 dp square background and a 62 by 50 dp icon. Windowed mode
        // scales each by 0.6.
        bgSize = ScreenUtils.dip2px(context, 155);
        imageWidth = ScreenUtils.dp2px(context, 62);
        imageHeight = ScreenUtils.dp2px(context, 50);
    }

    public void setVoiceIcon(Drawable drawable) {
        ivIcon.setImageDrawable(drawable);
    }

    public void setVoiceRating(int rating) {
        // rating is scaled against the bar's max: with a max of 10, a rating of 45 gives 4.5.
        // Values outside 0 to 100 are not clamped here.
        float r = ratingBar.getMax() / 100f * rating;
        ratingBar.setRating(r);
    }

    public void setName(String name) {
        tvName.setText(StringUtils.notNullToString(name));
    }

    public void updateViewSize(boolean isCurrentFullScreen) {
        // Returning early skips re-applying layout params when the mode has not changed, for
        // example on repeated calls during one gesture.
        if (this.isCurrentFullScreen == isCurrentFullScreen) {
            return;
        }
        this.isCurrentFullScreen = isCurrentFullScreen;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Windowed sizes truncate: 310 px at density 2 becomes (int)(310 * 0.6) = 186 px.
        layoutParams.width = this.isCurrentFullScreen ? bgSize : (int) (bgSize * 0.6f);
        layoutParams.height = this.isCurrentFullScreen ? bgSize : (int) (bgSize * 0.6f);
        setLayoutParams(layoutParams);

        ViewGroup.LayoutParams imageParams = ivIcon.getLayoutParams();
        imageParams.width = this.isCurrentFullScreen ? imageWidth : (int) (imageWidth * 0.6f);
        imageParams.height = this.isCurrentFullScreen ? imageHeight : (int) (imageHeight * 0.6f);
        ivIcon.setLayoutParams(imageParams);

        RelativeLayout.LayoutParams lp = (LayoutParams) tvName.getLayoutParams();
        int margins = ScreenUtils.dip2px(getContext(), 10);
        // The margin is 10 dp in full screen and halved by integer division otherwise, so 25 px at
        // density 2.5 becomes 12 px.
        lp.topMargin = this.isCurrentFullScreen ? margins : margins / 2;
        tvName.setLayoutParams(lp);
    }
}
