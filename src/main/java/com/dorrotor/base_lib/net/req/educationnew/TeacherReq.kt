/*
 * Wraps one required courseId; as a plain class, it gets no equals or copy.
 */
package com.dorrotor.base_lib.net.req.educationnew

class TeacherReq(
    var courseId: Long
) {
}
