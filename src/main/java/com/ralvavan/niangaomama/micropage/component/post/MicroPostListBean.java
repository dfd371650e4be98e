package com.ralvavan.niangaomama.micropage.component.post;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;

import java.util.List;

/** The "postList" component: community posts, each opening its article page. */
public class MicroPostListBean extends BaseMicroComponentBean {
    private List<PostItemBean> list;

    public List<PostItemBean> getList() {
        return list;
    }
}
