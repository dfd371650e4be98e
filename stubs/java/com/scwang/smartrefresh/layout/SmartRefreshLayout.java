// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): a small working replacement with only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Hosts one content view and an optional {@link RefreshHeader} child. Pulling down while the content
 * is at its top moves the content (the "spinner" offset); released past the header's height it
 * starts a refresh and holds the header open until finishRefresh. Pulling up while the content is at
 * its end starts a load-more (there is no footer, so nothing is held open) that lasts until
 * finishLoadmore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int ANIMATION_DURATION = 250;
    private static final float DRAG_RATE = 0.5f;

    private View mContent;
    private View mHeaderView;
    private RefreshHeader mHeader;
    private int mHeaderHeight;
    private boolean mHeaderInitialized;
    private final int mDefaultTriggerHeight = DensityUtil.dp2px(60);
    /**
     * The kernel handed to the header in onInitialized has an empty body in this stub, unlike the
     * library's RefreshKernel, through which a header can reach the layout and move or animate the
     * spinner itself.
     */
    private final RefreshKernel mKernel = new RefreshKernel() {
    };

    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private ValueAnimator mAnimator;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = false;
    private boolean mEnableAutoLoadmore = true;
    private boolean mDisableContentWhenLoading = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private float mDragStartY;
    /** 1 while the finger pulls the content down, -1 while it pulls it up, 0 otherwise. */
    private int mDragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setChildrenDrawingOrderEnabled(true);
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        runAfter(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) {
                    return;
                }
                int springBackDelay = mHeader != null ? mHeader.onFinish(SmartRefreshLayout.this, true) : 0;
                setState(RefreshState.RefreshFinish);
                runAfter(new Runnable() {
                    @Override
                    public void run() {
                        animateSpinner(0, new Runnable() {
                            @Override
                            public void run() {
                                if (mState == RefreshState.RefreshFinish) {
                                    setState(RefreshState.None);
                                }
                            }
                        });
                    }
                }, springBackDelay);
            }
        }, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed) {
        runAfter(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Loading) {
                    return;
                }
                setState(RefreshState.LoadFinish);
                animateSpinner(0, new Runnable() {
                    @Override
                    public void run() {
                        if (mState == RefreshState.LoadFinish) {
                            setState(RefreshState.None);
                        }
                    }
                });
            }
        }, delayed);
        return this;
    }

    @Override
    public boolean autoLoadmore(int delayed) {
        if (mState != RefreshState.None || !mEnableLoadmore) {
            return false;
        }
        runAfter(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.None && mEnableLoadmore) {
                    startLoadmore();
                }
            }
        }, delayed);
        return true;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    // ---------------------------------------------------------------- state

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(mHeaderView != null ? mHeaderHeight : 0, null);
        if (mHeader != null) {
            mHeader.onStartAnimator(this, mHeaderHeight, mHeaderHeight);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        setState(RefreshState.Loading);
        animateSpinner(0, null);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old != state) {
            mState = state;
            if (mHeader != null) {
                mHeader.onStateChanged(this, old, state);
            }
        }
    }

    private void runAfter(Runnable action, int delayed) {
        if (delayed > 0) {
            postDelayed(action, delayed);
        } else {
            action.run();
        }
    }

    private int triggerHeight() {
        return mHeaderView != null && mHeaderHeight > 0 ? mHeaderHeight : mDefaultTriggerHeight;
    }

    private void animateSpinner(int target, final Runnable onEnd) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mSpinner == target) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                }
                if (!canceled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    /** Sets the offset of the content (positive: pulled down) and tells the header. */
    private void moveSpinner(int spinner, boolean dragging) {
        int old = mSpinner;
        mSpinner = spinner;
        applySpinner();
        if (mHeader != null && (spinner > 0 || old > 0)) {
            int offset = Math.max(spinner, 0);
            float percent = mHeaderHeight > 0 ? offset / (float) mHeaderHeight : 0f;
            if (dragging) {
                mHeader.onPullingDown(percent, offset, mHeaderHeight, mHeaderHeight);
            } else {
                mHeader.onReleasing(percent, offset, mHeaderHeight, mHeaderHeight);
            }
        }
    }

    private void applySpinner() {
        SpinnerStyle style = mHeader != null ? mHeader.getSpinnerStyle() : SpinnerStyle.Translate;
        int down = Math.max(mSpinner, 0);
        if (mContent != null) {
            mContent.setTranslationY(style == SpinnerStyle.FixedFront ? Math.min(mSpinner, 0) : mSpinner);
        }
        if (mHeaderView != null) {
            if (style == SpinnerStyle.Translate || style == SpinnerStyle.FixedFront) {
                mHeaderView.setTranslationY(down);
            } else {
                mHeaderView.setVisibility(down > 0 ? VISIBLE : INVISIBLE);
                if (style == SpinnerStyle.Scale) {
                    mHeaderView.setPivotY(0);
                    mHeaderView.setScaleY(mHeaderHeight > 0 ? Math.min(1f, down / (float) mHeaderHeight) : 1f);
                }
            }
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDisableContentWhenLoading && mState == RefreshState.Loading) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Children may still scroll, but the decision to take over a pull stays with this layout. */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    /**
     * In this stub, pulls are detected only from raw touch events. The library's
     * SmartRefreshLayout also acts as a nested-scrolling parent and child, which this stub does
     * not.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev);
            default:
                return mDragDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0 && !startDragIfPulled(ev)) {
                    return true;
                }
                int offset = (int) ((ev.getY() - mDragStartY) * DRAG_RATE);
                int max = triggerHeight() * 2;
                if (mDragDirection > 0) {
                    moveSpinner(Math.max(0, Math.min(offset, max)), true);
                    setState(mSpinner >= triggerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    moveSpinner(Math.min(0, Math.max(offset, -max)), true);
                    setState(-mSpinner >= triggerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullToUpLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    mDragDirection = 0;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else if (mState == RefreshState.ReleaseToLoad) {
                        startLoadmore();
                    } else {
                        animateSpinner(0, new Runnable() {
                            @Override
                            public void run() {
                                setState(RefreshState.None);
                            }
                        });
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void onDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mLastY = mDownY;
        mDragDirection = 0;
    }

    /** Decides, on a move past the touch slop, whether the finger now pulls this layout. */
    private boolean startDragIfPulled(MotionEvent ev) {
        float y = ev.getY();
        float dy = y - mLastY;
        mLastY = y;
        if (mState != RefreshState.None || mContent == null) {
            return false;
        }
        float totalY = y - mDownY;
        if (Math.abs(totalY) < mTouchSlop || Math.abs(totalY) < Math.abs(ev.getX() - mDownX)) {
            return false;
        }
        if (dy > 0 && totalY > 0 && mEnableRefresh && !canScroll(mContent, -1, ev.getX(), y)) {
            mDragDirection = 1;
        } else if (dy < 0 && totalY < 0 && mEnableLoadmore && !canScroll(mContent, 1, ev.getX(), y)) {
            if (mEnableAutoLoadmore) {
                // The end of the content was reached: load at once and let the content keep the touch.
                startLoadmore();
                return false;
            }
            mDragDirection = -1;
        } else {
            return false;
        }
        mDragStartY = y;
        setState(mDragDirection > 0 ? RefreshState.PullDownToRefresh : RefreshState.PullToUpLoad);
        return true;
    }

    /** Whether the view, or a descendant under (x, y) (in the view's parent's coordinates), can scroll that way. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        float left = view.getLeft() + view.getTranslationX();
        float top = view.getTop() + view.getTranslationY();
        if (x < left || x >= left + view.getWidth() || y < top || y >= top + view.getHeight()) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x - left + group.getScrollX();
            float localY = y - top + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScroll(group.getChildAt(i), direction, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- children and layout

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Without a RefreshHeader child, this stub shows no header and pulls against the fixed 60
        // dp trigger height. The library instead supplies a default header when none is given.
        if (child instanceof RefreshHeader && mHeaderView == null) {
            mHeaderView = child;
            mHeader = (RefreshHeader) child;
            mHeaderInitialized = false;
        } else if (mContent == null) {
            mContent = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mHeaderView) {
            mHeaderView = null;
            mHeader = null;
            mHeaderHeight = 0;
        } else if (child == mContent) {
            mContent = null;
        }
    }

    /** The header is drawn over the content when it moves with it, and behind it otherwise. */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int h = mHeaderView == null ? -1 : indexOfChild(mHeaderView);
        if (h < 0) {
            return i;
        }
        SpinnerStyle style = mHeader.getSpinnerStyle();
        if (style == SpinnerStyle.Translate || style == SpinnerStyle.FixedFront) {
            return i == childCount - 1 ? h : (i < h ? i : i + 1);
        }
        return i == 0 ? h : (i <= h ? i - 1 : i);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            mContent.measure(
                    getChildMeasureSpec(widthMeasureSpec, padH + lp.leftMargin + lp.rightMargin, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, padV + lp.topMargin + lp.bottomMargin, lp.height));
            contentWidth = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(contentWidth + padH, widthMeasureSpec);
        int height = resolveSize(contentHeight + padV, heightMeasureSpec);
        setMeasuredDimension(width, height);

        if (mHeaderView != null) {
            int headerWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - padH), MeasureSpec.EXACTLY);
            int lpHeight = mHeaderView.getLayoutParams().height;
            mHeaderView.measure(headerWidthSpec, lpHeight > 0
                    ? MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (mHeaderView.getMeasuredHeight() < mHeaderView.getMinimumHeight()) {
                mHeaderView.measure(headerWidthSpec,
                        MeasureSpec.makeMeasureSpec(mHeaderView.getMinimumHeight(), MeasureSpec.EXACTLY));
            }
            int headerHeight = mHeaderView.getMeasuredHeight();
            if (!mHeaderInitialized || headerHeight != mHeaderHeight) {
                mHeaderInitialized = true;
                mHeaderHeight = headerHeight;
                mHeader.onInitialized(mKernel, headerHeight, headerHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int contentLeft = left + lp.leftMargin;
            int contentTop = top + lp.topMargin;
            mContent.layout(contentLeft, contentTop, contentLeft + mContent.getMeasuredWidth(), contentTop + mContent.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            SpinnerStyle style = mHeader.getSpinnerStyle();
            int headerHeight = mHeaderView.getMeasuredHeight();
            int headerTop = style == SpinnerStyle.Translate || style == SpinnerStyle.FixedFront ? top - headerHeight : top;
            mHeaderView.layout(left, headerTop, left + mHeaderView.getMeasuredWidth(), headerTop + headerHeight);
        }
        applySpinner();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.end();
        }
    }

    /**
     * In this stub, children get plain MarginLayoutParams, unlike the library, which has its own
     * LayoutParams subclass that also carries a per-child background color and spinner style from
     * XML.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
