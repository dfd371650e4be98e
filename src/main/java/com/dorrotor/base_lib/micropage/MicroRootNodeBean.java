package com.dorrotor.base_lib.micropage;

/**
 * The whole card of a component as one exposure node; it opens nothing itself.
 */
public class MicroRootNodeBean implements IMicroNodeBean {
    @Override
    public String buildUrl() {
        return null;
    }
}
