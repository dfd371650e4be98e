package com.dorrotor.base_lib.service.post;

/**
 * Told when a post release finishes.
 */
public interface PostCallback {
}
