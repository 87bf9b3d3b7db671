/* Part of the replacement of the app's back end (see ReplacementServer): the experts' and service institutions' databases. */
package com.brivatia.industry.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Function;

class SearchRoutes {

    private final ReplacementServer server;

    SearchRoutes(ReplacementServer server) {
        this.server = server;
        server.route("expertInfo/getExperInfoList", this::list);
        server.route("expertInfo/getExperInfoRow", this::row);
        // type 6 is the databases' banner; other types stay with the route registered before, if any
        Function<ReplacementServer.Request, Object> otherPictures = server.handler("home/getPicture");
        server.route("home/getPicture", request -> otherPictures == null || "6".equals(request.param("type"))
                ? server.list("servicePictures") : otherPictures.apply(request));
    }

    /** `count` experts (type 1) or institutions (type 2) from offset `start` whose name, title or text holds `keyword`. */
    private Object list(ReplacementServer.Request request) {
        String type = request.param("type");
        String keyword = request.param("keyword");
        int start = ReplacementServer.number(request.param("start"), 0);
        int count = ReplacementServer.number(request.param("count"), 10);
        JsonArray found = new JsonArray();
        int seen = 0;
        for (JsonElement element : server.list("experts")) {
            JsonObject item = element.getAsJsonObject();
            String text = AccountRoutes.string(item, "name") + AccountRoutes.string(item, "title")
                    + AccountRoutes.string(item, "content");
            if (type.equals(AccountRoutes.string(item, "type")) && text.contains(keyword)
                    && seen++ >= start && found.size() < count) {
                JsonObject row = item.deepCopy();
                row.remove("video");
                found.add(row);
            }
        }
        return found;
    }

    private Object row(ReplacementServer.Request request) {
        for (JsonElement element : server.list("experts")) {
            if (AccountRoutes.string(element.getAsJsonObject(), "id").equals(request.param("experId"))) {
                return element;
            }
        }
        throw new ReplacementServer.Failure(404, "没有这位专家");
    }
}
