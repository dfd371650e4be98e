/*
 * Declares no members; its type marks the course study component's data.
 */
package com.ralvavan.niangaomama.micropage.component.coursestudy;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;

public class MicroCourseStudyBean extends BaseMicroComponentBean {
}
