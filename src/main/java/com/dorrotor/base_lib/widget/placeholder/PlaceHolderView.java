/*
 * An image card view that loads a cover from a URL or a resource and reports opens, closes and
 * shows to a listener. It can also slide horizontally out and back. It starts GONE:
 * setPlaceHolderLocalData makes it visible, while setPlaceHolderData only loads the image. Two
 * separate animation paths move it. In one, init(offsetX) builds an exit animator that pairs with
 * showEnterAnim through the isHidden flag. In the other, playScrollDownAnim and playScrollUpAnim
 * use the ViewPropertyAnimator with their own running flags, and a finished down slide schedules
 * an automatic slide back 2000 ms later. Both paths write translationX, so whichever runs last
 * decides the position.
 */
package com.dorrotor.base_lib.widget.placeholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.dorrotor.base_lib.R;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PlaceHolderView extends FrameLayout {

    /**
     * Set true when the exit animation starts and false only when an enter animation ends;
     * showExitAnim uses it to refuse replays.
     */
    private boolean isHidden;
    /**
     * Guards playScrollUpAnim against restarts: set on start, cleared on end or cancel.
     */
    private boolean isScrollngUp;
    /**
     * Same guard for playScrollDownAnim.
     */
    private boolean isScrollingDown;
    private ImageView ivCover, ivClose;
    private PlaceHolderViewListener listener;
    private ImageDataBean data;

    private ObjectAnimator exitAnim;
    private ObjectAnimator enterAnim;

    private ObjectAnimator scaleXAnim;
    private ObjectAnimator scaleYAnim;
    private AnimatorSet animatorSet;

    public PlaceHolderView(Context context) {
        this(context, null);
    }

    public PlaceHolderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PlaceHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, getLayoutId(), this);
        ivCover = findViewById(R.id.iv_cover_person_widget_person_home);
        ivClose = findViewById(R.id.iv_close_person_widget_person_home);
        setVisibility(GONE);
        // The listener gets the current data, which may be null, before the view hides; the view
        // hides even when no listener is set.
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlaceHolderView.this.listener != null) {
                    PlaceHolderView.this.listener.closeView(data);
                }
                setVisibility(GONE);
            }
        });

        // throttleFirst drops taps within one second of an accepted one, e.g. taps at 0 ms, 400 ms
        // and 1200 ms give two callbacks, at 0 and 1200.
        RxView.clicks(ivCover).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                if (PlaceHolderView.this.listener != null) {
                    PlaceHolderView.this.listener.openUrlPage(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                //拦截容错处理，否则 可能会出现异常闪退
            }
        });
    }

    /**
     * Subclasses may override this to swap layouts, which must still define the cover and close
     * ids used below. It runs from the constructor, before any subclass field initializers.
     */
    protected int getLayoutId() {
        return R.layout.base_widget_placeholder_view_style2_;
    }

    /**
     * A null bean hides the view. Otherwise the cover loads through Glide and the listener is
     * told, but visibility is left as it is.
     */
    public void setPlaceHolderData(ImageDataBean data) {
        this.data = data;
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        Glide.with(getContext()).load(data.getCoverUrl()).into(ivCover);
        if (listener != null)
            listener.onViewShow(data);
    }

    /**
     * Shows the view at once and passes null to onViewShow, so listeners must accept null. data
     * keeps whatever bean was set last, and the close and open callbacks still receive it.
     */
    public void setPlaceHolderLocalData(int resId) {
        ivCover.setImageResource(resId);
        setVisibility(VISIBLE);
        if (listener != null)
            listener.onViewShow(null);
    }

    public ImageView getImageView() {
        return ivCover;
    }

    public void setListener(PlaceHolderViewListener listener) {
        this.listener = listener;
    }

    public void showCloseView(boolean isShow) {
        ivClose.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Must run before showExitAnim, which does nothing until exitAnim exists. The slide goes from
     * 0 to offsetX over 300 ms, and calling this again replaces the animator.
     */
    public void init(float offsetX) {
        exitAnim = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, offsetX));
        exitAnim.setDuration(300);
        exitAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Marking hidden at the start makes any further showExitAnim call during the slide
                // return early.
                isHidden = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    private void initEnterAnim() {
        // Rebuilt on each call so the slide starts from the current translationX. For example, if
        // an exit to 200 was cancelled at 120, the enter runs from 120 back to 0.
        enterAnim = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, getTranslationX(), 0));
        enterAnim.setDuration(300);
        enterAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isHidden = false;
            }

        });
    }

    /**
     * Returns early when init was never called, when the view is already hidden, or while the exit
     * is still running.
     */
    public void showExitAnim() {
        if (exitAnim == null) {
            return;
        }
        if (isHidden) {
            return;
        }
        if (exitAnim.isRunning()) {
            return;
        }
        exitAnim.start();
    }

    public void showEnterAnim() {
        // A running exit is cancelled first so two animators do not drive translationX at once;
        // isHidden stays true until the enter animation ends.
        if (exitAnim != null && exitAnim.isRunning()) {
            exitAnim.cancel();
        }
        initEnterAnim();
        enterAnim.start();
    }

    public void showShakeAnim() {
        if (animatorSet == null) {
            return;
        }
        animatorSet.start();
    }

    public void playScrollUpAnim() {
        if (isScrollngUp) {
            return;
        }
        // Slides back to translationX 0 at full alpha over 200 ms with deceleration. setListener
        // replaces the listener left on the view's shared ViewPropertyAnimator by
        // playScrollDownAnim.
        animate().translationX(0).alpha(1f).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isScrollngUp = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isScrollngUp = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isScrollngUp = true;
            }
        })
                .setDuration(200)
                .start();
    }

    /**
     * Posts playScrollUpAnim to run after the delay; its isScrollngUp check still applies when it
     * fires.
     */
    private void timerPlayScrollInAnim(long millis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                playScrollUpAnim();
            }
        }, millis);

    }

    public void playScrollDownAnim() {
        if (isScrollingDown) {
            return;
        }
        // Slides right by the measured width to half alpha over 200 ms, accelerating, so a width
        // of 0 before layout leaves translationX at 0. Only a normal end queues the return slide;
        // a cancel just clears the flag.
        animate().translationX(1.0f * getMeasuredWidth()).alpha(0.5f).setInterpolator(new AccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isScrollingDown = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isScrollingDown = false;
                timerPlayScrollInAnim(2000);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isScrollingDown = true;

            }

        })
                .setDuration(200)
                .start();
    }

    /**
     * Plain holder. This view reads only coverUrl; the other fields pass through to the listener,
     * and the two-argument constructor leaves them null.
     */
    public static class ImageDataBean {

        private String coverUrl, link, liteUrl, wxAppId, adId;

        public ImageDataBean(String coverUrl, String link) {
            this.coverUrl = coverUrl;
            this.link = link;
        }

        public ImageDataBean(String adId, String coverUrl, String link, String liteUrl, String wxAppId) {
            this.adId = adId;
            this.coverUrl = coverUrl;
            this.link = link;
            this.liteUrl = liteUrl;
            this.wxAppId = wxAppId;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getLiteUrl() {
            return liteUrl;
        }

        public void setLiteUrl(String liteUrl) {
            this.liteUrl = liteUrl;
        }

        public String getWxAppId() {
            return wxAppId;
        }

        public void setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
        }
    }

    /**
     * onViewShow receives null after setPlaceHolderLocalData. openUrlPage and closeView receive
     * the last bean set, which may be null.
     */
    public interface PlaceHolderViewListener {

        void openUrlPage(ImageDataBean data);

        void closeView(ImageDataBean data);

        void onViewShow(ImageDataBean data);
    }
}
