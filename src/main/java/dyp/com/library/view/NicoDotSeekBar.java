/*
 * A seek bar that paints filled circular dots at fixed fractions of its width, each coloured by
 * whether the current progress has reached it. XML attributes set the colours, the radius, whether
 * dots sit above or below the bar, and whether the dot colour follows progress. init with a
 * Builder can later switch dots on and replace the items, colours, radius or progress drawable.
 * The ovals are cached in rectFs, built lazily while drawing and dropped when the size changes, so
 * the dots follow the width without being recomputed every frame.
 */
package dyp.com.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import dyp.com.library.R;
import dyp.com.library.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 带焦点颜色的seekbar
 */

public class NicoDotSeekBar extends AppCompatSeekBar {

    //普通状态的颜色
    private int bgColor = 0xFFFFFFFF;
    //进度达到的颜色
    private int progressColor = 0x00000000;
    //焦点半径
    public int dotRadius = 0;
    public int progressDrawableRadius = 0;
    private Paint mBgPaint;

    /**
     * Dot positions as fractions from 0 to 1 of the width; any outside that range are skipped when
     * the ovals are built.
     */
    protected List<DotItem> dotItems;
    /**
     * Cached ovals in pixels, in dotItems order; an empty list means they must be rebuilt on the
     * next draw.
     */
    protected List<RectF> rectFs;
    /**
     * Starts false, so no dots are drawn until init receives a Builder whose showDot is "true".
     */
    protected boolean showDot;
    /**
     * When true the dots are painted after the bar, on top of it; otherwise they are painted
     * first, underneath it.
     */
    private boolean showDotOverLay = false;
    /**
     * When false every dot uses bgColor whatever the progress.
     */
    private boolean needChangeDotColor = true;

    public NicoDotSeekBar(Context context) {
        this(context, null);
    }

    public NicoDotSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NicoDotSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //默认半径为3dp
        dotRadius = ScreenUtils.dip2px(context, 3);
        // Attribute values override the 3dp default radius and the field defaults, and the array
        // is recycled once read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NicoDotSeekBar);
        if (typedArray != null) {
            bgColor = typedArray.getColor(R.styleable.NicoDotSeekBar_bgColor, bgColor);
            progressColor = typedArray.getColor(R.styleable.NicoDotSeekBar_progressColor, progressColor);
            dotRadius = typedArray.getDimensionPixelOffset(R.styleable.NicoDotSeekBar_dotRadius, dotRadius);
            showDotOverLay = typedArray.getBoolean(R.styleable.NicoDotSeekBar_dotOverLay, false);
            needChangeDotColor = typedArray.getBoolean(R.styleable.NicoDotSeekBar_needChangeDotColor, true);
            typedArray.recycle();
        }
        initPaint();
    }

    private void initPaint() {
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setStyle(Paint.Style.FILL);

        dotItems = new ArrayList<>(4);
        rectFs = new ArrayList<>(4);
    }

    /**
     * showDot arrives as text, so a null or empty value keeps the current setting, "true" turns
     * dots on and any other text turns them off. The other settings apply only while dots are
     * shown: a colour of 0 or a radius of 0 or less means unchanged. The builder's list is kept by
     * reference.
     */
    public void init(Builder builder) {
        boolean refresh = false;
        if (!TextUtils.isEmpty(builder.showDot)) {
            this.showDot = "true".equals(builder.showDot);
        }
        if (showDot) {
            if (builder.dotItems != null) {
                this.dotItems = builder.dotItems;
                refresh = true;
            }
            if (builder.bgColor != 0) {
                this.bgColor = builder.bgColor;
            }
            if (builder.progressColor != 0) {
                this.progressColor = builder.progressColor;
            }
            if (builder.dotRadius > 0) {
                this.dotRadius = builder.dotRadius;
                refresh = true;
            }
            if (builder.progressDrawable != null) {
                this.setProgressDrawable(builder.progressDrawable);
            }
            // A new list or radius makes the cached ovals stale; the cache is cleared first
            // because initOvalRectFs only fills an empty cache, and if the view has no size yet
            // the ovals are built on the next draw.
            if (refresh) {
                rectFs.clear();
                initOvalRectFs();
            }
        }
        invalidate();
    }

    /**
     * Builds one oval per dot, centred vertically. This only happens once the view has a size and
     * rectFs is empty; a size change clears rectFs so they are rebuilt. Example: width 400, progress
     * 0.25, dotRadius 6 gives a centre x of 100 and a rect from 94 to 106. Dots at 0 or 1 stick
     * out by dotRadius past the edges.
     */
    protected void initOvalRectFs() {
        int w = getWidth();
        int h = getHeight();

        if (showDot && w > 0 && h > 0
            && rectFs.isEmpty() && !dotItems.isEmpty()) {
            float centerY = h * 1f / 2;
            for (DotItem dotItem : dotItems) {
                //当前焦点中间的两边
                float progress = dotItem.getProgress();
                if (progress > 1f || progress < 0f) {
                    continue;
                }
                RectF rectF = new RectF();
                float progressWidth = progress * w;
                rectF.left = progressWidth - dotRadius;
                rectF.top = centerY - dotRadius;
                rectF.right = progressWidth + dotRadius;
                rectF.bottom = centerY + dotRadius;
                rectFs.add(rectF);
            }
        }
    }

    @Override
    protected synchronized void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Oval x positions depend on the width, so the cache is dropped and rebuilt on the next
        // draw.
        rectFs.clear();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (showDotOverLay) {
            super.onDraw(canvas);
            drawDot(canvas);
        } else {
            drawDot(canvas);
            super.onDraw(canvas);
        }
    }

    private void drawDot(Canvas canvas) {
        // Fills the cache if needed; this is where ovals first appear when init ran before layout.
        initOvalRectFs();
        if (showDot && !rectFs.isEmpty()) {
            for (RectF rectF : rectFs) {
                if (needChangeDotColor) {
                    // Example: progress 30 of max 100 on width 400 gives 120. A dot at 0.25 with
                    // radius 6 has a right edge of 106, and minus the radius that is its centre,
                    // 100. Since 120 ≥ 100 the dot takes progressColor; a dot exactly under the
                    // progress point also counts as reached.
                    float widthPercent = this.getProgress() * 1f / this.getMax();
                    boolean isBiggerThanProgress = widthPercent * getWidth() >= rectF.right - dotRadius;
                    mBgPaint.setColor(isBiggerThanProgress ? progressColor : bgColor);
                } else {
                    mBgPaint.setColor(bgColor);
                }
                canvas.drawOval(rectF, mBgPaint);
            }
        }
    }

    /**
     * Collects optional settings for init. Unset values (colours 0, radius 0, a null list,
     * drawable or showDot) leave the view's own values unchanged.
     */
    public static final class Builder {
        //普通状态的颜色
        private int bgColor = 0;
        //进度达到的颜色
        private int progressColor = 0;
        //焦点半径
        private int dotRadius = 0;
        private Drawable progressDrawable;

        /**
         * Held as text so that never calling isShowDot can be told apart from passing false.
         */
        public String showDot;
        public List<DotItem> dotItems;

        public Builder() {
        }

        public Builder dotNormalColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder dotProgressColor(int progressColor) {
            this.progressColor = progressColor;
            return this;
        }

        public Builder dotRadius(int dotRadius) {
            this.dotRadius = dotRadius;
            return this;
        }

        public Builder dotItems(List<DotItem> dotItems) {
            this.dotItems = dotItems;
            return this;
        }

        public Builder progressDrawable(Drawable progressDrawable) {
            this.progressDrawable = progressDrawable;
            return this;
        }

        public Builder isShowDot(boolean showDot) {
            this.showDot = String.valueOf(showDot);
            return this;
        }
    }

    /**
     * A marker position on the bar with optional tip text and a selection flag; the bar itself
     * reads only the progress.
     */
    public static class DotItem {
        //0f-1f
        private float progress;
        private String tip;
        private boolean select = false;

        public DotItem(float progress) {
            this.progress = progress;
        }

        public DotItem(float progress, String tip) {
            this.progress = progress;
            this.tip = tip;
        }

        public float getProgress() {
            return progress;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
