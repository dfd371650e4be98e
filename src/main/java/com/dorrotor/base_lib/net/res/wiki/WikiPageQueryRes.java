/*
 * Read-only answer bean for one wiki feed node: its five fields are filled when the answer is
 * deserialized and read through getters only, with no setters, defaults or logic.
 */
package com.dorrotor.base_lib.net.res.wiki;

/** One node of the parenting wiki feed. */
public class WikiPageQueryRes {
    private long nodeId;
    private String nodeTitle;
    private String introduction;
    private String nodeFrontCover;
    private String pageviewNumStr;

    public long getNodeId() {
        return nodeId;
    }

    public String getNodeTitle() {
        return nodeTitle;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getNodeFrontCover() {
        return nodeFrontCover;
    }

    public String getPageviewNumStr() {
        return pageviewNumStr;
    }
}
