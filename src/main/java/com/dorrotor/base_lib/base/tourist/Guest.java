package com.dorrotor.base_lib.base.tourist;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Guest requirement of an action: 1 user and baby, 2 user, 3 baby, 4 none.
 */
@IntDef({1, 2, 3, 4})
@Retention(RetentionPolicy.SOURCE)
public @interface Guest {
}
