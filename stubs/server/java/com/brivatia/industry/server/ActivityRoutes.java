/*
 * Part of the replacement of the app's back end (see ReplacementServer): activities (list, detail, comments,
 * material download with points, sign-ups and their pay orders), the alliance articles and the winners list.
 */
package com.brivatia.industry.server;

import static com.brivatia.industry.server.AccountRoutes.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Predicate;

class ActivityRoutes {

    private final ReplacementServer server;

    ActivityRoutes(ReplacementServer server) {
        this.server = server;
        server.route("activity/getListIEActivity", this::list);
        server.route("activity/auth/getActivityById", this::detail);
        server.route("activity/prizeUser", request -> server.list("activityWinners"));
        server.route("recruitment/getComment", this::comments);
        server.route("recruitment/auth/addComment", this::addComment);
        server.route("activity/auth/downFile", this::downFile);
        server.route("loreDownload/getIeInfo", request -> page(server.list("ieInfo"), request, item -> true));
        server.route("user/auth/activityList", this::mySignups);
        server.route("user/auth/activityDetail", this::mySignup);
        server.route("pay/auth/payOrder", this::payOrder);
    }

    /** One page (`page` from 0, `size`) of the items that pass the filter. */
    static JsonArray page(JsonArray items, ReplacementServer.Request request, Predicate<JsonObject> filter) {
        int page = ReplacementServer.number(request.param("page"), 0);
        int size = ReplacementServer.number(request.param("size"), 10);
        JsonArray result = new JsonArray();
        int seen = 0;
        for (JsonElement element : items) {
            if (filter.test(element.getAsJsonObject()) && seen++ >= page * size && result.size() < size) {
                result.add(element);
            }
        }
        return result;
    }

    private Object list(ReplacementServer.Request request) {
        String keyword = request.param("keyword");
        boolean all = keyword.isEmpty() || keyword.equals("null");
        JsonArray rows = new JsonArray();
        for (JsonElement element : page(server.list("activities"), request,
                item -> all || string(item, "title").contains(keyword))) {
            JsonObject item = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "coverImg", "title", "startTime", "activityAddress"}) {
                row.add(field, item.get(field));
            }
            rows.add(row);
        }
        return rows;
    }

    private JsonObject activity(String id) {
        for (JsonElement element : server.list("activities")) {
            if (string(element.getAsJsonObject(), "id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new ReplacementServer.Failure(404, "活动不存在");
    }

    private Object detail(ReplacementServer.Request request) {
        JsonObject detail = activity(request.param("id")).deepCopy();
        String phone = string(request.user, "phone");
        detail.addProperty("pay", find("activityDownloads", item -> string(item, "phone").equals(phone)
                && string(item, "activityId").equals(string(detail, "id"))) == null ? 0 : 1);
        return detail;
    }

    private Object comments(ReplacementServer.Request request) {
        String category = request.param("categoryId");
        String id = request.param("id");
        return page(server.list("activityComments"), request,
                item -> string(item, "category").equals(category) && string(item, "aimsId").equals(id));
    }

    private Object addComment(ReplacementServer.Request request) {
        String content = string(request.body, "content");
        if (content.trim().isEmpty()) {
            throw new ReplacementServer.Failure(400, "评论内容不能为空");
        }
        JsonArray comments = server.list("activityComments");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", comments.size() + 1);
        comment.addProperty("category", ReplacementServer.number(string(request.body, "category"), 0));
        comment.addProperty("aimsId", ReplacementServer.number(string(request.body, "aimsId"), 0));
        comment.addProperty("name", string(request.user, "nickName"));
        comment.addProperty("nameUrl", string(request.user, "imageUrl"));
        comment.addProperty("content", content);
        comment.addProperty("createTime", now());
        server.addFirst("activityComments", comment);
        return null;
    }

    /** Buys the activity's material with the user's points; 301 when they are short. */
    private Object downFile(ReplacementServer.Request request) {
        JsonObject activity = activity(string(request.body, "id"));
        int price = activity.get("integral").getAsInt();
        server.spendPoints(request.user, price, "活动资料下载");
        JsonObject download = new JsonObject();
        download.addProperty("phone", string(request.user, "phone"));
        download.addProperty("activityId", activity.get("id").getAsInt());
        server.list("activityDownloads").add(download);
        return null;
    }

    private Object mySignups(ReplacementServer.Request request) {
        String phone = string(request.user, "phone");
        JsonArray rows = new JsonArray();
        for (JsonElement element : page(server.list("activitySignups"), request,
                item -> string(item, "phone").equals(phone) && item.get("paid").getAsBoolean())) {
            JsonObject signup = element.getAsJsonObject();
            JsonObject activity = activity(string(signup, "activityId"));
            JsonObject row = new JsonObject();
            row.add("id", signup.get("id"));
            row.add("url", activity.get("coverImg"));
            row.add("title", activity.get("title"));
            row.add("address", activity.get("activityAddress"));
            row.add("createTime", signup.get("createTime"));
            rows.add(row);
        }
        return rows;
    }

    private Object mySignup(ReplacementServer.Request request) {
        String phone = string(request.user, "phone");
        JsonObject signup = find("activitySignups", item -> string(item, "phone").equals(phone)
                && string(item, "id").equals(request.param("id")));
        if (signup == null) {
            throw new ReplacementServer.Failure(404, "报名不存在");
        }
        JsonObject activity = activity(string(signup, "activityId"));
        JsonObject data = new JsonObject();
        data.add("signCode", signup.get("signCode"));
        data.add("title", activity.get("title"));
        data.add("startTime", activity.get("startTime"));
        data.add("address", activity.get("activityAddress"));
        data.add("contactWay", activity.get("contactWay"));
        return data;
    }

    /**
     * Opens an order (platform 0: an activity sign-up, 1: buying points) and answers what the pay SDK needs
     * (payType 0 WeChat, 1 Alipay). There is no pay provider here: nothing ever marks an order or sign-up paid.
     */
    private Object payOrder(ReplacementServer.Request request) {
        JsonObject body = request.body;
        JsonArray orders = server.list("payOrders");
        JsonObject order = body.deepCopy();
        order.addProperty("id", orders.size() + 1);
        order.addProperty("user", string(request.user, "phone"));
        order.addProperty("paid", false);
        orders.add(order);
        if (string(body, "platform").equals("0")) {
            JsonArray signups = server.list("activitySignups");
            JsonObject signup = new JsonObject();
            signup.addProperty("id", signups.size() + 1);
            signup.addProperty("phone", string(request.user, "phone"));
            signup.addProperty("activityId", ReplacementServer.number(string(body, "activityId"), 0));
            signup.addProperty("signCode", "AC" + System.currentTimeMillis());
            for (String field : new String[]{"name", "company", "position"}) {
                signup.addProperty(field, string(body, field));
            }
            signup.addProperty("createTime", now());
            signup.addProperty("paid", false);
            signups.add(signup);
        }
        JsonObject data = new JsonObject();
        // Unlike a real WeChat Pay prepay answer, whose sign is computed over the other fields
        // with the merchant's key, this answer has a fixed appid, partnerid and sign, and a
        // prepayid made only from the order id.
        if (string(body, "payType").equals("0")) {
            data.addProperty("appid", "wx0000000000000000");
            data.addProperty("partnerid", "1000000000");
            data.addProperty("prepayid", "prepay" + order.get("id"));
            data.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", "unsigned");
        } else {
            // A real Alipay order string also carries fields such as app_id, method and a sign
            // computed over them; this one has only the order id and the amount from the request
            // body.
            data.addProperty("aliPay", "out_trade_no=" + order.get("id") + "&total_amount=" + string(body, "amount"));
        }
        return data;
    }

    private JsonObject find(String list, Predicate<JsonObject> filter) {
        for (JsonElement element : server.list(list)) {
            if (filter.test(element.getAsJsonObject())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
