package com.dorrotor.base_lib.base;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.LoginUtils;

/**
 * Process-wide login and baby state that pages observe: the user id (seeded from the stored login)
 * and the current baby.
 */
public class ShareInfo {
    private final MutableLiveData<Long> userIdLiveData = new MutableLiveData<>();
    private final MutableLiveData<BabyInfo> babyInfo = new MutableLiveData<>();

    public ShareInfo(Context context) {
        userIdLiveData.setValue(LoginUtils.getUserId(context));
        BabyInfo stored = LoginUtils.getBabyInfo(context);
        if (stored != null) {
            babyInfo.setValue(stored);
        }
    }

    public MutableLiveData<Long> getUserIdLiveData() {
        return userIdLiveData;
    }

    public MutableLiveData<BabyInfo> getBabyInfo() {
        return babyInfo;
    }
}
