/* Part of the replacement of the app's back end (see ReplacementServer): live rooms and recorded lessons. */
package com.brivatia.industry.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class LiveRoutes {

    private final ReplacementServer server;
    private final ChatServer chat;

    LiveRoutes(ReplacementServer server, ChatServer chat) {
        this.server = server;
        this.chat = chat;
        server.state.add("roomVideoPaid", new JsonArray());
        server.state.add("roomPayments", new JsonArray());
        server.route("room/findRoomVideo", this::findRoomVideo);
        server.route("room/auth/payPoints", this::payPoints);
        // the app writes this path with a double slash (industrial_engineering_api//room/...), which servers take
        server.route("/room/auth/payPoints", this::payPoints);
        server.route("room/getPlayViodeIng", this::playing);
        server.route("room/getPlayStatus", request -> room("name", request.param("name")).get("playing").getAsBoolean());
        server.route("room/getCount", this::count);
        server.route("room/closeRoom", this::closeRoom);
        server.route("room/auth/getPushUrl", this::getPushUrl);
        server.route("room/payRoom", this::payRoom);
    }

    private boolean paid(JsonObject user, int videoId) {
        for (JsonElement paid : server.list("roomVideoPaid")) {
            JsonObject record = paid.getAsJsonObject();
            if (user != null && record.get("userId").equals(user.get("id")) && record.get("videoId").getAsInt() == videoId) {
                return true;
            }
        }
        return false;
    }

    /** Recorded lessons, sortType 1 newest first, 2 most watched first; pay is 1 for the lessons the user bought. */
    private Object findRoomVideo(ReplacementServer.Request request) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.list("roomVideos")) {
            JsonObject video = element.getAsJsonObject().deepCopy();
            video.addProperty("pay", video.get("points").getAsInt() == 0 || paid(request.user, video.get("id").getAsInt()) ? 1 : 0);
            found.add(video);
        }
        found.sort(Comparator.comparing(v -> -v.get("2".equals(request.param("sortType")) ? "count" : "id").getAsInt()));
        int page = Integer.parseInt(request.param("page").isEmpty() ? "0" : request.param("page"));
        int size = Integer.parseInt(request.param("size").isEmpty() ? "10" : request.param("size"));
        return found.subList(Math.min(page * size, found.size()), Math.min((page + 1) * size, found.size()));
    }

    /** Pays a lesson with points: 301 when the user has too few. */
    private Object payPoints(ReplacementServer.Request request) {
        int videoId = request.body.get("videoId").getAsInt();
        JsonObject video = find("roomVideos", "id", String.valueOf(videoId));
        if (paid(request.user, videoId)) {
            return "true";
        }
        int price = video.get("points").getAsInt();
        server.spendPoints(request.user, price, "录播观看");
        JsonObject record = new JsonObject();
        record.add("userId", request.user.get("id"));
        record.addProperty("videoId", videoId);
        server.list("roomVideoPaid").add(record);
        video.addProperty("count", video.get("count").getAsInt() + 1);
        return "true";
    }

    /** Rooms now playing with their viewers; pay is 1 for free rooms (paid rooms are paid by WeChat or Alipay only). */
    private Object playing(ReplacementServer.Request request) {
        JsonArray rooms = new JsonArray();
        for (JsonElement element : server.list("liveRooms")) {
            JsonObject room = element.getAsJsonObject().deepCopy();
            if (room.get("playing").getAsBoolean()) {
                room.addProperty("count", chat.count(room.get("id").getAsInt()));
                room.addProperty("pay", Double.parseDouble(room.get("price").getAsString()) == 0 ? 1 : 0);
                rooms.add(room);
            }
        }
        return rooms;
    }

    private Object count(ReplacementServer.Request request) {
        int id = request.body.get("id").getAsInt();
        JsonObject data = new JsonObject();
        data.addProperty("count", chat.count(id));
        data.addProperty("countAll", chat.countAll(id));
        return data;
    }

    /** Ends the live pushed to pushUrl: the room stops playing and its chat gets closeroom. */
    private Object closeRoom(ReplacementServer.Request request) {
        JsonObject room = room("rtmp", request.body.get("pushUrl").getAsString());
        room.addProperty("playing", false);
        chat.close(room.get("id").getAsInt());
        return "true";
    }

    /** A new live session of the user's room (users with room permission only): its push address and room. */
    private Object getPushUrl(ReplacementServer.Request request) {
        String title = request.body.has("playName") ? request.body.get("playName").getAsString().trim() : "";
        if (title.isEmpty()) {
            throw new ReplacementServer.Failure(400, "请输入直播标题");
        }
        if (!request.user.has("room") || request.user.get("room").getAsInt() == 0) {
            throw new ReplacementServer.Failure(400, "暂无直播权限,请联系管理员");
        }
        JsonObject room = null;
        for (JsonElement element : server.list("liveRooms")) {
            if (element.getAsJsonObject().get("userId").equals(request.user.get("id"))) {
                room = element.getAsJsonObject();
            }
        }
        if (room == null) {
            room = new JsonObject();
            int id = server.list("liveRooms").size() + 1;
            room.addProperty("id", id);
            room.add("userId", request.user.get("id"));
            room.addProperty("name", "room" + id);
            room.addProperty("rtmp", "rtmp://127.0.0.1:1935/live/room" + id);
            room.addProperty("price", "0");
            server.list("liveRooms").add(room);
        }
        room.addProperty("userName", AccountRoutes.string(request.user, "nickName"));
        room.addProperty("snapshot", AccountRoutes.string(request.user, "imageUrl"));
        room.addProperty("playTitle", title);
        room.addProperty("playing", true);
        JsonObject data = new JsonObject();
        data.add("roomId", room.get("id"));
        data.add("userName", room.get("userName"));
        data.addProperty("playName", title);
        data.add("imageUrl", room.get("snapshot"));
        data.add("url", room.get("rtmp"));
        return data;
    }

    /** Starts paying for a room by WeChat (payType 0) or Alipay (1): the order stays unpaid here. */
    private Object payRoom(ReplacementServer.Request request) {
        JsonObject order = request.body.deepCopy();
        order.addProperty("status", "unpaid");
        server.list("roomPayments").add(order);
        String no = "room" + server.list("roomPayments").size();
        JsonObject data = new JsonObject();
        // WeChat Pay's app checkout requires a prepay id issued by WeChat and a sign computed with
        // the merchant's key, and Alipay's app checkout requires a signed order string; the fixed
        // ids, the sign "unsigned" and the unsigned Alipay string here cannot complete either
        // payment, and the order is only ever stored with status "unpaid".
        if (request.body.get("payType").getAsInt() == 0) {
            data.addProperty("appid", "wx-replacement");
            data.addProperty("partnerid", "replacement");
            data.addProperty("prepayid", no);
            data.addProperty("noncestr", no);
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", "unsigned");
        } else {
            data.addProperty("aliPay", "out_trade_no=" + no + "&total_amount=" + request.body.get("price"));
        }
        return data;
    }

    private JsonObject room(String field, String value) {
        return find("liveRooms", field, value);
    }

    private JsonObject find(String list, String field, String value) {
        for (JsonElement element : server.list(list)) {
            if (value.equals(element.getAsJsonObject().get(field).getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new ReplacementServer.Failure(400, "不存在");
    }
}
