package com.dorrotor.base_lib.common.solidfood.bean

/** A recipe card of the solid-food lists. */
class SolidFoodRecipeItemVO(val id: Long?, val title: String) {
    data class TagVO(val tagId: Long?, val tagName: String?, val tagCategoryId: Long?)
}
