/*
 * Holds the API base URL and rewrites the host part of any URL according to the industry.hosts
 * system property.
 */
package com.brivatia.industry.api;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器地址的唯一设置。
 * 系统属性 industry.hosts 把代码中写死的主机换成别的地址，例如
 * "203.0.113.10=127.0.0.1:8080,203.0.113.27:3000=127.0.0.1:8081"；
 * 未设置时一律使用代码中原来的地址。
 */
public class ServerConfig {

    /** 接口主机 */
    public static final String API_URL = "http://203.0.113.10/industrial_engineering_api/";

    /**
     * 按设置改写地址中的主机（含端口）部分，其余原样返回。
     */
    public static String url(String url) {
        int start = url.indexOf("://") + 3;
        int end = url.indexOf('/', start);
        String host = end < 0 ? url.substring(start) : url.substring(start, end);
        String to = hosts().get(host);
        if (to == null) {
            return url;
        }
        return url.substring(0, start) + to + (end < 0 ? "" : url.substring(end));
    }

    /**
     * Re-parses the property on every call, so changes take effect immediately. Entries that do
     * not split into exactly two parts around = are skipped.
     */
    private static Map<String, String> hosts() {
        Map<String, String> map = new HashMap<>();
        String setting = System.getProperty("industry.hosts", "");
        for (String pair : setting.split(",")) {
            String[] kv = pair.trim().split("=");
            if (kv.length == 2) {
                map.put(kv[0].trim(), kv[1].trim());
            }
        }
        return map;
    }
}
