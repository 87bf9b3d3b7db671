/*
 * Wraps two live-room counter requests around HttpUtils.post. Each builds a JSON body holding the
 * room id and a type code, then hands the server's result object to a caller-supplied listener.
 * The update call passes the result on as a string, and the get call passes the raw object.
 * Neither forwards failures, so on error the caller gets no callback at all.
 */
package com.brivatia.industry.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

public class LiveHttpUtils {
    /**
     * 直播
     * 更新数量
     * */
    public static void liveUserListCount(final Context context, int roomId, int type, final OnHttpListener onHttpListener) {
        JSONObject postObject = new JSONObject();

        postObject.put("type", type);
        postObject.put("id", roomId);
        HttpUtils.post("/room/updateCount", postObject, new HttpUtils.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object object,String msg) {
                // String.valueOf turns a null result into the text "null". The code and msg from
                // HttpUtils are dropped here.
                onHttpListener.onSuccess(String.valueOf(object));
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public interface OnHttpListener {
        void onSuccess(String result);

    }

    /**
     * 直播
     * 获取数量
     * */
    public static void liveUserCount(final Context context, int roomId, int type, final OnListListener onListListener) {
        JSONObject postObject = new JSONObject();

        postObject.put("type", type);
        postObject.put("id", roomId);
        // Held only so the error log can name the endpoint.
        String url = "room/getCount";
        HttpUtils.post("room/getCount", postObject, new HttpUtils.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object object,String msg) {
                // The object is passed on unconverted, so the listener must cast it to whatever
                // shape HttpUtils produced.
                onListListener.onList(object);
            }

            @Override
            public void onError(String error) {
                // Failures are only logged; onListListener hears nothing.
                Log.e("log--->", "url" + url + "__" + error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public interface OnListListener {
        void onList(Object object);
    }

    public interface OnCheckListener {
        void onSuccess(boolean isError);
    }
}
