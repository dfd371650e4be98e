package com.dorrotor.base_lib.link;

/**
 * Opens the page a link names.
 */
public interface ILinkSkipper {
    boolean skip(String url);
}
