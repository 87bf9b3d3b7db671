/* Part of the replacement of the app's back end (see ReplacementServer): knowledge articles, their comments and likes. */
package com.brivatia.industry.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class KnowledgeRoutes {

    private final ReplacementServer server;

    KnowledgeRoutes(ReplacementServer server) {
        this.server = server;
        server.route("dynamicKnowledge/auth/getListIeKnowledge", this::list);
        server.route("dynamicKnowledge/getIeKnowledgeById", this::detail);
        server.route("dynamicKnowledge/auth/getCommentByAimsId", this::comments);
        server.route("dynamicKnowledge/auth/saveCommentByKnowledge", this::saveComment);
        server.route("dynamicKnowledge/auth/saveCommentById", this::like);
    }

    /** Articles of a category (all when none is given) whose title holds `title` or `keyword`, one page. */
    private Object list(ReplacementServer.Request request) {
        String category = request.param("category");
        String word = request.param("title").isEmpty() ? request.param("keyword") : request.param("title");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.list("knowledge")) {
            JsonObject article = element.getAsJsonObject();
            if ((category.isEmpty() || category.equals(article.get("category").getAsString()))
                    && article.get("title").getAsString().contains(word)) {
                found.add(row(article, request.user));
            }
        }
        return page(found, request);
    }

    private Object detail(ReplacementServer.Request request) {
        JsonObject article = find("knowledge", request.param("id"));
        JsonObject data = row(article, request.user);
        data.add("type", article.get("type"));
        data.add("describe", article.get("describe"));
        return data;
    }

    private Object comments(ReplacementServer.Request request) {
        String id = request.param("id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.list("knowledgeComments")) {
            JsonObject comment = element.getAsJsonObject();
            if (comment.get("aimsId").getAsString().equals(id)) {
                JsonObject data = comment.deepCopy();
                data.remove("likedBy");
                data.addProperty("likeCount", comment.getAsJsonArray("likedBy").size());
                data.addProperty("status", liked(comment, request.user) ? 1 : 0);
                found.add(data);
            }
        }
        return page(found, request);
    }

    private Object saveComment(ReplacementServer.Request request) {
        String content = AccountRoutes.string(request.body, "content").trim();
        if (content.isEmpty()) {
            throw new ReplacementServer.Failure(400, "评论不能为空");
        }
        JsonObject article = find("knowledge", AccountRoutes.string(request.body, "aimsId"));
        JsonArray comments = server.list("knowledgeComments");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", comments.size() + 1);
        comment.add("aimsId", article.get("id"));
        comment.addProperty("name", AccountRoutes.string(request.user, "nickName"));
        comment.add("nameUrl", request.user.get("imageUrl"));
        comment.addProperty("content", content);
        comment.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        comment.add("likedBy", new JsonArray());
        server.addFirst("knowledgeComments", comment);
        return null;
    }

    /** Category 2 likes or unlikes an article, 8 a comment: the user's like toggles. */
    private Object like(ReplacementServer.Request request) {
        String category = AccountRoutes.string(request.body, "category");
        String aimsId = AccountRoutes.string(request.body, "aimsId");
        JsonObject target;
        if ("2".equals(category)) {
            target = find("knowledge", aimsId);
        } else if ("8".equals(category)) {
            target = find("knowledgeComments", aimsId);
        } else {
            throw new ReplacementServer.Failure(400, "未知的点赞类型");
        }
        toggle(target.getAsJsonArray("likedBy"), request.user.get("id"));
        return null;
    }

    /** A saved article in the favourites list (collection/auth/list, ieType 1), with the user's like. */
    JsonObject collected(int id, JsonObject user) {
        return row(find("knowledge", String.valueOf(id)), user);
    }

    private JsonObject row(JsonObject article, JsonObject user) {
        JsonObject data = new JsonObject();
        for (String field : new String[]{"id", "itemType", "title", "coverImg", "createTime"}) {
            data.add(field, article.get(field));
        }
        int comments = 0;
        for (JsonElement comment : server.list("knowledgeComments")) {
            if (comment.getAsJsonObject().get("aimsId").equals(article.get("id"))) {
                comments++;
            }
        }
        data.addProperty("comments", comments);
        data.addProperty("likeNum", article.getAsJsonArray("likedBy").size());
        data.addProperty("status", liked(article, user) ? 1 : 0);
        return data;
    }

    private static boolean liked(JsonObject item, JsonObject user) {
        return user != null && item.getAsJsonArray("likedBy").contains(user.get("id"));
    }

    private static void toggle(JsonArray array, JsonElement value) {
        if (!array.remove(value)) {
            array.add(value);
        }
    }

    private JsonObject find(String list, String id) {
        for (JsonElement element : server.list(list)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new ReplacementServer.Failure(404, "内容不存在");
    }

    private static List<JsonObject> page(List<JsonObject> items, ReplacementServer.Request request) {
        int page = Integer.parseInt(request.param("page"));
        int size = Integer.parseInt(request.param("size"));
        int from = Math.min(page * size, items.size());
        return items.subList(from, Math.min(from + size, items.size()));
    }
}
