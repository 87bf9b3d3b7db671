/*
 * Part of the replacement of the app's back end (see ReplacementServer): favourites (collection/auth/*),
 * kept per user, keyed by ieType (1 articles, 3 questions); each area gives the items of its ieType with type(...).
 */
package com.brivatia.industry.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

class CollectionRoutes {

    private final ReplacementServer server;
    /** ieType -> the item with that id, as the favourites list shows it to the user */
    private final Map<Integer, BiFunction<Integer, JsonObject, JsonObject>> types = new HashMap<>();

    CollectionRoutes(ReplacementServer server) {
        this.server = server;
        server.state.add("collections", new JsonArray());
        server.route("collection/auth/check", request -> find(request) != null);
        server.route("collection/auth/save", this::save);
        server.route("collection/auth/list", this::list);
    }

    CollectionRoutes type(int ieType, BiFunction<Integer, JsonObject, JsonObject> item) {
        types.put(ieType, item);
        return this;
    }

    private JsonObject find(ReplacementServer.Request request) {
        for (JsonElement element : server.list("collections")) {
            JsonObject saved = element.getAsJsonObject();
            if (saved.get("userId").equals(request.user.get("id"))
                    && AccountRoutes.string(saved, "ieType").equals(AccountRoutes.string(request.body, "ieType"))
                    && AccountRoutes.string(saved, "targetId").equals(AccountRoutes.string(request.body, "targetId"))) {
                return saved;
            }
        }
        return null;
    }

    /** Saves the item, or takes it out again when it is saved already. */
    private Object save(ReplacementServer.Request request) {
        int ieType = QaRoutes.id(request.body, "ieType");
        if (!types.containsKey(ieType)) {
            throw new ReplacementServer.Failure(400, "不支持的收藏类型");
        }
        types.get(ieType).apply(QaRoutes.id(request.body, "targetId"), request.user);
        JsonObject saved = find(request);
        if (saved != null) {
            server.list("collections").remove(saved);
            return "取消收藏";
        }
        saved = new JsonObject();
        saved.add("userId", request.user.get("id"));
        saved.addProperty("ieType", ieType);
        saved.addProperty("targetId", AccountRoutes.string(request.body, "targetId"));
        server.list("collections").add(saved);
        return "收藏成功";
    }

    /** The user's saved items of one ieType, newest first, paged. */
    private Object list(ReplacementServer.Request request) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.list("collections")) {
            JsonObject saved = element.getAsJsonObject();
            if (saved.get("userId").equals(request.user.get("id"))
                    && AccountRoutes.string(saved, "ieType").equals(request.param("ieType"))) {
                found.add(0, types.get(QaRoutes.id(saved, "ieType")).apply(QaRoutes.id(saved, "targetId"), request.user));
            }
        }
        int page = Integer.parseInt(request.param("page"));
        int size = Integer.parseInt(request.param("size"));
        return found.subList(Math.min(found.size(), page * size), Math.min(found.size(), (page + 1) * size));
    }
}
