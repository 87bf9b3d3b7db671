/* Part of the replacement of the app's back end (see ReplacementServer): job ads, job seekers, purchase needs,
 * supply offers, their comments and replies, salaries and the points a post costs. */
package com.brivatia.industry.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Function;

class JobsRoutes {

    private final ReplacementServer server;

    JobsRoutes(ReplacementServer server) {
        this.server = server;
        server.route("recruitment/getListRecruitment", request -> page(server.list("jobs"), request));
        server.route("recruitment/getRecruitmentById", request -> byId(server.list("jobs"), request.param("id")));
        server.route("resourceSupply/getListResourcesSupply", request -> page(server.list("supplies"), request));
        server.route("resourceSupply/getResourcesSupplyById", request -> byId(server.list("supplies"), request.param("id")));
        server.route("user/getSalary", request -> server.list("salaries"));
        server.route("home/getPoints", request -> needPoints(request.param("type")));
        server.route("user/auth/userReleaseRecruit", this::releaseRecruit);
        server.route("user/auth/userReleaseSupply", this::releaseSupply);
        // the activities' comments (ActivityRoutes, registered before) share these two paths: category 5 is the jobs'
        Function<ReplacementServer.Request, Object> otherComments = server.handler("recruitment/getComment");
        Function<ReplacementServer.Request, Object> otherAddComment = server.handler("recruitment/auth/addComment");
        server.route("recruitment/getComment", request -> otherComments == null || "5".equals(request.param("categoryId"))
                ? comments(request) : otherComments.apply(request));
        server.route("recruitment/auth/addComment", request -> otherAddComment == null
                || "5".equals(AccountRoutes.string(request.body, "category")) ? addComment(request) : otherAddComment.apply(request));
        server.route("recruitment/findReview", request -> comment(request.param("id")));
        server.route("recruitment/auth/review", this::review);
    }

    /** One page of a list's posts of one type, newest first, whose texts hold the keyword (sent as "company"). */
    private JsonArray page(JsonArray all, ReplacementServer.Request request) {
        String type = request.param("type");
        String keyword = request.param("company");
        JsonArray found = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject post = all.get(i).getAsJsonObject();
            String text = AccountRoutes.string(post, "position") + AccountRoutes.string(post, "company")
                    + AccountRoutes.string(post, "describe");
            if ((type.isEmpty() || type.equals(AccountRoutes.string(post, "type"))) && text.contains(keyword)) {
                found.add(post);
            }
        }
        int size = request.param("size").isEmpty() ? 10 : Integer.parseInt(request.param("size"));
        int from = (request.param("page").isEmpty() ? 0 : Integer.parseInt(request.param("page"))) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            page.add(found.get(i));
        }
        return page;
    }

    private static JsonObject byId(JsonArray all, String id) {
        for (JsonElement element : all) {
            if (id.equals(AccountRoutes.string(element.getAsJsonObject(), "id"))) {
                return element.getAsJsonObject();
            }
        }
        throw new ReplacementServer.Failure(404, "内容不存在");
    }

    private String needPoints(String type) {
        JsonElement points = server.state.getAsJsonObject("needPoints").get(type);
        return points == null ? "0" : points.getAsString();
    }

    /** A new post by the user: the fields the app sends, its author and time. */
    private JsonObject newPost(ReplacementServer.Request request) {
        JsonObject post = request.body.deepCopy();
        // one id series for job and supply posts, so that "my posts" (MeRoutes) names each by its id alone
        int id = 0;
        for (String name : new String[]{"jobs", "supplies"}) {
            for (JsonElement element : server.list(name)) {
                id = Math.max(id, element.getAsJsonObject().get("id").getAsInt());
            }
        }
        post.addProperty("id", id + 1);
        if (post.has("describes")) {
            post.add("describe", post.remove("describes"));
        }
        post.addProperty("name", AccountRoutes.string(request.user, "nickName"));
        post.addProperty("nameUrl", AccountRoutes.string(request.user, "imageUrl"));
        post.addProperty("createTime", now());
        post.addProperty("commentCount", 0);
        return post;
    }

    /** A job ad (type 0, with its salary range) or a job seeker's post (type 1). */
    private Object releaseRecruit(ReplacementServer.Request request) {
        JsonObject post = newPost(request);
        if (post.has("salary")) {
            JsonObject salary = byId(server.list("salaries"), post.get("salary").getAsString());
            post.add("start", salary.get("start"));
            post.add("end", salary.get("end"));
        }
        server.list("jobs").add(post);
        release(request, "jobs", post, "1".equals(AccountRoutes.string(post, "type")) ? 2 : 0);
        return post.get("id");
    }

    /** A purchase need (type 0, free) or a supply offer (type 1, costs the points of type 6; 301 when short). */
    private Object releaseSupply(ReplacementServer.Request request) {
        JsonObject post = newPost(request);
        if (!"0".equals(AccountRoutes.string(post, "type"))) {
            server.spendPoints(request.user, Integer.parseInt(needPoints("6")), "发布供应");
        }
        post.add("position", post.get("describe"));
        post.add("company", post.get("name"));
        server.list("supplies").add(post);
        release(request, "supplies", post, "0".equals(AccountRoutes.string(post, "type")) ? 3 : 1);
        return post.get("id");
    }

    /** The post also shows in the poster's "my posts" (MeRoutes' releases; kind 0 job ad, 1 supply, 2 job seeker, 3 need). */
    private void release(ReplacementServer.Request request, String list, JsonObject post, int kind) {
        JsonObject release = new JsonObject();
        release.add("id", post.get("id"));
        release.add("userId", request.user.get("id"));
        release.addProperty("type", kind);
        release.add("url", post.get("url"));
        release.add("describes", post.get("describe"));
        release.add("modifiedTime", post.get("createTime"));
        if (kind == 0) {
            release.add("recruitmentListVo", post);
        }
        release.addProperty("list", list);
        server.list("releases").add(release);
    }

    private JsonArray comments(ReplacementServer.Request request) {
        JsonArray found = new JsonArray();
        for (JsonElement element : server.list("jobComments")) {
            if (request.param("id").equals(AccountRoutes.string(element.getAsJsonObject(), "aimsId"))) {
                found.add(element);
            }
        }
        ReplacementServer.Request paging = new ReplacementServer.Request();
        paging.query.put("page", request.param("page"));
        paging.query.put("size", request.param("size"));
        return page(found, paging);
    }

    private JsonObject comment(String id) {
        return byId(server.list("jobComments"), id);
    }

    private Object addComment(ReplacementServer.Request request) {
        String content = AccountRoutes.string(request.body, "content");
        if (content.isEmpty()) {
            throw new ReplacementServer.Failure(400, "评论内容不能为空");
        }
        JsonArray all = server.list("jobComments");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", all.get(all.size() - 1).getAsJsonObject().get("id").getAsInt() + 1);
        comment.add("aimsId", request.body.get("aimsId"));
        comment.add("category", request.body.get("category"));
        comment.addProperty("name", AccountRoutes.string(request.user, "nickName"));
        comment.addProperty("nameUrl", AccountRoutes.string(request.user, "imageUrl"));
        comment.addProperty("content", content);
        comment.addProperty("createTime", now());
        comment.add("replyVOList", new JsonArray());
        all.add(comment);
        for (JsonElement job : server.list("jobs")) {
            if (job.getAsJsonObject().get("id").equals(comment.get("aimsId"))) {
                job.getAsJsonObject().addProperty("commentCount", job.getAsJsonObject().get("commentCount").getAsInt() + 1);
            }
        }
        return comment.get("id");
    }

    private Object review(ReplacementServer.Request request) {
        String content = AccountRoutes.string(request.body, "content");
        if (content.isEmpty()) {
            throw new ReplacementServer.Failure(400, "回复内容不能为空");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("name", AccountRoutes.string(request.user, "nickName"));
        reply.addProperty("userName", AccountRoutes.string(request.user, "nickName"));
        reply.addProperty("nameUrl", AccountRoutes.string(request.user, "imageUrl"));
        reply.addProperty("content", content);
        reply.addProperty("createTime", now());
        comment(AccountRoutes.string(request.body, "id")).getAsJsonArray("replyVOList").add(reply);
        return "true";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
