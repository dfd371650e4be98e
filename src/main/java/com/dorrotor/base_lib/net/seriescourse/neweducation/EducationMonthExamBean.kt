/*
 * Holds a monthly test: its questions, paper id, test date, the texts for before and after
 * testing, and whether the user is testing.
 */
package com.dorrotor.base_lib.net.seriescourse.neweducation

data class EducationMonthExamBean(
        var afterTestingIntroduction: String = "",
        var beforeTestingIntroduction: String = "",
        var evaluationExaminationQuestions: List<EvaluationExaminationQuestion> = listOf(),
        var paperId: Long = 0,
        var testingDate: Long = 0,
        var userIsTesting: Boolean = false
)
