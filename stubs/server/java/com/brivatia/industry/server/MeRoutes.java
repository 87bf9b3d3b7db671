/* Part of the replacement of the app's back end (see ReplacementServer): the "Me" area's endpoints. */
package com.brivatia.industry.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

class MeRoutes {

    /** the profile fields the app reads and saves */
    static final String[] PROFILE = {"imageUrl", "sex", "birthDate", "phone", "province", "city", "area", "company",
            "mail", "position", "roomMoney", "huanxin"};

    private final ReplacementServer server;

    MeRoutes(ReplacementServer server) {
        this.server = server;
        server.route("user/auth/getUserInfo", this::userInfo);
        server.route("user/auth/saveOrUpdateUser", this::saveUser);
        server.route("user/auth/userChangePhone", this::changePhone);
        server.route("user/findWxOrPhone", this::binding);
        server.route("user/cancelBind", this::cancelBind);
        server.route("user/bindWeChat", this::bindWeChat);
        server.route("user/auth/userSumPoints", request -> String.valueOf(number(request.user, "points")));
        server.route("user/auth/userPoints", this::pointRecords);
        server.route("home/getProtocol", request -> server.state.getAsJsonObject("protocols").get(request.param("type")));
        server.route("user/message/auth/list", this::messages);
        server.route("user/message/auth/update", this::readMessage);
        server.route("user/auth/userRelease", this::releases);
        server.route("user/auth/updateUserRelease", this::editRelease);
        server.route("user/auth/deleteUserRelease", this::deleteRelease);
        server.route("user/findBelow", this::invited);
        server.route("user/extract", this::extract);
        server.route("user/addFeedback", this::feedback);
        server.route("shop/getHelpInfo", request -> server.state.get("helpInfo"));
    }

    private Object userInfo(ReplacementServer.Request request) {
        JsonObject user = request.user;
        JsonObject data = new JsonObject();
        data.addProperty("id", user.get("id").getAsInt());
        data.addProperty("name", user.has("name") ? string(user, "name") : string(user, "nickName"));
        for (String field : PROFILE) {
            data.addProperty(field, string(user, field));
        }
        // an account without commission has the balance 0
        data.addProperty("roomMoney", string(user, "roomMoney").isEmpty() ? "0.00" : string(user, "roomMoney"));
        data.addProperty("room", number(user, "room"));
        return data;
    }

    /** Saves the fields sent; an image URL only when one is sent. */
    private Object saveUser(ReplacementServer.Request request) {
        if (string(request.body, "name").isEmpty()) {
            throw new ReplacementServer.Failure(400, "请输入用户名");
        }
        for (String field : new String[]{"name", "imageUrl", "sex", "birthDate", "province", "city", "area", "company", "mail", "position"}) {
            if (request.body.has(field) && !request.body.get(field).isJsonNull()) {
                request.user.addProperty(field, string(request.body, field));
            }
        }
        return null;
    }

    /** The new phone needs the SMS code sent to it and must not belong to another user. */
    private Object changePhone(ReplacementServer.Request request) {
        String phone = string(request.body, "phone");
        String code = string(request.body, "code");
        if (code.isEmpty() || !code.equals(server.smsCodes.get(phone))) {
            throw new ReplacementServer.Failure(400, "验证码错误");
        }
        for (JsonElement element : server.list("users")) {
            if (element != request.user && phone.equals(string(element.getAsJsonObject(), "phone"))) {
                throw new ReplacementServer.Failure(400, "该手机号已被使用");
            }
        }
        server.smsCodes.remove(phone);
        request.user.addProperty("phone", phone);
        return null;
    }

    private Object binding(ReplacementServer.Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("phone", string(loggedIn(request), "phone"));
        data.addProperty("wxName", string(request.user, "wxName"));
        return data;
    }

    /** type 1 unbinds WeChat, 2 the phone; one way to log in always stays. */
    private Object cancelBind(ReplacementServer.Request request) {
        JsonObject user = loggedIn(request);
        if (string(user, "phone").isEmpty() || string(user, "wxName").isEmpty()) {
            throw new ReplacementServer.Failure(400, "无法解除绑定");
        }
        user.remove(request.body.get("type").getAsInt() == 1 ? "wxName" : "phone");
        return null;
    }

    private Object bindWeChat(ReplacementServer.Request request) {
        JsonObject user = loggedIn(request);
        user.addProperty("openId", string(request.body, "openId"));
        user.addProperty("wxName", string(request.body, "nickName"));
        return null;
    }

    /** The user's points records, latest first, page from 0. */
    private Object pointRecords(ReplacementServer.Request request) {
        JsonArray mine = new JsonArray();
        JsonArray records = server.list("pointRecords");
        for (int i = records.size() - 1; i >= 0; i--) {
            if (mine(request, records.get(i).getAsJsonObject())) {
                mine.add(records.get(i));
            }
        }
        return page(mine, request);
    }

    /** The system messages (for every user), state 1 once this user has read one; paged when page is given. */
    private Object messages(ReplacementServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement element : server.list("messages")) {
            JsonObject message = element.getAsJsonObject().deepCopy();
            message.addProperty("state", readIds(request.user).contains(message.get("id")) ? 1 : 0);
            list.add(message);
        }
        return request.param("page").isEmpty() ? list : page(list, request);
    }

    private Object readMessage(ReplacementServer.Request request) {
        JsonArray read = readIds(request.user);
        if (!read.contains(request.body.get("id"))) {
            read.add(request.body.get("id"));
        }
        return null;
    }

    /**
     * The user's posts, latest first. With categoryId (6 supply, 5 jobs) the app's type 1 asks for the first
     * kind (supply 1, job seeking 2) and type 0 for the second (wanted 3, recruitment 0).
     */
    private Object releases(ReplacementServer.Request request) {
        String category = request.param("categoryId");
        int kind = -1;
        if (!category.isEmpty()) {
            boolean first = "1".equals(request.param("type"));
            kind = "6".equals(category) ? (first ? 1 : 3) : (first ? 2 : 0);
        }
        JsonArray mine = new JsonArray();
        JsonArray releases = server.list("releases");
        for (int i = releases.size() - 1; i >= 0; i--) {
            JsonObject release = releases.get(i).getAsJsonObject();
            if (mine(request, release) && (kind < 0 || release.get("type").getAsInt() == kind)) {
                mine.add(release);
            }
        }
        return page(mine, request);
    }

    private Object editRelease(ReplacementServer.Request request) {
        JsonObject release = release(request);
        if (string(request.body, "describes").isEmpty()) {
            throw new ReplacementServer.Failure(400, "请输入内容");
        }
        release.addProperty("describes", string(request.body, "describes"));
        release.addProperty("url", string(request.body, "url"));
        release.addProperty("modifiedTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonObject post = post(release);
        if (post != null) {
            post.add("describe", release.get("describes"));
            post.add("url", release.get("url"));
        }
        return null;
    }

    private Object deleteRelease(ReplacementServer.Request request) {
        JsonObject release = release(request);
        server.list("releases").remove(release);
        if (post(release) != null) {
            server.list(release.get("list").getAsString()).remove(post(release));
        }
        return null;
    }

    /** The job or supply post that a release made in the jobs area stands for (null for the seeded ones). */
    private JsonObject post(JsonObject release) {
        if (!release.has("list")) {
            return null;
        }
        for (JsonElement element : server.list(release.get("list").getAsString())) {
            if (element.getAsJsonObject().get("id").equals(release.get("id"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The users this user invited. */
    private Object invited(ReplacementServer.Request request) {
        int id = loggedIn(request).get("id").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonElement element : server.list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (number(user, "inviterId") == id) {
                JsonObject item = new JsonObject();
                item.addProperty("name", string(user, "name"));
                item.addProperty("phone", string(user, "phone"));
                item.addProperty("imageUrl", string(user, "imageUrl"));
                list.add(item);
            }
        }
        return list;
    }

    /** Takes the amount off the commission balance (roomMoney) and answers the new balance. */
    private Object extract(ReplacementServer.Request request) {
        JsonObject user = loggedIn(request);
        BigDecimal money;
        try {
            money = new BigDecimal(string(request.body, "money"));
        } catch (NumberFormatException e) {
            throw new ReplacementServer.Failure(400, "请输入提现金额");
        }
        BigDecimal balance = new BigDecimal(string(user, "roomMoney").isEmpty() ? "0" : string(user, "roomMoney"));
        if (money.signum() <= 0 || money.compareTo(balance) > 0) {
            throw new ReplacementServer.Failure(400, "提现金额大于可提现金额");
        }
        String left = balance.subtract(money).setScale(2).toPlainString();
        user.addProperty("roomMoney", left);
        JsonObject record = request.body.deepCopy();
        record.addProperty("userId", user.get("id").getAsInt());
        server.list("extracts").add(record);
        return left;
    }

    private Object feedback(ReplacementServer.Request request) {
        if (string(request.body, "desc").isEmpty() || number(request.body, "problemType") == 0) {
            throw new ReplacementServer.Failure(400, "请选择问题类型并描述问题");
        }
        JsonObject record = request.body.deepCopy();
        record.addProperty("userId", loggedIn(request).get("id").getAsInt());
        server.list("feedbacks").add(record);
        return null;
    }

    /** These paths have no /auth/ but act on the user of the token they send. */
    private static JsonObject loggedIn(ReplacementServer.Request request) {
        if (request.user == null) {
            throw new ReplacementServer.Failure(401, "请先登录");
        }
        return request.user;
    }

    private JsonObject release(ReplacementServer.Request request) {
        int id = request.body.get("id").getAsInt();
        for (JsonElement element : server.list("releases")) {
            JsonObject release = element.getAsJsonObject();
            if (release.get("id").getAsInt() == id && mine(request, release)) {
                return release;
            }
        }
        throw new ReplacementServer.Failure(404, "发布不存在");
    }

    private static boolean mine(ReplacementServer.Request request, JsonObject item) {
        return number(item, "userId") == request.user.get("id").getAsInt();
    }

    private static JsonArray readIds(JsonObject user) {
        if (!user.has("readMessages")) {
            user.add("readMessages", new JsonArray());
        }
        return user.getAsJsonArray("readMessages");
    }

    private static JsonArray page(JsonArray all, ReplacementServer.Request request) {
        int size = Math.max(1, ReplacementServer.number(request.param("size"), 10));
        int from = ReplacementServer.number(request.param("page"), 0) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static int number(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsInt() : 0;
    }

    private static String string(JsonObject object, String name) {
        return AccountRoutes.string(object, name);
    }
}
