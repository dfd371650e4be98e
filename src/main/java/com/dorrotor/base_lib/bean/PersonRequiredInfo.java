package com.dorrotor.base_lib.bean;

/**
 * The user's required profile facts, as IAppService.checkRequiredObservable reports them.
 */
public class PersonRequiredInfo {
}
