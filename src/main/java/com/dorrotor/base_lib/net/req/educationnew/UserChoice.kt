/*
 * Pairs a question id with the user's chosen answer string; both are required.
 */
package com.dorrotor.base_lib.net.req.educationnew

data class UserChoice (
    var questionsId : Long,
    var userChoice : String
    )
