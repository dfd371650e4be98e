/*
 * A read-only bean, since it has getters only, holding a list of knowledge items; each item pairs
 * a title with two ids, relaId and sourceId.
 */
package com.dorrotor.base_lib.net.res;

import java.util.List;

/** Child-care knowledge ("育儿知识", ParentingService.konwListIndex): titles, each opening its detail. */
public class KnowListResponse {

    /**
     * Has no default value, so it stays null unless the answer fills it; check it before
     * iterating.
     */
    private List<KnowItem> list;

    public List<KnowItem> getList() {
        return list;
    }

    public static class KnowItem {
        private long relaId;
        private long sourceId;
        private String title;

        public long getRelaId() {
            return relaId;
        }

        public long getSourceId() {
            return sourceId;
        }

        public String getTitle() {
            return title;
        }
    }
}
