/* Stand-in for OkHttpFinal (cn.finalteam.okhttpfinal), which no registry serves: written from this app's calls only. */
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Asynchronous GET/POST on one shared OkHttpClient. Callbacks are delivered on the main thread:
 * onStart, then onResponse (both forms) or onFailure, then onFinish.
 */
public class HttpRequest {

    /** errorCode passed to onFailure when the host cannot be reached. */
    public static final int ERROR_NETWORK = 1001;
    /** errorCode passed to onFailure when the request times out. */
    public static final int ERROR_TIMEOUT = 1002;
    /** errorCode passed to onFailure for any other failure (bad URL, bad header, I/O error). */
    public static final int ERROR_UNKNOWN = 1003;

    private static final long TIMEOUT_SECONDS = 15;

    private static OkHttpClient client;
    private static Handler mainHandler;

    private HttpRequest() {
    }

    public static void get(String url, RequestParams params, BaseHttpRequestCallback<?> callback) {
        execute(false, url, params, callback);
    }

    public static void post(String url, RequestParams params, BaseHttpRequestCallback<?> callback) {
        execute(true, url, params, callback);
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler().post(runnable);
        }
    }

    private static void execute(boolean post, String url, RequestParams params,
                                final BaseHttpRequestCallback<?> callback) {
        if (params == null) {
            params = new RequestParams();
        }
        if (callback != null) {
            runOnMain(callback::onStart);
        }

        Request request;
        try {
            request = buildRequest(post, url, params);
        } catch (RuntimeException e) {
            deliverFailure(callback, ERROR_UNKNOWN, e.getMessage() == null ? "bad request: " + url : e.getMessage());
            return;
        }

        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                int code = ERROR_UNKNOWN;
                if (e instanceof SocketTimeoutException) {
                    code = ERROR_TIMEOUT;
                } else if (e instanceof UnknownHostException || e instanceof java.net.ConnectException) {
                    code = ERROR_NETWORK;
                }
                deliverFailure(callback, code, e.getMessage() == null ? e.toString() : e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                final Headers headers = response.headers();
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    deliverFailure(callback, ERROR_UNKNOWN, e.getMessage() == null ? e.toString() : e.getMessage());
                    return;
                }
                if (!response.isSuccessful()) {
                    String message = response.message();
                    if (message == null || message.isEmpty()) {
                        message = "HTTP " + response.code();
                    }
                    deliverFailure(callback, response.code(), message);
                    return;
                }
                if (callback == null) {
                    return;
                }
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.onResponse(response, body, headers);
                            callback.onResponse(body, headers);
                        } finally {
                            callback.onFinish();
                        }
                    }
                });
            }
        });
    }

    private static Request buildRequest(boolean post, String url, RequestParams params) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("invalid url: " + url);
        }
        Request.Builder builder = new Request.Builder();
        for (String[] header : params.headers) {
            builder.addHeader(header[0], header[1]);
        }
        if (post) {
            builder.url(httpUrl);
            if (params.hasRequestBody()) {
                builder.post(params.buildRequestBody());
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (String[] part : params.formParts) {
                    form.add(part[0], part[1]);
                }
                builder.post(form.build());
            }
        } else {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (String[] part : params.formParts) {
                urlBuilder.addQueryParameter(part[0], part[1]);
            }
            builder.url(urlBuilder.build()).get();
        }
        return builder.build();
    }

    private static void deliverFailure(final BaseHttpRequestCallback<?> callback, final int code, final String msg) {
        if (callback == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onFailure(code, msg);
                } finally {
                    callback.onFinish();
                }
            }
        });
    }
}
