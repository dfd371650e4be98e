/*
 * Component bean for the distribution block; declares no members beyond BaseMicroComponentBean.
 */
package com.ralvavan.niangaomama.micropage.component.distcenter;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;

public class MicroDistCenterBean extends BaseMicroComponentBean {
}
