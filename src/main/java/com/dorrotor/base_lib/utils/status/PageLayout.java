/*
 * A FrameLayout that holds up to four children, one for each page state (content, loading, empty
 * and retry), and shows one at a time. It hides the others with GONE, or hides the content with
 * INVISIBLE when isContentAlwaysHolder is set. Views are added through the set methods, and each
 * show method runs showView on the main thread, posting to this view's queue when called from
 * another thread. The loading state starts an RxJava interval that replays a frame animation on
 * the iv_loading image until another state is shown or the layout is detached. Detaching also
 * calls release, which drops every view reference.
 */
package com.dorrotor.base_lib.utils.status;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.utils.anim.MyAnimationDrawable;
import com.dorrotor.base_lib.utils.nlog.NLog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class PageLayout extends FrameLayout {
    public static String tag = "PageLayout";
    private static final String TAG = PageLayout.class.getSimpleName();

    /**
     * When true, other states hide the content with INVISIBLE instead of GONE, so it keeps its
     * measured space beneath them.
     */
    public boolean isContentAlwaysHolder = false;


    public boolean isContentAlwaysHolder() {
        return isContentAlwaysHolder;
    }

    public void setContentAlwaysHolder(boolean contentAlwaysHolder) {
        isContentAlwaysHolder = contentAlwaysHolder;
    }

    private LayoutInflater mInflater;
    /**
     * Only the content view is held weakly; while it is a child, the layout itself still holds it
     * strongly.
     */
    private WeakReference<View> mContentViewRef;

    private View mEmptyView;
    private View mLoadingView;
    private View mRetryView;
    /**
     * Set by showRetry and read by showView; empty or null falls back to the base_net_error_tip
     * string.
     */
    private String errorMsg;

    public PageLayout(Context context) {
        this(context, null);
    }

    public PageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 判断当前线程是否在主线程
     */
    private boolean isMainThread() {
        // Compares loopers, so a worker thread without a looper also counts as off the main
        // thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 显示加载中布局
     */
    public void showLoading() {
        if (isMainThread()) {
            showView(mLoadingView);
        } else {
            // The posted runnable reads mLoadingView when it runs, not when it is posted.
            post(new Runnable() {
                @Override
                public void run() {
                    showView(mLoadingView);
                }
            });
        }
    }

    public void showRetry(String msg) {
        // Stored before the thread check, so if two calls arrive from background threads, both
        // posted runs show the later message.
        errorMsg = msg;
        if (isMainThread()) {
            showView(mRetryView);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    showView(mRetryView);
                }
            });
        }
    }


    /**
     * 显示内容布局
     */
    public void showContent() {
        if (isMainThread()) {
            // Does nothing before setContentView, after release, or once the weak reference is
            // empty.
            if (null != mContentViewRef) {
                showView(mContentViewRef.get());
            }
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    if (null != mContentViewRef) {
                        showView(mContentViewRef.get());
                    }
                }
            });
        }
    }

    /**
     * 显示空布局
     */
    public void showEmpty() {
        if (isMainThread()) {
            showView(mEmptyView);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    showView(mEmptyView);
                }
            });
        }
    }

    /**
     * 显示视图
     */
    private void showView(View view) {
        // A null view covers states that were never set and calls after release; the branches
        // below match by identity, and a view that matches none is ignored.
        if (null == view) {
            return;
        }
        //这里暂时不考虑 Framelayout的layout_margin 和 layout_GraVity等因素的干扰
        View contentView = null != mContentViewRef ? mContentViewRef.get() : null;

        if (view == mLoadingView) {
            showLoadingView();
            startLoadingAnim(mLoadingView);
        } else if (view == mRetryView) {
            mRetryView.setVisibility(VISIBLE);

            if (null != mLoadingView) mLoadingView.setVisibility(GONE);

            if (null != contentView) {
                contentView.setVisibility(isContentAlwaysHolder ? INVISIBLE : GONE);
            }

            if (null != mEmptyView) mEmptyView.setVisibility(GONE);

            try {
                // A retry layout without tv_msg makes getErrorMsgTextView return null; the
                // resulting exception is caught, and the state switch above has already happened.
                getErrorMsgTextView().setText(TextUtils.isEmpty(errorMsg) ? getContext().getString(R.string.base_net_error_tip) : errorMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Stops a loading timer that may still be running from an earlier showLoading.
            stopLoadingAnim();
        } else if (view == contentView) {
            contentView.setVisibility(VISIBLE);
            stopLoadingAnim();
            if (null != mLoadingView) mLoadingView.setVisibility(GONE);
            if (null != mRetryView) mRetryView.setVisibility(GONE);
            if (null != mEmptyView) mEmptyView.setVisibility(GONE);
        } else if (view == mEmptyView) {
            mEmptyView.setVisibility(VISIBLE);
            if (null != mLoadingView) mLoadingView.setVisibility(GONE);
            if (null != mRetryView) mRetryView.setVisibility(GONE);

            if (null != contentView) {
                contentView.setVisibility(isContentAlwaysHolder ? INVISIBLE : GONE);
            }
            stopLoadingAnim();
        }
    }

    private void showLoadingView() {
        // Reached only from the loading branch of showView, which already ensured mLoadingView is
        // not null.
        mLoadingView.setVisibility(VISIBLE);  //显示加载中布局
        if (null != mRetryView) mRetryView.setVisibility(GONE);
        View contentView = null != mContentViewRef ? mContentViewRef.get() : null;

        if (null != contentView) {
            contentView.setVisibility(isContentAlwaysHolder ? INVISIBLE : GONE);
        }

        if (null != mEmptyView) mEmptyView.setVisibility(GONE);
    }

    /**
     * Looked up again from the loading view on every showLoading and read by IntervalObserver on
     * each tick.
     */
    private ImageView ivLoading;

    private void startLoadingAnim(View loadingView) {
        // A loading layout without iv_loading gives null here, and startLoading then starts no
        // timer.
        ivLoading = loadingView.findViewById(R.id.iv_loading);
        startLoading();
    }

    private void stopLoadingAnim() {
        // Disposing cancels the interval; the field is then cleared so the next start begins from
        // null.
        if (null != loadingDisposable && !loadingDisposable.isDisposed()) {
            loadingDisposable.dispose();
        }
        loadingDisposable = null;
    }

    public View setContentView(int layoutId) {
        // Inflated with this layout as parent so the XML layout params apply, but not attached;
        // the overload below does the adding.
        return setContentView(mInflater.inflate(layoutId, this, false));
    }

    public View setLoadingView(int layoutId) {
        return setLoadingView(mInflater.inflate(layoutId, this, false));
    }

    public View setEmptyView(int layoutId) {
        return setEmptyView(mInflater.inflate(layoutId, this, false));
    }

    public View setRetryView(int layoutId) {
        return setRetryView(mInflater.inflate(layoutId, this, false));
    }

    public View setLoadingView(View view) {
        // The previous view is removed before the new one is added, so at most one view per state
        // stays a child.
        if (null != mLoadingView)
            NLog.log(TAG, "you have already set a loading view and would be instead of this new one.");
        removeView(mLoadingView);
        addView(view);
        mLoadingView = view;
        return mLoadingView;
    }

    public View setEmptyView(View view) {
        if (null != mEmptyView)
            NLog.log(TAG, "you have already set a empty view and would be instead of this new one.");
        removeView(mEmptyView);
        addView(view);
        mEmptyView = view;
        return mEmptyView;
    }

    public View setRetryView(View view) {
        if (null != mRetryView)
            NLog.log(TAG, "you have already set a retry view and would be instead of this new one.");
        removeView(mRetryView);
        addView(view);
        mRetryView = view;
        return mRetryView;
    }

    public View setContentView(View view) {
        View contentView = null != mContentViewRef ? mContentViewRef.get() : null;

        if (null != contentView) {
            NLog.log(TAG, "you have already set a retry view and would be instead of this new one.");
            removeView(contentView);
        }
        addView(view);
        mContentViewRef = new WeakReference<>(view);
        return view;
    }

    public View getRetryView() {
        // Returns the tv_reload child of the retry layout, not the retry layout itself, so a retry
        // view must be set first.
        return (TextView) mRetryView.findViewById(R.id.tv_reload);
    }

    public TextView getErrorMsgTextView() {
        try {
            return mRetryView.findViewById(R.id.tv_msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public View getLoadingView() {
        return mLoadingView;
    }

    public View getContentView() {
        return null != mContentViewRef ? mContentViewRef.get() : null;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoadingAnim();
        // After detaching, every view reference is null, so show calls do nothing until views are
        // set again.
        release();
    }

    private Disposable loadingDisposable;
    /**
     * Static, so shared by all PageLayout instances: starting loading in one replaces this
     * reference, while each subscription keeps reporting to the layout that created its observer.
     */
    private static IntervalObserver intervalObserver;

    private static class IntervalObserver implements Observer<Long> {
        /**
         * Weak so a running timer does not keep a detached layout alive.
         */
        private WeakReference<PageLayout> reference;

        private IntervalObserver(PageLayout pageLayout) {
            reference = new WeakReference<>(pageLayout);
        }

        private PageLayout getPageLayout() {
            return null != reference ? reference.get() : null;
        }


        @Override
        public void onSubscribe(Disposable d) {
            PageLayout pageLayout = getPageLayout();
            if(null != pageLayout){
                // Stores the subscription handle on the layout so that stopLoadingAnim can cancel
                // it.
                pageLayout.loadingDisposable = d;
            }
        }

        @Override
        public void onNext(Long aLong) {
            PageLayout pageLayout = getPageLayout();

            if(null != pageLayout){
                // Replays the frame animation from the start on each tick, on the image found by
                // the latest startLoadingAnim.
                MyAnimationDrawable.animateRawManuallyFromXML(R.drawable.base_anim_loading, pageLayout.ivLoading,null, null);
            }


        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    }

    private void startLoading() {
        // Cancels any previous timer first, so repeated showLoading calls never leave two timers
        // running for this layout.
        stopLoadingAnim();
        if(null == ivLoading){
            return;
        }
        if (null != intervalObserver) {
            intervalObserver = null;
        }
        intervalObserver = new IntervalObserver(this);
        // The first tick fires at once, then one every 1000 + 104 = 1104 ms, so the animation
        // restarts about every 1.1 seconds.
        Observable.interval(0, 1000 + 104, TimeUnit.MILLISECONDS)
                .subscribe(intervalObserver);
    }


    /**
     * Only references are cleared; the views stay children of this layout, and this class simply
     * stops tracking them.
     */
    public void release() {
        stopLoadingAnim();
        intervalObserver = null;
        if(null != ivLoading){
            ivLoading = null;
        }
        mLoadingView = null;
        mRetryView = null;
        if (null != mContentViewRef) {
            mContentViewRef.clear();
            mContentViewRef = null;
        }
        mEmptyView = null;
        mInflater = null;
    }


}
