package com.dorrotor.base_lib.net.seriescourse.neweducation

/**
 * 评测的问题
 */
data class EvaluationExaminationQuestion(

        /**
         * 评测答案A描述
         */
        var optionA : String = "",
        /**
         * 描述a对应的数值描述
         */
        var optionADesc : String = "",
        /**
         * 评测答案B描述
         */
        var optionB : String = "",
        /**
         * 描述b对应的数值描述
         */
        var optionBDesc : String = "",

        /**
         * 问题描述
         */
        var questionsDesc : String = "",
        var questionsId : Long = 0,
        var questionsImage : String = "",
        /**
         * 问题名称
         */
        var questionsName : String = "",
        /**
         * 推荐的系列课
         */
        var recommendRela: MutableList<RecommendRela>? = null,
        /**
         * 你的选择
         */
        var userChoice : String = "",
)
