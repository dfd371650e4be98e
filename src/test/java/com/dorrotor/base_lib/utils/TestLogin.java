package com.dorrotor.base_lib.utils;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

/** Test helper: stores a logged-in user id where LoginUtils reads it. */
public final class TestLogin {

    public static void login(long userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("baike_sp", Context.MODE_PRIVATE)
                .edit().putLong("login_user_id", userId).commit();
    }
}
