/*
 * Serves as a base fragment that tracks the shared user id and baby info and reports changes
 * through onLoginStateUpdate and onBabyStateUpdate. In onCreate it first calls handleArguments,
 * then seeds the cached values from the ShareInfo LiveData and attaches observers, either bound to
 * this fragment's lifecycle or permanently when isForeverListen() is true. onDestroy detaches both
 * observers. It also provides a tag that falls back to the class's simple name.
 */
package com.dorrotor.base_lib.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.dorrotor.base_lib.base.lifecycle.RxLifecycleFragment;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackFragmentAppViewScreen;

@SensorsDataTrackFragmentAppViewScreen
public class BaseFragment extends RxLifecycleFragment {
    private String fragmentTag;
    private Long currentUserId;
    private BabyInfo currentBabyInfo;

    private MutableLiveData<Long> userLiveData;
    private MutableLiveData<BabyInfo> babyInfoLiveData;

    private Observer<Long> userInfoObserver = new Observer<Long>() {
        @Override
        public void onChanged(Long userId) {
            // A null id is passed on as -1. A repeated id, including a repeated null, causes no
            // callback.
            if (!CollectionUtils.objectEquals(currentUserId, userId)) {
                currentUserId = userId;
                onLoginStateUpdate(null != userId ? userId : -1L);
            }
        }
    };

    private Observer<BabyInfo> babyInfoObserver = new Observer<BabyInfo>() {
        @Override
        public void onChanged(BabyInfo babyInfo) {
            // Baby info is compared with objectEquals against the cached value, so the replay of
            // the seeded value on subscription, or any later value equal to it, does not call
            // onBabyStateUpdate.
            if (!CollectionUtils.objectEquals(babyInfo, currentBabyInfo)) {
                currentBabyInfo = babyInfo;
                onBabyStateUpdate(currentBabyInfo);
            }
        }
    };

    public String getFragmentTag() {
        // Both null and empty tags fall back to the simple class name, which is then kept for
        // later calls.
        if (TextUtils.isEmpty(fragmentTag)) {
            fragmentTag = this.getClass().getSimpleName();
        }
        return fragmentTag;
    }

    protected void handleArguments(){

    }

    protected boolean isObserveBabyAndUserInfo() {
        return true;
    }

    public boolean isForeverListen() {
        return false;
    }

    public void onLoginStateUpdate(long userId) {

    }
    public void onBabyStateUpdate(BabyInfo babyInfo) {

    }
    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    private String className = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        className = this.getClass().getSimpleName();
        // Arguments are handled before the observers attach, so subclass fields set here are ready
        // before any update callback can run.
        handleArguments();
        /*如果子类需要监听宝宝和用户信息*/
        if (isObserveBabyAndUserInfo()) {
            userLiveData = BaseApplication.getShareInfo().getUserIdLiveData();
            // Seeding the cache before observing makes the value replayed on subscription match
            // it, so no callback fires for the id that already existed.
            currentUserId = userLiveData.getValue();
            if (isForeverListen()) {
                userLiveData.observeForever(userInfoObserver);
            } else {
                userLiveData.observe(this, userInfoObserver);
            }
            babyInfoLiveData = BaseApplication.getShareInfo().getBabyInfo();
            currentBabyInfo = babyInfoLiveData.getValue();
            if (isForeverListen()) {
                babyInfoLiveData.observeForever(babyInfoObserver);
            } else {
                babyInfoLiveData.observe(this, babyInfoObserver);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (babyInfoLiveData != null) {
                // removeObserver also detaches the observeForever ones.
                babyInfoLiveData.removeObserver(babyInfoObserver);
                babyInfoLiveData = null;
            }
            // The observers are cleared even when observation never started. After onDestroy this
            // fragment instance cannot subscribe again.
            babyInfoObserver = null;
            if (userLiveData != null) {
                userLiveData.removeObserver(userInfoObserver);
                userLiveData = null;
            }
            userInfoObserver = null;
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
