/*
 * Renew-member component bean. Its data-class equality and copy cover only its list of entries.
 */
package com.ralvavan.niangaomama.micropage.component.renewmember

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean

data class MicroReNewMemberBean(
    val list: List<MicroReNewInnerBean>
) : BaseMicroComponentBean() {}
