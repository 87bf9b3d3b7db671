/* Part of the replacement of the app's back end (see ReplacementServer): the download centre's endpoints. */
package com.brivatia.industry.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class DownloadRoutes {

    /** the list's "category" 8 sorts by views; any other value (7 as the app sends) by newest */
    static final int SORT_HOT = 8;

    private final ReplacementServer server;

    DownloadRoutes(ReplacementServer server) {
        this.server = server;
        server.route("loreDownload/getListLoreDownload", this::list);
        server.route("loreDownload/auth/getLoreDownloadById", this::detail);
        server.route("loreDownload/auth/getAddLoreDownload", this::addView);
        server.route("loreDownload/auth/loreDownload", this::download);
        server.route("loreDownload/auth/getMyLoreDownload", this::myDownloads);
        server.route("loreDownload/knowledge/type/list", request -> server.list("loreTypes"));
        server.route("user/checkFileName", this::checkFileName);
        server.route("user/auth/userReleaseFile", this::publish);
    }

    /** One page (page from 0) of the documents whose title holds the keyword, newest or most viewed first. */
    private Object list(ReplacementServer.Request request) {
        String title = request.param("title");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.list("lores")) {
            if (AccountRoutes.string(element.getAsJsonObject(), "title").contains(title)) {
                found.add(element.getAsJsonObject());
            }
        }
        if (ReplacementServer.number(request.param("category"), 0) == SORT_HOT) {
            found.sort(Comparator.comparingInt((JsonObject lore) -> lore.get("watchNumber").getAsInt()).reversed());
        } else {
            found.sort(Comparator.comparing((JsonObject lore) -> AccountRoutes.string(lore, "createTime")).reversed());
        }
        int size = Math.max(1, ReplacementServer.number(request.param("size"), 0));
        int from = Math.min(found.size(), ReplacementServer.number(request.param("page"), 0) * size);
        JsonArray page = new JsonArray();
        found.subList(from, Math.min(found.size(), from + size)).forEach(page::add);
        return page;
    }

    /** The document, with pay 1 once this user has downloaded it (paid once, then free to fetch again). */
    private Object detail(ReplacementServer.Request request) {
        JsonObject lore = lore(ReplacementServer.number(request.param("id"), 0)).deepCopy();
        lore.addProperty("pay", downloaded(request.user, lore.get("id").getAsInt()) ? 1 : 0);
        return lore;
    }

    private Object addView(ReplacementServer.Request request) {
        JsonObject lore = lore(request.body.get("id").getAsInt());
        lore.addProperty("watchNumber", lore.get("watchNumber").getAsInt() + 1);
        return null;
    }

    /** Takes the document's points the first time this user downloads it; 301 when they are short. */
    private Object download(ReplacementServer.Request request) {
        JsonObject lore = lore(request.body.get("id").getAsInt());
        int id = lore.get("id").getAsInt();
        if (!downloaded(request.user, id)) {
            int price = lore.get("points").getAsInt();
            server.spendPoints(request.user, price, "知识下载");
            JsonObject record = new JsonObject();
            record.addProperty("userId", request.user.get("id").getAsInt());
            record.addProperty("loreId", id);
            record.addProperty("points", price);
            record.addProperty("createTime", now());
            server.list("loreDownloads").add(record);
        }
        return null;
    }

    /** The documents this user downloaded, latest first, paged like the list. */
    private Object myDownloads(ReplacementServer.Request request) {
        JsonArray mine = new JsonArray();
        JsonArray records = server.list("loreDownloads");
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject record = records.get(i).getAsJsonObject();
            if (record.get("userId").getAsInt() == request.user.get("id").getAsInt()) {
                mine.add(lore(record.get("loreId").getAsInt()));
            }
        }
        int size = Math.max(1, ReplacementServer.number(request.param("size"), 0));
        int from = Math.min(mine.size(), ReplacementServer.number(request.param("page"), 0) * size);
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(mine.size(), from + size); i++) {
            page.add(mine.get(i));
        }
        return page;
    }

    /** true when a document's file already has this name (the file name up to its first dot). */
    private Object checkFileName(ReplacementServer.Request request) {
        String name = AccountRoutes.string(request.body, "fileName");
        for (JsonElement element : server.list("lores")) {
            if (fileName(AccountRoutes.string(element.getAsJsonObject(), "url")).equals(name)) {
                return true;
            }
        }
        return false;
    }

    private Object publish(ReplacementServer.Request request) {
        JsonObject body = request.body;
        String title = AccountRoutes.string(body, "title");
        String url = AccountRoutes.string(body, "url");
        if (title.isEmpty() || url.isEmpty()) {
            throw new ReplacementServer.Failure(400, "请填写标题并上传文件");
        }
        JsonArray lores = server.list("lores");
        JsonObject lore = new JsonObject();
        lore.addProperty("id", lores.size() + 1);
        lore.addProperty("title", title);
        lore.addProperty("describe", AccountRoutes.string(body, "describes"));
        lore.addProperty("createTime", now());
        lore.addProperty("watchNumber", 0);
        lore.addProperty("points", body.has("points") ? body.get("points").getAsInt() : 0);
        lore.addProperty("url", url);
        lore.addProperty("pic", AccountRoutes.string(body, "pic").replaceAll(",$", ""));
        lore.addProperty("size", body.has("size") ? body.get("size").getAsLong() : 0);
        lore.addProperty("suffix", AccountRoutes.string(body, "suffix"));
        lore.addProperty("category", body.has("category") ? body.get("category").getAsInt() : 7);
        if (body.has("knowledgeType")) {
            lore.addProperty("knowledgeType", body.get("knowledgeType").getAsInt());
        }
        lore.addProperty("userId", request.user.get("id").getAsInt());
        lores.add(lore);
        return null;
    }

    private JsonObject lore(int id) {
        for (JsonElement element : server.list("lores")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new ReplacementServer.Failure(404, "资料不存在");
    }

    private boolean downloaded(JsonObject user, int loreId) {
        for (JsonElement element : server.list("loreDownloads")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("userId").getAsInt() == user.get("id").getAsInt() && record.get("loreId").getAsInt() == loreId) {
                return true;
            }
        }
        return false;
    }

    /** "…/files/lore1.pdf" gives "lore1" */
    private static String fileName(String url) {
        String name = URLDecoder.decode(url.substring(url.lastIndexOf('/') + 1), StandardCharsets.UTF_8);
        return name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
