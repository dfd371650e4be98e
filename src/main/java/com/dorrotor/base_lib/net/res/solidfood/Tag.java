package com.dorrotor.base_lib.net.res.solidfood;

/** A recipe tag; tagCategoryId 6 is a nutrient, 7 an effect. */
public class Tag {
    public Long id;
    public String tagName;
    public Long tagCategoryId;
}
