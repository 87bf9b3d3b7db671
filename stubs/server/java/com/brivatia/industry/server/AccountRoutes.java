/* Part of the replacement of the app's back end (see ReplacementServer): SMS codes and login. */
package com.brivatia.industry.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

class AccountRoutes {

    private final ReplacementServer server;

    AccountRoutes(ReplacementServer server) {
        this.server = server;
        server.route("user/getSms", this::getSms);
        server.route("user/register", this::register);
    }

    /** Issues a six-digit code for the phone and logs it (there is no SMS gateway here). */
    private Object getSms(ReplacementServer.Request request) {
        String phone = request.param("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ReplacementServer.Failure(400, "手机号格式不正确");
        }
        String code = server.newSmsCode();
        server.smsCodes.put(phone, code);
        System.out.println("[server] SMS code for " + phone + " (type " + request.param("type") + "): " + code);
        return "true";
    }

    /** Logs in with phone and SMS code; a phone seen for the first time becomes a new user. */
    private Object register(ReplacementServer.Request request) {
        String phone = string(request.body, "phone");
        String code = string(request.body, "code");
        if (phone.isEmpty() || code.isEmpty()) {
            throw new ReplacementServer.Failure(400, "请输入手机号和验证码");
        }
        if (!code.equals(server.smsCodes.get(phone))) {
            throw new ReplacementServer.Failure(400, "验证码错误");
        }
        server.smsCodes.remove(phone);
        JsonObject user = null;
        for (JsonElement element : server.list("users")) {
            if (phone.equals(string(element.getAsJsonObject(), "phone"))) {
                user = element.getAsJsonObject();
            }
        }
        if (user == null) {
            int id = server.list("users").size() + 1;
            user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("phone", phone);
            user.addProperty("userName", "u" + id);
            user.addProperty("nickName", "用户" + phone.substring(7));
            user.addProperty("imageUrl", server.base + "files/head.png");
            server.list("users").add(user);
        }
        String token = UUID.randomUUID().toString();
        server.sessions.put(token, user);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("userName", string(user, "userName"));
        data.addProperty("nickName", string(user, "nickName"));
        data.addProperty("imageUrl", string(user, "imageUrl"));
        return data;
    }

    static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
