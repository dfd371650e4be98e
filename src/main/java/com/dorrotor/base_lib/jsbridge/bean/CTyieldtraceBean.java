package com.dorrotor.base_lib.jsbridge.bean;

import java.io.Serializable;

/**
 * The yield-trace payload H5 hands to the cashier.
 */
public class CTyieldtraceBean implements Serializable {
    private String nodeList;
}
