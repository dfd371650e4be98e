package com.dorrotor.base_lib.service.post;

/**
 * Holds the params of the post being released for the release page to read.
 */
public class PostReleaseContentMgr {
    private static final PostReleaseContentMgr INSTANCE = new PostReleaseContentMgr();

    private PostReleaseParams postReleaseParams;

    public static PostReleaseContentMgr getInstance() {
        return INSTANCE;
    }

    public void clear() {
        postReleaseParams = null;
    }

    public void setPostReleaseParams(PostReleaseParams params) {
        postReleaseParams = params;
    }

    public PostReleaseParams getPostReleaseParams() {
        return postReleaseParams;
    }
}
