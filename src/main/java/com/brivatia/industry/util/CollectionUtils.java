/*
 * Wraps the backend's collection endpoints in static helpers. Each one builds a query path or JSON
 * body, sends it through HttpUtils, and turns the HttpUtils.OnHttpListener callbacks into narrower
 * listeners. The two list calls hand raw response data to OnListListener, save passes the server
 * message to OnHttpListener, and check unboxes the data as a boolean for OnCheckListener. In all
 * four methods, errors are shown as a short Toast on the given Context and never reach the
 * caller's listener; onFinish is ignored.
 */
package com.brivatia.industry.util;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;

/**
 * 收藏工具类
 */
public class CollectionUtils {

    //收藏列表
    public static void list(Context mContext, int ieType, int page, int size, String cookie, OnListListener onListListener) {
        // Paging and type travel as query parameters on a GET with an empty JSON body, and page
        // and size are inserted exactly as given.
        HttpUtils.get("collection/auth/list?page=" + page + "&size=" + size + "&ieType=" + ieType, new JSONObject(),
                new HttpUtils.OnHttpListener() {
                    @Override
                    public void onSuccess(int code, Object data, String msg) {
                        // Data is forwarded uncast, so the caller must cast it to whatever shape
                        // the server returned.
                        onListListener.onList(data);
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure onList is never called, so a caller waiting for data gets no
                        // signal beyond this toast.
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    //课程列表
    public static void videoList(Context mContext, int ieType, int page, int size, String cookie, OnListListener onListListener) {
        // This targets the user's course endpoint, and only page and size go into the query
        // string.
        HttpUtils.get("/user/auth/userCourse?page=" + page + "&size=" + size, new JSONObject(),
                new HttpUtils.OnHttpListener() {
                    @Override
                    public void onSuccess(int code, Object data, String msg) {
                        onListListener.onList(data);
                    }

                    @Override
                    public void onError(String msg) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Receives the raw, uncast data of a list response.
     */
    public interface OnListListener {
        void onList(Object jsonArray);
    }

    /**
     * Unlike HttpUtils.OnHttpListener, this carries only the server message of a successful call.
     */
    public interface OnHttpListener {
        void onSuccess(String msg);
    }

    //收藏
    public static void save(Context mContext, int ieType, String targetId, OnHttpListener onHttpListener) {
        JSONObject jsonObject = new JSONObject();
        // ieType and targetId together identify the item being collected.
        jsonObject.put("ieType", ieType);
        jsonObject.put("targetId", targetId);
        HttpUtils.post("/collection/auth/save", jsonObject, new HttpUtils.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                onHttpListener.onSuccess(msg);
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //是否收藏
    public static void check(Context mContext, int ieType, String targetId, OnCheckListener onCheckListener) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", targetId);
        // The current user id is read from SPUtils' default store under key id, so it must have
        // been saved there earlier.
        jsonObject.put("userId", SPUtils.getInstance().getInt("id"));
        jsonObject.put("ieType", ieType);
        jsonObject.put("targetId", targetId);
        HttpUtils.post("/collection/auth/check", jsonObject, new HttpUtils.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object data, String msg) {

                // The data is unboxed directly, so the response must carry a Boolean; null or any
                // other type throws inside this callback.
                boolean isCollect = (boolean) data;
                onCheckListener.onSuccess(isCollect);

            }

            @Override
            public void onError(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public interface OnCheckListener {
        void onSuccess(boolean isCollect);
    }
}
