/* Part of the replacement of the app's back end (see ReplacementServer): reports of content (ReportActivity). */
package com.brivatia.industry.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class ReportRoutes {

    ReportRoutes(ReplacementServer server) {
        server.state.add("reports", new JsonArray());
        // body {reason, contentId, type}: type 1 activity, 2 knowledge, 4 question
        server.route("report/auth/reportReasons", request -> {
            if (!request.body.has("reason") || request.body.get("reason").getAsString().isEmpty()) {
                throw new ReplacementServer.Failure(400, "请选择举报原因");
            }
            JsonObject report = request.body.deepCopy();
            report.addProperty("userId", request.user.get("id").getAsInt());
            server.list("reports").add(report);
            return "true";
        });
    }
}
