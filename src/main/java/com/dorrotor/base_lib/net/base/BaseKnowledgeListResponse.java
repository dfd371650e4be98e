package com.dorrotor.base_lib.net.base;

/** A page of a knowledge/* list, in the same shape as BaseListResponse. */
public class BaseKnowledgeListResponse<T> extends BaseListResponse<T> {
}
