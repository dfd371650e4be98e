package com.dorrotor.base_lib.net.res.solidfood;

/** One line of a recipe's ingredient list: type 1 main ingredient, 2 tool. */
public class IngredientVO {
    public int type;
    public String name;
    public String amount;
}
