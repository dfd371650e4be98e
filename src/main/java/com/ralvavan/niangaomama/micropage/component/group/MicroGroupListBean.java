/*
 * Holds the group-buy entries that MicroGroupListAdapter binds one per row; getList returns null
 * when nothing sets the list.
 */
package com.ralvavan.niangaomama.micropage.component.group;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroGroupBean;

import java.util.List;

/** The "groupbuyBargainList" component: group-buy goods. */
public class MicroGroupListBean extends BaseMicroComponentBean {
    private List<MicroGroupBean> list;

    public List<MicroGroupBean> getList() {
        return list;
    }
}
