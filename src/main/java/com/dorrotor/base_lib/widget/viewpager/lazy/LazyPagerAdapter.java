package com.dorrotor.base_lib.widget.viewpager.lazy;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager adapter whose items wait in mLazyItems after instantiateItem; {@link LazyViewPager} adds
 * an item through addLazyItem once its page is scrolled into view.
 */
public abstract class LazyPagerAdapter<T> extends PagerAdapter {
    protected SparseArray<T> mLazyItems = new SparseArray<>();
    private T mCurrentItem;

    /** Creates the item of a position; it stays pending until addLazyItem. */
    protected abstract T getItem(ViewGroup container, int position);

    /** Adds the pending item of the position to the container. */
    protected abstract T addLazyItem(ViewGroup container, int position);

    public boolean isLazyItem(int position) {
        return mLazyItems.get(position) != null;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mCurrentItem = (T) object;
    }

    public T getCurrentItem() {
        return mCurrentItem;
    }
}
