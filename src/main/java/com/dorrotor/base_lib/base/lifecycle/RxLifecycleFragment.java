package com.dorrotor.base_lib.base.lifecycle;

import androidx.fragment.app.Fragment;

/**
 * The AndroidX parent of every fragment; its lifecycle is what fragment LiveData observers are
 * bound to.
 */
public class RxLifecycleFragment extends Fragment {
}
