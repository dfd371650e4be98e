package com.dorrotor.base_lib.bean;

import java.io.Serializable;

/**
 * An item a post carries (field type of PostReleaseParams).
 */
public class PostTopicItem implements Serializable {
}
