package com.dorrotor.base_lib.common.solidfood.bean

/** One item of a solid-food list; a recipe card. */
class SolidFoodItemVO(val recipe: SolidFoodRecipeItemVO?)
