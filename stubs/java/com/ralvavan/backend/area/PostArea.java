/*
 * Stand-in for the app's backend: the community post area, data in post.json.
 */
package com.ralvavan.backend.area;

import com.ralvavan.backend.BackendServer;
import com.ralvavan.backend.DataStore;

/** PostService.postList_Ob: the posts, newest first as stored, one page at a time. */
public class PostArea implements BackendServer.Area {

    @Override
    public void register(DataStore store) {
        BackendServer.register("/content/community/post/list", call -> DataStore.page(
                store.area("post").getAsJsonArray("posts"), call.getInt("pageNum", 1), call.getInt("pageSize", 10)));
    }
}
