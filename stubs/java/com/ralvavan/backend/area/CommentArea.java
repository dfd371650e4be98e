/*
 * Stand-in for the app's backend: the course comment area (knowledge/comment/*), data in comment.json.
 */
package com.ralvavan.backend.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ralvavan.backend.BackendServer;
import com.ralvavan.backend.DataStore;

/**
 * KnowledgeService's comments of a course (knowledgeId): a page of them, newest first, each with its
 * author, like count, whether the asking user likes it and the comment it replies to; adding,
 * replying, deleting one's own, liking and unliking. Writes need a user.
 */
public class CommentArea implements BackendServer.Area {
    public static final int EMPTY_CONTENT = 20001;
    public static final int NO_COMMENT = 20002;
    public static final int NOT_OWNER = 20003;

    @Override
    public void register(DataStore store) {
        BackendServer.register("/knowledge/comment/pageQueryKnowledgeComment", call -> {
            JsonObject data = store.area("comment");
            long knowledgeId = call.getLong("knowledgeId", -1);
            JsonArray items = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("comments")) {
                JsonObject comment = element.getAsJsonObject();
                if (comment.get("knowledgeId").getAsLong() == knowledgeId) {
                    items.add(view(data, comment, call.userId));
                }
            }
            return DataStore.page(items, call.getInt("pageNum", 1), call.getInt("pageSize", 10));
        });
        BackendServer.register("/knowledge/comment/addComment", call -> add(store, call, null));
        BackendServer.register("/knowledge/comment/replyComment", call -> {
            JsonObject replied = comment(store, call);
            return add(store, call, replied.get("commentId").getAsLong());
        });
        BackendServer.register("/knowledge/comment/deleteComment", call -> {
            JsonObject comment = comment(store, call);
            if (comment.get("userId").getAsLong() != call.userId) {
                throw new BackendServer.ApiException(NOT_OWNER, "只能删除自己的评论");
            }
            return store.area("comment").getAsJsonArray("comments").remove(comment);
        });
        BackendServer.register("/knowledge/comment/updateAgree", call -> {
            JsonArray agreeUsers = comment(store, call).getAsJsonArray("agreeUsers");
            JsonPrimitive user = new JsonPrimitive(call.userId);
            agreeUsers.remove(user);
            if (call.body.has("agree") && call.body.get("agree").getAsBoolean()) {
                agreeUsers.add(user);
            }
            return true;
        });
    }

    /** The stored comment the request names by commentId, for a logged-in user. */
    private static JsonObject comment(DataStore store, BackendServer.Call call) throws BackendServer.ApiException {
        call.requireUser();
        JsonObject comment = DataStore.find(store.area("comment").getAsJsonArray("comments"), "commentId",
                call.getLong("commentId", -1));
        if (comment == null) {
            throw new BackendServer.ApiException(NO_COMMENT, "评论不存在");
        }
        return comment;
    }

    private static long add(DataStore store, BackendServer.Call call, Long replyCommentId) throws BackendServer.ApiException {
        call.requireUser();
        String content = call.getString("content");
        if (content == null || content.trim().isEmpty()) {
            throw new BackendServer.ApiException(EMPTY_CONTENT, "评论内容不能为空");
        }
        JsonObject data = store.area("comment");
        long commentId = data.get("nextCommentId").getAsLong();
        data.addProperty("nextCommentId", commentId + 1);
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", commentId);
        comment.addProperty("knowledgeId", call.getLong("knowledgeId", -1));
        comment.addProperty("userId", call.userId);
        comment.addProperty("content", content);
        comment.addProperty("createTime", System.currentTimeMillis());
        comment.add("agreeUsers", new JsonArray());
        if (replyCommentId != null) {
            comment.addProperty("replyCommentId", replyCommentId);
        }
        data.getAsJsonArray("comments").add(comment);
        // Newest first.
        JsonArray comments = data.getAsJsonArray("comments");
        for (int i = comments.size() - 1; i > 0; i--) {
            comments.set(i, comments.get(i - 1));
        }
        comments.set(0, comment);
        return commentId;
    }

    /** A comment as the app reads it (KnowledgeCommentBean) for the asking user. */
    private static JsonObject view(JsonObject data, JsonObject comment, long userId) {
        JsonObject view = new JsonObject();
        view.add("commentId", comment.get("commentId"));
        view.add("userId", comment.get("userId"));
        JsonObject author = DataStore.find(data.getAsJsonArray("users"), "userId", comment.get("userId").getAsLong());
        if (author != null) {
            view.add("nickName", author.get("nickName"));
            view.add("userAvatar", author.get("userAvatar"));
            view.add("talent", author.get("talent"));
        }
        view.add("content", comment.get("content"));
        view.add("createTime", comment.get("createTime"));
        JsonArray agreeUsers = comment.getAsJsonArray("agreeUsers");
        view.addProperty("agreeNum", agreeUsers.size());
        view.addProperty("agree", agreeUsers.contains(new JsonPrimitive(userId)));
        if (comment.has("replyCommentId")) {
            JsonObject replied = DataStore.find(data.getAsJsonArray("comments"), "commentId",
                    comment.get("replyCommentId").getAsLong());
            JsonObject repliedAuthor = replied == null ? null
                    : DataStore.find(data.getAsJsonArray("users"), "userId", replied.get("userId").getAsLong());
            if (repliedAuthor != null) {
                view.add("replyNickName", repliedAuthor.get("nickName"));
                view.add("replyContent", replied.get("content"));
            }
        }
        return view;
    }
}
