// Stand-in for PhotoView (com.github.chrisbanes.photoview): a small working replacement with only the members this app calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms its picture: a double tap toggles between the fitted picture and twice
 * that size around the tapped point, a pinch scales it (1x to 4x) and a drag moves a zoomed picture.
 * A single tap is a click, so click listeners still work.
 */
public class PhotoView extends ImageView {

    /**
     * Pinch zoom stops at 4x here, while PhotoView's default maximum scale is 3x.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix mZoomMatrix = new Matrix();
    private float mScale = 1f;
    private ScaleType mFitScaleType;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        mFitScaleType = getScaleType() == ScaleType.MATRIX ? ScaleType.FIT_CENTER : getScaleType();
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            // A double tap only toggles between 1x and 2x here; PhotoView steps from 1x to its
            // medium scale (1.75x by default), then to its maximum, then back to 1x.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mScale > 1f) {
                    resetZoom();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScale <= 1f) {
                    return false;
                }
                mZoomMatrix.postTranslate(-distanceX, -distanceY);
                applyZoom();
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                zoomBy(target / mScale, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /** Scale type used while the picture is not zoomed. */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // MATRIX is accepted here and sets the view's scale type directly; PhotoView throws an
        // IllegalStateException for MATRIX.
        if (scaleType != ScaleType.MATRIX) {
            mFitScaleType = scaleType;
        }
        if (mScale <= 1f || scaleType == ScaleType.MATRIX) {
            super.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (mZoomMatrix != null && mScale > 1f) {
            resetZoom();
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // A zoomed picture keeps its drags from a surrounding pager.
            getParent().requestDisallowInterceptTouchEvent(mScale > 1f);
        }
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        if (mScale <= 1f) {
            mZoomMatrix.set(fitMatrix());
            super.setScaleType(ScaleType.MATRIX);
        }
        mScale *= factor;
        if (mScale <= 1.001f) {
            resetZoom();
            return;
        }
        mZoomMatrix.postScale(factor, factor, focusX - getPaddingLeft(), focusY - getPaddingTop());
        applyZoom();
    }

    /** Keeps the zoomed picture covering the view, or centred where it is smaller. */
    private void applyZoom() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mZoomMatrix.mapRect(rect);
            mZoomMatrix.postTranslate(
                    clampShift(rect.left, rect.right, getWidth() - getPaddingLeft() - getPaddingRight()),
                    clampShift(rect.top, rect.bottom, getHeight() - getPaddingTop() - getPaddingBottom()));
        }
        setImageMatrix(mZoomMatrix);
    }

    private static float clampShift(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0f;
    }

    private void resetZoom() {
        mScale = 1f;
        mZoomMatrix.reset();
        super.setScaleType(mFitScaleType);
    }

    /** The matrix that draws the picture as the fitted scale type does (fit centre for other types). */
    private Matrix fitMatrix() {
        Matrix matrix = new Matrix();
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        return matrix;
    }
}
