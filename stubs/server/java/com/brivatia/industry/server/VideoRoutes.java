/*
 * Part of the replacement of the app's back end (see ReplacementServer): the video courses. Course types,
 * the course list, details, watch counts, the study list ("加入学习"), buying with points, comments (category 3
 * of recruitment/auth/addComment), my courses and my course reviews.
 */
package com.brivatia.industry.server;

import static com.brivatia.industry.server.AccountRoutes.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

class VideoRoutes {

    private final ReplacementServer server;

    VideoRoutes(ReplacementServer server) {
        this.server = server;
        server.route("learning/auth/getVideoType", request -> server.list("videoTypes"));
        server.route("learning/getListIeLearning", this::list);
        server.route("learning/auth/getVideoLearningById", this::detail);
        server.route("learning/auth/getAddLearning", this::watch);
        server.route("learning/auth/saveVideoCourse", this::study);
        server.route("learning/auth/buyVideo", this::buy);
        server.route("learning/getVideoCommentById", request -> page(comments(number(request.param("id"))), request));
        // the comment path is shared with other areas: category 3 is a course, the rest goes on
        Function<ReplacementServer.Request, Object> other = server.handler("recruitment/auth/addComment");
        server.route("recruitment/auth/addComment", request -> "3".equals(string(request.body, "category"))
                || other == null ? comment(request) : other.apply(request));
        server.route("user/auth/userCourse", request -> page(myCourses(request.user), request));
        server.route("user/auth/reportUserCourse", this::review);
        server.route("user/auth/userCourseComment", this::myReview);
    }

    /** Courses of a type (0: all) whose title or teacher holds the keyword; by views, or by points with sort. */
    private Object list(ReplacementServer.Request request) {
        int type = number(request.param("type"));
        String title = request.param("title");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.list("courses")) {
            JsonObject course = element.getAsJsonObject();
            if ((type == 0 || type == course.get("type").getAsInt())
                    && (string(course, "title").contains(title) || string(course, "teacherName").contains(title))) {
                found.add(course);
            }
        }
        String sort = request.param("sort");
        if (sort.isEmpty()) {
            found.sort(Comparator.comparingInt(c -> -c.get("viewsNumber").getAsInt()));
        } else {
            found.sort(Comparator.comparingInt(c -> ("1".equals(sort) ? -1 : 1) * c.get("points").getAsInt()));
        }
        JsonArray all = new JsonArray();
        found.forEach(all::add);
        return page(all, request);
    }

    private Object detail(ReplacementServer.Request request) {
        JsonObject course = course(number(request.param("id"))).deepCopy();
        course.addProperty("pay", mine("videoBought", request.user, course) != null ? 1 : 0);
        course.addProperty("reception", mine("videoStudy", request.user, course) != null ? 1 : 0);
        course.addProperty("comments", comments(course.get("id").getAsInt()).size());
        return course;
    }

    private Object watch(ReplacementServer.Request request) {
        JsonObject course = course(number(string(request.body, "id")));
        course.addProperty("viewsNumber", course.get("viewsNumber").getAsInt() + 1);
        return null;
    }

    /** Adds the course to the user's study list, or takes it off. */
    private Object study(ReplacementServer.Request request) {
        JsonObject course = course(number(string(request.body, "id")));
        JsonObject entry = mine("videoStudy", request.user, course);
        if (entry != null) {
            server.list("videoStudy").remove(entry);
        } else {
            server.list("videoStudy").add(entry(request.user, course));
        }
        return null;
    }

    /** Buys a course with the user's points; 301 when they are short. */
    private Object buy(ReplacementServer.Request request) {
        JsonObject course = course(number(string(request.body, "id")));
        if (mine("videoBought", request.user, course) != null) {
            return null;
        }
        int price = course.get("points").getAsInt();
        server.spendPoints(request.user, price, "课程兑换");
        server.list("videoBought").add(entry(request.user, course));
        return null;
    }

    private Object comment(ReplacementServer.Request request) {
        String content = string(request.body, "content");
        if (content.trim().isEmpty()) {
            throw new ReplacementServer.Failure(400, "评论内容不能为空");
        }
        addComment(request.user, course(number(string(request.body, "aimsId"))), content, 0, "");
        return null;
    }

    private void addComment(JsonObject user, JsonObject course, String content, int star, String url) {
        JsonObject comment = new JsonObject();
        comment.add("courseId", course.get("id"));
        comment.add("userId", user.get("id"));
        comment.addProperty("name", string(user, "nickName"));
        comment.addProperty("nameUrl", string(user, "imageUrl"));
        comment.addProperty("content", content);
        comment.addProperty("star", star);
        comment.addProperty("url", url);
        comment.addProperty("commentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        server.list("videoComments").add(comment);
    }

    /** The course's comments, newest first. */
    private JsonArray comments(int courseId) {
        JsonArray found = new JsonArray();
        for (JsonElement element : server.list("videoComments")) {
            if (element.getAsJsonObject().get("courseId").getAsInt() == courseId) {
                found.add(element);
            }
        }
        JsonArray newest = new JsonArray();
        for (int i = found.size() - 1; i >= 0; i--) {
            newest.add(found.get(i));
        }
        return newest;
    }

    /** Bought and study-list courses, newest first; type 0: to review, 1: reviewed, 2: only on the list. */
    private JsonArray myCourses(JsonObject user) {
        List<Integer> ids = new ArrayList<>();
        for (String list : new String[]{"videoBought", "videoStudy"}) {
            for (JsonElement element : server.list(list)) {
                int courseId = element.getAsJsonObject().get("courseId").getAsInt();
                if (element.getAsJsonObject().get("userId").equals(user.get("id")) && !ids.contains(courseId)) {
                    ids.add(0, courseId);
                }
            }
        }
        JsonArray result = new JsonArray();
        for (int id : ids) {
            JsonObject course = course(id);
            boolean owned = course.get("points").getAsInt() == 0 || mine("videoBought", user, course) != null;
            JsonObject item = new JsonObject();
            item.add("videoId", course.get("id"));
            item.add("title", course.get("title"));
            item.add("url", course.get("url"));
            item.add("point", course.get("points"));
            item.addProperty("type", mine("videoReviews", user, course) != null ? 1 : owned ? 0 : 2);
            result.add(item);
        }
        return result;
    }

    private Object review(ReplacementServer.Request request) {
        JsonObject course = course(number(string(request.body, "courseId")));
        int star = number(string(request.body, "star"));
        String content = string(request.body, "content");
        if (star < 1 || content.trim().isEmpty()) {
            throw new ReplacementServer.Failure(400, "请打分并填写评价");
        }
        if (mine("videoReviews", request.user, course) != null) {
            throw new ReplacementServer.Failure(400, "已评价过该课程");
        }
        JsonObject review = entry(request.user, course);
        review.addProperty("star", star);
        review.addProperty("content", content);
        review.addProperty("url", string(request.body, "url"));
        review.add("title", course.get("title"));
        review.add("image", course.get("url"));
        server.list("videoReviews").add(review);
        addComment(request.user, course, content, star, string(request.body, "url"));
        return null;
    }

    private Object myReview(ReplacementServer.Request request) {
        JsonObject review = mine("videoReviews", request.user, course(number(request.param("courseId"))));
        if (review == null) {
            throw new ReplacementServer.Failure(400, "暂无评价");
        }
        return review;
    }

    private JsonObject course(int id) {
        for (JsonElement element : server.list("courses")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new ReplacementServer.Failure(400, "课程不存在");
    }

    /** The user's entry for the course in one of the lists, or null. */
    private JsonObject mine(String list, JsonObject user, JsonObject course) {
        for (JsonElement element : server.list(list)) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("userId").equals(user.get("id")) && entry.get("courseId").equals(course.get("id"))) {
                return entry;
            }
        }
        return null;
    }

    private static JsonObject entry(JsonObject user, JsonObject course) {
        JsonObject entry = new JsonObject();
        entry.add("userId", user.get("id"));
        entry.add("courseId", course.get("id"));
        return entry;
    }

    /** One page (`page` from 0, `size`) of the items. */
    private static JsonArray page(JsonArray items, ReplacementServer.Request request) {
        int page = number(request.param("page"));
        int size = request.param("size").isEmpty() ? 10 : number(request.param("size"));
        JsonArray result = new JsonArray();
        for (int i = page * size; i < items.size() && i < (page + 1) * size; i++) {
            result.add(items.get(i));
        }
        return result;
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
