package com.dorrotor.base_lib.net.res;

/**
 * The answer to an account bind (phone or WeChat), handed to LoginCallbackManager listeners.
 */
public class BindResultRes {
}
