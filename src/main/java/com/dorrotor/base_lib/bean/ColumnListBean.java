package com.dorrotor.base_lib.bean;

/** A column or tag a post belongs to. */
public class ColumnListBean {
}
