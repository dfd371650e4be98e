package com.dorrotor.base_lib.base.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Offers a back press to the visible fragments first. A fragment takes it by implementing
 * {@link HandleBackPress} and returning true; the search goes depth first, newest fragment first.
 */
public class BackPressUtils {

    public interface HandleBackPress {
        boolean onBackPressed();
    }

    public static boolean handleBackPress(FragmentActivity activity) {
        return activity != null && handleBackPress(activity.getSupportFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment == null || !fragment.isAdded() || fragment.isHidden()) {
                continue;
            }
            if (handleBackPress(fragment.getChildFragmentManager())) {
                return true;
            }
            if (fragment instanceof HandleBackPress && ((HandleBackPress) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
