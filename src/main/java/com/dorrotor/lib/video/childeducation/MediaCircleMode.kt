/*
 * Declares a marker annotation that is kept only in source and has no parameters.
 */
package com.dorrotor.lib.video.childeducation

@Retention(AnnotationRetention.SOURCE)
annotation class MediaCircleMode
