package com.dorrotor.base_lib.base;

/**
 * Parent of the pages' presenters, typed by the view contract the presenter drives.
 */
public abstract class BasePresenter<V> {
}
