/*
 * Uploads local files to the OSS bucket BUCKET through one lazily created client. It reports the
 * object's public address, or a failure, on the main thread. The two upload entry points share the
 * private upload method and differ only in which listener receives the result. Each listener slot
 * holds one listener, so a later setter call replaces the earlier one, and an upload still in
 * flight reports to whichever listener is set when it finishes. uploadedFrom lets callers match a
 * returned address back to a local path.
 */
package com.brivatia.industry.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.base.BaseApplication;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 用阿里云 OSS SDK 上传文件到 BUCKET，成功后在主线程把文件的地址交给监听者。
 * 上传地址 ENDPOINT 和接口一样经过 ServerConfig 的设置。
 */
public class AliyunOSSUtils {

    /** OSS 服务地址（IP 地址时 SDK 用 /bucket/文件名 的路径） */
    public static final String ENDPOINT = "http://203.0.113.10";
    /**
     * Bucket used for every upload and for the address built after a successful upload.
     */
    public static final String BUCKET = "industry-files";
    /** 代码中没有密钥，这里是占位值 */
    private static final String ACCESS_KEY_ID = "industry-app";
    private static final String ACCESS_KEY_SECRET = "industry-app";

    private static AliyunOSSUtils sInstance;

    /**
     * Created once in the constructor from ServerConfig.url(ENDPOINT), so the endpoint is resolved
     * only when the single instance is built.
     */
    private final OSS mOss;
    /**
     * Results are posted to the main looper because asyncPutObject calls back off the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private UploadListener mUploadListener;
    private UploadListener2 mUploadListener2;

    /**
     * Receives the results of upLoadMultipleFile.
     */
    public interface UploadListener {
        void onUpLoadComplete(String url);

        void onUpLoadFailed();
    }

    /**
     * Receives the results of upLoadMultipleFileThumb.
     */
    public interface UploadListener2 {
        void onUpLoadCompleteThumb(String url);

        void onUpLoadFailed();
    }

    private AliyunOSSUtils() {
        mOss = new OSSClient(BaseApplication.getContext(), ServerConfig.url(ENDPOINT),
                new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET), new ClientConfiguration());
    }

    /**
     * synchronized, so two threads calling at the same moment cannot create two clients.
     */
    public static synchronized AliyunOSSUtils getInstance() {
        if (sInstance == null) {
            sInstance = new AliyunOSSUtils();
        }
        return sInstance;
    }

    public void setUpLoadListener(UploadListener listener) {
        mUploadListener = listener;
    }

    public void setUpLoadListener2(UploadListener2 listener) {
        mUploadListener2 = listener;
    }

    /** 上传本地文件 path，文件名 name；结果交给 UploadListener */
    public void upLoadMultipleFile(String name, String path) {
        upload(name, path, false);
    }

    /** 同 upLoadMultipleFile，结果交给 UploadListener2 */
    public void upLoadMultipleFileThumb(String name, String path) {
        upload(name, path, true);
    }

    /** 地址 url 是否是 paths 中某个文件的上传结果（这些文件以 URL 编码的文件名上传） */
    public static boolean uploadedFrom(List<String> paths, String url) {
        try {
            for (String path : paths) {
                // Each path's file name is URL-encoded and compared with the url's last path
                // segment as Uri returns it. For example, "a b.jpg" encodes to "a+b.jpg". The
                // first match returns true, and an empty list gives false.
                if (URLEncoder.encode(new File(path).getName(), "UTF-8").equals(Uri.parse(url).getLastPathSegment())) {
                    return true;
                }
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a required charset in Java, so this catch is not expected to run; if it
            // did, the method would fall through to false.
            e.printStackTrace();
        }
        return false;
    }

    private void upload(String name, String path, boolean thumb) {
        // name is the object key in BUCKET, and path is the local file the SDK reads.
        PutObjectRequest request = new PutObjectRequest(BUCKET, name, path);
        mOss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The address is built on the SDK's callback thread, and only the string is handed
                // to the main thread.
                String url = mOss.presignPublicObjectURL(BUCKET, name);
                mHandler.post(() -> {
                    // thumb selects the listener. If that listener is unset, the result is dropped
                    // and the other listener is not tried.
                    if (thumb && mUploadListener2 != null) {
                        mUploadListener2.onUpLoadCompleteThumb(url);
                    } else if (!thumb && mUploadListener != null) {
                        mUploadListener.onUpLoadComplete(url);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The client and service exceptions are not passed on; listeners only learn that
                // the upload failed.
                mHandler.post(() -> {
                    if (thumb && mUploadListener2 != null) {
                        mUploadListener2.onUpLoadFailed();
                    } else if (!thumb && mUploadListener != null) {
                        mUploadListener.onUpLoadFailed();
                    }
                });
            }
        });
    }
}
