/*
 * Pages Fragments into a ViewPager while delaying when each one is added to the FragmentManager.
 * instantiateItem shows a fragment that already exists under its tag; otherwise it creates one
 * through getItem and parks it in the inherited mLazyItems store. addLazyItem later adds the
 * parked fragment to the container under its tag and removes it from the store. All of these steps
 * share one FragmentTransaction, opened on demand and committed in finishUpdate, so every change
 * in a pager update lands together. Pages leaving the window are hidden rather than removed, and
 * resumePos optionally limits the lifecycle state of one fragment.
 */
package com.dorrotor.base_lib.widget.viewpager.lazy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.dorrotor.base_lib.utils.nlog.NLog;

import java.util.List;

public abstract class LazyFragmentPagerAdapter extends LazyPagerAdapter<Fragment> {
    private final FragmentManager mFragmentManager;
    /**
     * Open only during one update pass; finishUpdate commits it and sets it back to null.
     */
    private FragmentTransaction mCurTransaction = null;

    /**
     * -1 turns the lifecycle limiting in addLazyItem off; randomInt left at 0 gives plain tags.
     */
    private int resumePos = -1;
    private int randomInt;

    public LazyFragmentPagerAdapter(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public LazyFragmentPagerAdapter(FragmentManager fragmentManager, int randomInt, int resumePos) {
        mFragmentManager = fragmentManager;
        this.randomInt = randomInt;
        this.resumePos = resumePos;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    /**
     * A fragment created here is not added yet; it waits in mLazyItems until addLazyItem. Any page
     * that is not the current item gets its menu and user-visible hint turned off.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NLog.info(LazyViewPager.tag, "instantiateItem:position=" + position);
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        //加载Item
        final long itemId = getItemId(position);
        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            NLog.info(LazyViewPager.tag, "instantiateItem:Show item #" + itemId + ": f=" + fragment);
            mCurTransaction.show(fragment);
        }
        //初始化懒加载的Item
        else {
            fragment = getItem(container,position);
            mLazyItems.put(position,fragment);
        }
        //将非当前页面的menu设置为false
        if (fragment != getCurrentItem()) {
            NLog.info(LazyViewPager.tag, "instantiateItem:隐藏了第=" + position + "个fragment");
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    /**
     * Only hides the page, so its fragment and state stay in the manager; a page that was never
     * added is just dropped from the lazy store.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        NLog.info(LazyViewPager.tag, "destroyItem Hide item #" + getItemId(position) + ": f=" + object + " v="
                + ((Fragment) object).getView());

        long itemId = getItemId(position);
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            NLog.info(LazyViewPager.tag, "detach第:"+position+"个");
            mCurTransaction.hide((Fragment) object);
        } else {
           mLazyItems.remove(position);
        }
    }

    @Override
    public Fragment addLazyItem(ViewGroup container, int position) {
        NLog.info(LazyViewPager.tag, ":addLazyItem:position=" + position);

        // The resume fragment is found by using resumePos as the item id, which matches only while
        // getItemId returns the position. Example: with resumePos 2, adding page 2 limits that
        // fragment to RESUMED, and adding page 0 limits it to STARTED.
        if (resumePos>=0){
            String name = makeFragmentName(container.getId(), resumePos);
            Fragment resumeFragment = mFragmentManager.findFragmentByTag(name);
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }

            if (resumeFragment!=null){
                if (position==resumePos){
                    mCurTransaction.setMaxLifecycle(resumeFragment, Lifecycle.State.RESUMED);
                }else {
                    mCurTransaction.setMaxLifecycle(resumeFragment, Lifecycle.State.STARTED);
                }
            }

        }

        // Returns null when nothing is parked for this position. A parked fragment whose tag
        // already exists is returned without being added again.
        Fragment fragment = mLazyItems.get(position);
        if (fragment == null) {
            NLog.info(LazyViewPager.tag, "fragment == null");
            return null;
        }
        final long itemId = getItemId(position);

        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragmentByTag = mFragmentManager.findFragmentByTag(name);
        if (fragmentByTag == null) {
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            NLog.info(LazyViewPager.tag, "第" + position + "个fragment加入到fragmentManager中");
            mCurTransaction.add(container.getId(), fragment, name);
            // Dropped from the store once it is in the transaction, so a second call for this
            // position returns null.
            mLazyItems.remove(position);
        }
        return fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        NLog.info(LazyViewPager.tag, "finishUpdate");
        if (mCurTransaction != null) {
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
            mFragmentManager.executePendingTransactions();
        }
    }

    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes the pager treat every page as changed on notifyDataSetChanged, so each one is
        // destroyed and instantiated again.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }


    /**
     * randomInt is appended with no separator. Example: viewId 100, id 3 and randomInt 7 give
     * "android:switcher:100:37".
     */
    private String makeFragmentName(int viewId, long id) {
        if (randomInt != 0) {
            return "android:switcher:" + viewId + ":" + id + randomInt;
        }
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Matches on toString(), which for androidx fragments includes the tag. Each removal is
     * committed on its own, then everything pending runs before the pager is told to rebuild.
     */
    public void clear() {
        List<Fragment> fragmentList = mFragmentManager.getFragments();
        for (int i = 0; i < fragmentList.size(); i++) {
            // only remove fragments that were added by this adapter
            if (fragmentList.get(i).toString().contains("android:switcher:")) {
                mFragmentManager.beginTransaction().remove(fragmentList.get(i)).commitAllowingStateLoss();
            }
        }
        mFragmentManager.executePendingTransactions();
        notifyDataSetChanged();
    }
}
