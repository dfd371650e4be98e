package com.ralvavan.fushi.node;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dorrotor.base_lib.IOnFocusListenable;
import com.dorrotor.base_lib.base.BaseActivity;
import com.ralvavan.fushi.R;

/**
 * The baike home (育儿百科) as a page of its own: the route "/fushi/childrenKnow"
 * (ARouterEx.FuShi.skipToChildrenKnowActivity, the link parentingChannel/baike/index) opens it.
 * It hosts a standalone NodeHomeFragment and hands it the window focus changes it listens for.
 * The route is in the hand-written ARouter$$Group$$fushi.
 */
public class ChildrenKnowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fushi_activity_children_know);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, NodeHomeFragment.Companion.newInstance(true), "nodeHome")
                    .commitAllowingStateLoss();
        } else if (getSupportFragmentManager().findFragmentByTag("nodeHome") instanceof NodeHomeFragment) {
            // The restored page does not keep the standAlone that newInstance(true) set.
            ((NodeHomeFragment) getSupportFragmentManager().findFragmentByTag("nodeHome")).setStandAlone(true);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IOnFocusListenable) {
                ((IOnFocusListenable) fragment).onWindowFocusChanged(hasFocus);
            }
        }
    }
}
