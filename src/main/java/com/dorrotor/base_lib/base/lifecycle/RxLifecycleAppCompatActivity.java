package com.dorrotor.base_lib.base.lifecycle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompat parent of every page; its lifecycle is what page LiveData observers are bound to.
 */
public class RxLifecycleAppCompatActivity extends AppCompatActivity {
}
