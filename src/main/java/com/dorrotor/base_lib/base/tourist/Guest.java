package com.dorrotor.base_lib.base.tourist;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * What a guest action needs first: 1 both a user and a baby, 2 a user, 3 a baby, 4 nothing.
 */
@IntDef({1, 2, 3, 4})
@Retention(RetentionPolicy.SOURCE)
public @interface Guest {
}
