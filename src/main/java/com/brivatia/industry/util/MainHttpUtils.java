/*
 * Sends three user actions to the server: a content report, an approval, and marking a system
 * message as read. The report builds its own okhttpfinal request with a JSON body, the stored
 * token and a platform header, and parses the reply with Gson to check its code. The other two go
 * through HttpUtils.post with only an id. In each case the caller's OnHttpListener hears only
 * about success, and failures are logged or dropped.
 */
package com.brivatia.industry.util;

import android.content.Context;
import android.util.Log;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.base.DataResponse;
import com.google.gson.Gson;

import okhttp3.Headers;
import okhttp3.Response;

public class MainHttpUtils {
  /**
   * 举报
   */
  public static void report(String reason, int contentId, int type, final OnHttpListener onHttpListener) {
    RequestParams params = new RequestParams();
    // The token is read from the "share_data" preferences. When none is stored it defaults to an
    // empty string, and the header is still sent.
    params.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
    params.addHeader("platform", "Android");
    JSONObject postObject = new JSONObject();
    postObject.put("reason", reason);
    postObject.put("contentId", contentId);
    postObject.put("type", type);
    params.applicationJson(postObject);

    params.addHeader("Content-Type","application/json" );

    Log.e("log--->", "http://203.0.113.27/industrial_engineering_api/report/auth/reportReasons_ " + postObject.toJSONString());

    HttpRequest.post(ServerConfig.url("http://203.0.113.27/industrial_engineering_api/report/auth/reportReasons"), params, new BaseHttpRequestCallback() {

      @Override
      public void onStart() {
        super.onStart();
      }

      @Override
      public void onResponse(Response response, String content, Headers headers) {
        super.onResponse(response, content, headers);
        try {

          Log.e("返回", "response=" + content);
          // The reply is parsed only to read its code, and the listener receives the raw content
          // string. For any code other than 200 there is no callback. When content is null or
          // empty, Gson returns null, so reading code throws and control lands in the catch below.
          DataResponse messageResponse = new Gson().fromJson(content, DataResponse.class);
          if (messageResponse.code == 200) {
            onHttpListener.onSuccess(content);
          }
        } catch (Exception e) {
          // This also catches exceptions thrown by the listener's own onSuccess, so they are
          // logged rather than propagated.
          Log.e("返回", "Exception=" + e.toString());
        }
      }

      @Override
      public void onFailure(int errorCode, String msg) {
        // Network and HTTP failures reach only the base callback; onHttpListener is not told.
        super.onFailure(errorCode, msg);
      }

      @Override
      public void onFinish() {
        super.onFinish();
      }

    });
  }

  /**
   * 审批通过或驳回
   * */
  public static void adopt(final Context context, int id, final OnHttpListener onListListener) {
    JSONObject postObject = new JSONObject();
    postObject.put("id", id);
    HttpUtils.post("user/auth/adopt", postObject, new HttpUtils.OnHttpListener() {
      @Override
      public void onSuccess(int code, Object object,String msg) {
        // Despite its name, onListListener is an OnHttpListener, and it receives the result object
        // converted by String.valueOf.
        onListListener.onSuccess(String.valueOf(object));
      }

      @Override
      public void onError(String error) {

      }

      @Override
      public void onFinish() {

      }
    });
  }

  /**
   *消息已读取
   * */
  public static void sysMsgRead(final Context context, int id, final OnHttpListener onListListener) {
    JSONObject postObject = new JSONObject();
    postObject.put("id", id);
    HttpUtils.post("user/message/auth/update", postObject, new HttpUtils.OnHttpListener() {
      @Override
      public void onSuccess(int code, Object object,String msg) {
        // Same pattern as adopt: errors and the finish event are ignored, and only success is
        // forwarded.
        onListListener.onSuccess(String.valueOf(object));
      }

      @Override
      public void onError(String error) {

      }

      @Override
      public void onFinish() {

      }
    });
  }

  /**
   * Callback for the three actions above, fired only on success with the reply as text.
   */
  public interface OnHttpListener {
    void onSuccess(String result);

  }

  public interface OnListListener {
    void onList(Object object);
  }

  public interface OnCheckListener {
    void onSuccess(boolean isError);

  }

}
