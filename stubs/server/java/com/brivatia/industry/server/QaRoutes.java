/* Part of the replacement of the app's back end (see ReplacementServer): the Q&A area ("I问E答"). */
package com.brivatia.industry.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

class QaRoutes {

    private final ReplacementServer server;

    QaRoutes(ReplacementServer server) {
        this.server = server;
        server.route("onlineConsultant/getListConsultation", this::list);
        server.route("onlineConsultant/auth/getConsultationById", this::detail);
        server.route("onlineConsultant/auth/addConsultation", this::answer);
        server.route("onlineConsultant/findReview", this::findReview);
        server.route("onlineConsultant/auth/review", this::reply);
        server.route("user/auth/userReleaseAdvisory", this::ask);
        server.route("user/auth/userConsultation", request -> page(request, q -> id(q, "uid") == id(request.user, "id")));
        server.route("user/auth/adopt", this::adopt);
    }

    /** Questions of a category, newest first, filtered by the keyword in title or detail, paged. */
    private Object list(ReplacementServer.Request request) {
        String category = request.param("category");
        String keyword = request.param("question");
        return page(request, q -> (category.isEmpty() || category.equals(AccountRoutes.string(q, "category")))
                && (AccountRoutes.string(q, "describe").contains(keyword)
                || AccountRoutes.string(q, "describesDetail").contains(keyword)));
    }

    private Object page(ReplacementServer.Request request, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.list("questions")) {
            if (filter.test(element.getAsJsonObject())) {
                found.add(0, row(element.getAsJsonObject()));
            }
        }
        int page = Integer.parseInt(request.param("page"));
        int size = Integer.parseInt(request.param("size"));
        return found.subList(Math.min(found.size(), page * size), Math.min(found.size(), (page + 1) * size));
    }

    /** A saved question in the favourites list (collection/auth/list, ieType 3), the same for every user. */
    JsonObject collected(int id, JsonObject user) {
        return row(question(id));
    }

    /** A question as the lists show it (AdvisBean): with its number of answers. */
    private JsonObject row(JsonObject question) {
        JsonObject row = question.deepCopy();
        row.addProperty("count", answers(id(question, "id")).size());
        return row;
    }

    private Object detail(ReplacementServer.Request request) {
        JsonObject question = question(Integer.parseInt(request.param("id")));
        JsonObject data = new JsonObject();
        data.add("uid", question.get("uid"));
        data.add("name", question.get("name"));
        data.add("imageUrl", question.get("nameUrl"));
        data.add("url", question.get("url"));
        data.add("video", question.get("video"));
        data.add("createTime", question.get("createTime"));
        data.add("describes", question.get("describe"));
        data.add("describesDetail", question.get("describesDetail"));
        JsonArray answers = new JsonArray();
        answers(id(question, "id")).forEach(answers::add);
        data.add("userCommentVoList", answers);
        return data;
    }

    /** A question posted by the user (PubQuestionBean). */
    private Object ask(ReplacementServer.Request request) {
        String title = AccountRoutes.string(request.body, "describe");
        String detail = AccountRoutes.string(request.body, "describesDetail");
        if (title.isEmpty() || detail.isEmpty()) {
            throw new ReplacementServer.Failure(400, "请输入问题标题和内容");
        }
        JsonObject question = byUser(request.user, nextId("questions"));
        question.addProperty("category", "4");
        question.addProperty("describe", title);
        question.addProperty("describesDetail", detail);
        question.addProperty("url", AccountRoutes.string(request.body, "url"));
        question.addProperty("video", "");
        server.list("questions").add(question);
        return "true";
    }

    /** An answer to a question (ConsultationBean). */
    private Object answer(ReplacementServer.Request request) {
        JsonObject question = question(id(request.body, "id"));
        String comment = AccountRoutes.string(request.body, "comment");
        if (comment.isEmpty()) {
            throw new ReplacementServer.Failure(400, "回复内容不能为空");
        }
        JsonObject answer = byUser(request.user, nextId("questionAnswers"));
        answer.add("questionId", question.get("id"));
        answer.addProperty("comment", comment);
        answer.addProperty("adopt", 0);
        answer.add("replyVOList", new JsonArray());
        server.list("questionAnswers").add(answer);
        return "true";
    }

    /** The asker adopts one answer of the question; only one answer per question. */
    private Object adopt(ReplacementServer.Request request) {
        JsonObject answer = answer(id(request.body, "id"));
        JsonObject question = question(id(answer, "questionId"));
        if (id(question, "uid") != id(request.user, "id")) {
            throw new ReplacementServer.Failure(403, "只有提问者可以采纳");
        }
        for (JsonObject other : answers(id(question, "id"))) {
            if (id(other, "adopt") == 1) {
                throw new ReplacementServer.Failure(400, "已采纳其他回复");
            }
        }
        answer.addProperty("adopt", 1);
        return "true";
    }

    /** One answer with its replies (FindReviewBean); categoryId is the question's id. */
    private Object findReview(ReplacementServer.Request request) {
        JsonObject answer = answer(Integer.parseInt(request.param("id")));
        JsonObject data = answer.deepCopy();
        data.add("content", answer.get("comment"));
        return data;
    }

    /** A reply to an answer: {comment, commentId (answer), id (question), userName}. */
    private Object reply(ReplacementServer.Request request) {
        JsonObject answer = answer(id(request.body, "commentId"));
        String content = AccountRoutes.string(request.body, "comment");
        if (content.isEmpty()) {
            throw new ReplacementServer.Failure(400, "回复内容不能为空");
        }
        JsonObject reply = byUser(request.user, 0);
        reply.remove("id");
        reply.add("userName", reply.get("name"));
        reply.addProperty("content", content);
        answer.getAsJsonArray("replyVOList").add(reply);
        return "true";
    }

    private JsonObject byUser(JsonObject user, int id) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.add("uid", user.get("id"));
        item.add("name", user.get("nickName"));
        item.add("nameUrl", user.get("imageUrl"));
        item.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return item;
    }

    private int nextId(String list) {
        int max = 0;
        for (JsonElement element : server.list(list)) {
            max = Math.max(max, id(element.getAsJsonObject(), "id"));
        }
        return max + 1;
    }

    private JsonObject question(int id) {
        return find("questions", id, "没有这个问题");
    }

    private JsonObject answer(int id) {
        return find("questionAnswers", id, "没有这条回复");
    }

    private JsonObject find(String list, int id, String missing) {
        for (JsonElement element : server.list(list)) {
            if (id(element.getAsJsonObject(), "id") == id) {
                return element.getAsJsonObject();
            }
        }
        throw new ReplacementServer.Failure(404, missing);
    }

    private List<JsonObject> answers(int questionId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.list("questionAnswers")) {
            if (id(element.getAsJsonObject(), "questionId") == questionId) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    static int id(JsonObject object, String name) {
        String value = AccountRoutes.string(object, name);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }
}
