package com.dorrotor.base_lib.net.res.solidfood;

import java.util.List;
import java.util.Set;

/** KnowledgeService solidfoods/recipeDetail answer: one recipe with its ingredients, steps and tags. */
public class RecipeDetailRes {
    public Long id;
    public String title;
    public String subTitle;
    /** Video id; empty for a recipe shown with its cover image only. */
    public String contentId;
    public String headImages;
    public boolean isCollect;
    public List<IngredientVO> ingredients;
    public List<String> steps;
    public List<Tag> ageTags;
    public List<Tag> tags;

    public transient List<IngredientVO> mainIngredientList;
    public transient List<IngredientVO> toolsIngredientVO;
    public transient Set<Integer> ingredientTypeList;

    public void setToolsIngredientVO(List<IngredientVO> list) {
        toolsIngredientVO = list;
    }

    public void setMainIngredientList(List<IngredientVO> list) {
        mainIngredientList = list;
    }

    public void setIngredientTypeList(Set<Integer> types) {
        ingredientTypeList = types;
    }
}
