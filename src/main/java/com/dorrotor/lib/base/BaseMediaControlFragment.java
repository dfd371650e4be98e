package com.dorrotor.lib.base;

import com.dorrotor.base_lib.base.BaseStatusFragment;

/**
 * Parent of the media pages (micro pages): a status fragment whose loading state can be turned
 * off through isShowLoadingView().
 */
public abstract class BaseMediaControlFragment extends BaseStatusFragment {
}
