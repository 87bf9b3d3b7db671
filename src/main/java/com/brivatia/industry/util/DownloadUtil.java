/*
 * Downloads a URL, resolved through ServerConfig, into dir/fileName on an OkHttp worker thread.
 * The body is written in 8 KB chunks. Progress percentages are posted to the main thread, followed
 * by either the finished file or the error.
 */
package com.brivatia.industry.util;

import android.os.Handler;
import android.os.Looper;

import com.brivatia.industry.api.ServerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件到 dir/fileName，进度（百分比）、结果在主线程回调
 */
public class DownloadUtil {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onSuccess(File file);

        void onProgress(int progress);

        void onError(Throwable e);
    }

    /** tag：这次下载的标记（调用处传下载地址） */
    public void download(String url, File dir, String fileName, String tag, Callback callback) {
        // The tag lets the call be identified through OkHttp by that value.
        new OkHttpClient().newCall(new Request.Builder().url(ServerConfig.url(url)).tag(tag).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HANDLER.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(dir, fileName);
                // try-with-resources closes the body stream even when the status check below
                // throws.
                try (InputStream in = response.body().byteStream()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an IOException such as "HTTP 404", so it
                        // reaches onError through the same catch.
                        throw new IOException("HTTP " + response.code());
                    }
                    // The directory is created only after a successful status, so failed requests
                    // create no new folders.
                    dir.mkdirs();
                    // contentLength is -1 when the server sends no length; progress then stays 0
                    // until success.
                    long total = response.body().contentLength();
                    long done = 0;
                    try (OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // done*100 is computed as a long before the division, so 4096 of 8192
                            // bytes gives 50. A post is made for every chunk, even when the
                            // percentage has not changed.
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            HANDLER.post(() -> callback.onProgress(progress));
                        }
                    }
                } catch (IOException e) {
                    // A failure mid-stream can leave a partial file at dir/fileName, and onSuccess
                    // is not called.
                    HANDLER.post(() -> callback.onError(e));
                    return;
                }
                // Posted after the streams close, so the file is complete. Main-thread ordering
                // puts this after every progress post.
                HANDLER.post(() -> callback.onSuccess(file));
            }
        });
    }
}
