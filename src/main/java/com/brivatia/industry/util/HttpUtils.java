/*
 * Sends requests to paths under ServerConfig's API base through the shared ApiRequest client and
 * turns the JSON reply into main-thread callbacks. get appends params as query values, and post
 * sends them as a JSON body. Both go through send, which parses the reply with Gson and calls
 * either onSuccess or onError, then onFinish.
 */
package com.brivatia.industry.util;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.brivatia.industry.api.ApiRequest;
import com.brivatia.industry.api.ServerConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 以相对路径访问接口：get 把参数附在地址上，post 发送 JSON。
 * 返回 code 为 200 时把 data 交给 onSuccess，否则把 msg 交给 onError；结果在主线程回调。
 */
public class HttpUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public interface OnHttpListener {
        void onSuccess(int code, Object data, String msg);

        void onError(String msg);

        void onFinish();
    }

    public static void get(String path, JSONObject params, OnHttpListener listener) {
        // HttpUrl.get throws for an address it cannot parse, on the caller's thread and before
        // anything is sent.
        HttpUrl.Builder url = HttpUrl.get(url(path)).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Values are turned into text with String.valueOf, so a null value is sent as "null".
            url.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        send(new Request.Builder().url(url.build()).build(), listener);
    }

    public static void post(String path, JSONObject params, OnHttpListener listener) {
        // fastjson serialises the whole params object as the request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toJSONString());
        send(new Request.Builder().url(url(path)).post(body).build(), listener);
    }

    private static String url(String path) {
        // One leading slash is removed, so "/user/info" and "user/info" join the base the same
        // way. The base must end in "/" for the path to form a separate segment.
        return ServerConfig.url(ServerConfig.API_URL) + (path.startsWith("/") ? path.substring(1) : path);
    }

    private static String msg(JsonObject json) {
        // A missing or JSON-null msg becomes "", so this path never hands null to onError.
        return json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "";
    }

    private static void send(Request request, OnHttpListener listener) {
        ApiRequest.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HANDLER.post(() -> {
                    // Network failures report only the exception message, which may be null, and
                    // then call onFinish, just as the response path does.
                    listener.onError(e.getMessage());
                    listener.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread, because string() blocks and the body can
                // be consumed only once.
                String text = response.body().string();
                HANDLER.post(() -> {
                    Gson gson = new Gson();
                    JsonObject json = null;
                    try {
                        // Non-JSON text such as an HTML error page throws inside Gson and is
                        // swallowed, and an empty body parses to null. Either way json stays null.
                        json = gson.fromJson(text, JsonObject.class);
                    } catch (RuntimeException ignored) {
                    }
                    if (json == null || !json.has("code")) {
                        // Without a code field, the HTTP status line is reported instead, for
                        // example "502 Bad Gateway".
                        listener.onError(response.code() + " " + response.message());
                    } else if (json.get("code").getAsInt() == 200) {
                        // Only an application code of 200 counts as success, whatever the HTTP
                        // status. data is converted to plain Java types, and a missing data field
                        // gives null.
                        listener.onSuccess(200, gson.fromJson(json.get("data"), Object.class), msg(json));
                    } else {
                        listener.onError(msg(json));
                    }
                    // Runs after whichever callback fired, on both the success and error paths.
                    listener.onFinish();
                });
            }
        });
    }
}
