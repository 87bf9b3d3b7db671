/*
 * Part of the replacement of the app's back end (see ReplacementServer): the OSS bucket that
 * util.AliyunOSSUtils uploads to. The OSS SDK sends PUT /<bucket>/<object> (path style, as the endpoint
 * is an IP address); the file is kept in memory and served back on GET at the same path.
 */
package com.brivatia.industry.server;

import com.brivatia.industry.util.AliyunOSSUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class UploadRoutes implements HttpHandler {

    static final String PATH = "/" + AliyunOSSUtils.BUCKET + "/";

    /** path -> the uploaded file */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] bytes;
        if ("PUT".equals(exchange.getRequestMethod())) {
            files.put(path, exchange.getRequestBody().readAllBytes());
            // Real OSS returns the uploaded content's MD5 as the ETag; this stub hashes the path
            // instead.
            exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(path.hashCode()) + "\"");
            bytes = new byte[0];
        } else {
            bytes = files.get(path);
            if (bytes == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        }
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
