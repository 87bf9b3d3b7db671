/* Part of the replacement of the app's back end (see ReplacementServer): the home screen's endpoints. */
package com.brivatia.industry.server;

class HomeRoutes {

    HomeRoutes(ReplacementServer server) {
        // the first-run guide pictures
        server.route("home/getGuide", request -> server.list("guide"));
    }
}
