package com.dorrotor.base_lib.common.solidfood.bean

/**
 * A solid-food recipe in a list, with its tags.
 */
class SolidFoodRecipeItemVO {

    /** One tag of a recipe: its id, its text and the category it belongs to. */
    class TagVO(
        var tagId: Long? = null,
        var tagName: String? = null,
        var tagCategoryId: Long? = null
    )
}
