/* Part of the replacement of the app's back end (see ReplacementServer): the home screen's endpoints. */
package com.brivatia.industry.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

class HomeRoutes {

    private final ReplacementServer server;

    HomeRoutes(ReplacementServer server) {
        this.server = server;
        // the first-run guide pictures
        server.route("home/getGuide", request -> server.list("guide"));
        server.route("home/getPicture", request -> server.list("homePictures"));
        server.route("appicon", this::icons);
        // the feature switch: "0" hides the video, live and job sections
        server.route("loreDownload/showVideoModular", request -> setting("showVideoModular"));
        // the latest release
        server.route("version", request -> server.list("appVersions").get(server.list("appVersions").size() - 1));
        server.route("user/auth/check/report", this::checkIn);
    }

    private Object setting(String key) {
        for (JsonElement element : server.list("appSettings")) {
            if (key.equals(element.getAsJsonObject().get("key").getAsString())) {
                return element.getAsJsonObject().get("value");
            }
        }
        return null;
    }

    /** The app's icons of one place (type 2: the home grid), only the shown ones when isShow=1. */
    private Object icons(ReplacementServer.Request request) {
        JsonArray icons = new JsonArray();
        for (JsonElement element : server.list("appIcons")) {
            JsonObject icon = element.getAsJsonObject();
            if (icon.get("type").getAsString().equals(request.param("type"))
                    && (!"1".equals(request.param("isShow")) || icon.get("isShow").getAsInt() == 1)) {
                icons.add(icon);
            }
        }
        return icons;
    }

    /**
     * The daily check-in: the first call of a day checks the user in (the day's points are added, the run
     * of days grows, or starts again after a missed day) and answers isReport true; later calls that day
     * only show the state.
     */
    private Object checkIn(ReplacementServer.Request request) {
        JsonObject user = request.user;
        JsonArray bonus = server.list("checkInBonus");
        LocalDate today = LocalDate.now();
        String last = user.has("lastCheckIn") ? user.get("lastCheckIn").getAsString() : "";
        int days = user.has("checkInDays") ? user.get("checkInDays").getAsInt() : 0;
        boolean report = !today.toString().equals(last);
        if (report) {
            days = today.minusDays(1).toString().equals(last) && days < bonus.size() ? days + 1 : 1;
            int points = bonus.get(days - 1).getAsInt();
            server.addPoints(user, points, "平台赠送");
            user.addProperty("lastCheckIn", today.toString());
            user.addProperty("checkInDays", days);
        }
        JsonArray reports = new JsonArray();
        for (int i = 0; i < bonus.size(); i++) {
            JsonObject day = new JsonObject();
            day.addProperty("day", i + 1);
            day.addProperty("points", bonus.get(i).getAsInt());
            day.addProperty("report", i < days);
            reports.add(day);
        }
        JsonObject data = new JsonObject();
        data.add("reports", reports);
        data.addProperty("dayCount", days);
        data.addProperty("isReport", report);
        return data;
    }
}
