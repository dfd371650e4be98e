/*
 * Shows a tappable hint bubble with text and one of two arrows. In micro-page mode it stays in its
 * own layout with a left arrow. In tab mode it is added to the activity's decor view with a down
 * arrow, placed above a target view. update stores the text and key and sets the arrows, and both
 * show methods call it. A tap calls dismissGuide, which saves the key through
 * SharePreferenceUtils, hides the view, detaches it in tab mode and then calls the listener.
 */
package com.dorrotor.base_lib.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.base_lib.utils.StringUtils;

public class GuideTextView extends FrameLayout {
    public static final int guideType_microPage = 1;//微页面
    public static final int guideType_tab = 2;//tab页

    /**
     * Stays 0 until a show method sets it; only guideType_tab makes dismissGuide remove the view
     * from decorView.
     */
    private int guideType = 0;

    private ImageView ivArrowLeft;
    private ImageView ivArrowDown;
    private TextView tvText;

    String text;
    String textKey;
    private FrameLayout decorView;
    private View locationView;//在哪个view之上显示

    public interface OnGuideDismissListener {
        void onDismiss();
    }
    OnGuideDismissListener onGuideDismissListener;

    public void setOnGuideDismissListener(OnGuideDismissListener onGuideDismissListener) {
        this.onGuideDismissListener = onGuideDismissListener;
    }

    public GuideTextView(Context context) {
        this(context, null);
    }

    public GuideTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    boolean arrowLeft = false;
    boolean arrowDown = false;
    public GuideTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.base_layout_guide_text, this);
        init(context);
    }

    private void init(Context context) {
        ivArrowLeft = findViewById(R.id.ivArrowLeft);
        ivArrowDown = findViewById(R.id.ivArrowDown);
        tvText = findViewById(R.id.tvText);

        ivArrowLeft.setVisibility(GONE);
        ivArrowDown.setVisibility(GONE);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissGuide();
            }
        });
    }

    public void dismissGuide() {
        // The visibility check makes a second tap or call do nothing, so the key is saved and the
        // listener fires at most once per showing.
        if (GuideTextView.this.getVisibility() == VISIBLE) {
            SharePreferenceUtils.saveGuideTextCleared(textKey);
            GuideTextView.this.setVisibility(GONE);
            if (guideType == guideType_tab) {
                try {
                    if (decorView != null)
                        decorView.removeView(GuideTextView.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (onGuideDismissListener != null) onGuideDismissListener.onDismiss();
        }
    }

    /**
     * update runs on every call, but measuring, positioning and addView happen only while the view
     * has no parent. A repeat call therefore changes the text but keeps the first position. Any
     * exception is printed and swallowed, which can leave the view unattached.
     */
    public void showForTab(Activity activity, View locationView, String text, String textKey) {
        this.guideType = guideType_tab;
        try {
            update(false, true, text, textKey);

            if (getParent() == null) {
                //判断布局显示位置
                int tvWidth = (int) tvText.getPaint().measureText(text);
                // Width is estimated from the raw text width, capped at 125dp, plus a fixed 50dp.
                // For example, if dp2px(125) is 250 and the text measures 300, tvWidth is 250;
                // with dp2px(50) = 100, width is 350 and centerX_v is 176.
                tvWidth = Math.min(tvWidth, ScreenUtils.dp2px(125));
                int width = tvWidth + ScreenUtils.dp2px(50);

                int centerX_v = width / 2 + 1;//v箭头的左右位置

                this.decorView = (FrameLayout) activity.getWindow().getDecorView();
                this.locationView = locationView;

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                Point point = getViewLocationPoint(locationView);
                int centerX_toScreen = point.x + locationView.getWidth() / 2;

                int minLeft = ScreenUtils.dp2px(10);
                int centerX_toLeft = centerX_toScreen - minLeft;
                int centerX_toRight = ScreenUtils.getScreenWidth() - centerX_toScreen - minLeft;
                // Checks whether half the bubble fits on both sides of the target's center,
                // keeping a 10dp screen margin. With minLeft 20, a target centered at x=100 gives
                // centerX_toLeft 80, which is less than 176. The left branch then pins the bubble
                // at x=20 and moves the arrow to 80 (minus 4dp), so it still points at the target.
                // If both sides are too narrow, the left branch wins because it is tested first.
                if (centerX_v <= centerX_toLeft && centerX_v <= centerX_toRight) {
                    //v箭头在中央
                    lp.leftMargin = centerX_toScreen - centerX_v;
                    RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) ivArrowDown.getLayoutParams();
                    // The same 4dp left offset is applied to the arrow in all three branches.
                    lp1.leftMargin = centerX_v - ScreenUtils.dp2px(4);
                    ivArrowDown.setLayoutParams(lp1);
                } else if (centerX_v > centerX_toLeft) {
                    //v箭头靠左
                    lp.leftMargin = minLeft;
                    RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) ivArrowDown.getLayoutParams();
                    lp1.leftMargin = centerX_toLeft - ScreenUtils.dp2px(4);
                    ivArrowDown.setLayoutParams(lp1);
                } else if (centerX_v > centerX_toRight) {
                    //v箭头靠右
                    lp.leftMargin = ScreenUtils.getScreenWidth() - minLeft - width;
                    RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) ivArrowDown.getLayoutParams();
                    lp1.leftMargin = width - centerX_toRight - ScreenUtils.dp2px(4);
                    ivArrowDown.setLayoutParams(lp1);
                }

                // Screen coordinates are used directly as decor-view margins, placing the bubble's
                // top 39dp above the target's top edge.
                lp.topMargin = point.y - ScreenUtils.dp2px(39);

                decorView.addView(this, lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the view's position on the whole screen into a Point.
     */
    private static Point getViewLocationPoint(View v){
        int loc[] = new int[2];
        v.getLocationOnScreen(loc);
        Point p = new Point();
        p.set(loc[0],loc[1]);
        return p;
    }

    /**
     * Visibility depends only on checkValid, and bean must be non-null. update is skipped when the
     * guide is hidden.
     */
    public void showForMicroPage(BaseMicroComponentBean bean) {
        this.guideType = guideType_microPage;

        if(checkValid(bean.getGuideText(), bean.getGuideTextKey())) {
            setVisibility(VISIBLE);
            update(true, false, bean.getGuideText(), bean.getGuideTextKey());
        } else {
            setVisibility(GONE);
        }
    }

    public static boolean checkValid(String guideText, String guideTextKey) {
        // True only for non-empty text whose key SharePreferenceUtils does not report as cleared.
        return !TextUtils.isEmpty(guideText) && !SharePreferenceUtils.isGuideTextCleared(guideTextKey);
    }

    private void update(boolean showLeft, boolean showDown, String text, String textKey) {
        this.text = text;
        this.textKey = textKey;

        // The null checks guard the child views, which init looks up from the inflated layout.
        if(ivArrowLeft != null)
            ivArrowLeft.setVisibility(showLeft ? VISIBLE : GONE);

        if(ivArrowDown != null)
            ivArrowDown.setVisibility(showDown ? VISIBLE : GONE);

        if (tvText != null)
            tvText.setText(StringUtils.notNullToString(text));
    }
}
