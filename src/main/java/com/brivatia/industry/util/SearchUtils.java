/*
 * Static helpers that each build a GET path with its query string and send it through
 * HttpUtils.get with an empty JSONObject. On success the raw data object is handed to an
 * OnListListener unchanged. On error a short toast shows the message. No state is kept between
 * calls, so the methods can be called in any order. Three small callback interfaces used by
 * callers are also declared here.
 */
package com.brivatia.industry.util;

import android.content.Context;
import android.widget.Toast;

import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSONObject;

public class SearchUtils {

    /**
     * Asks for the pictures with type fixed at 6 in the query; this is the only method here that
     * takes no caller input apart from the context and listener.
     */
    public static void getServicePic(Context context, OnListListener listener) {
        HttpUtils.get("/home/getPicture?type=6",
                new JSONObject(), new HttpUtils.OnHttpListener() {
                    @Override
                    public void onSuccess(int code, Object data, String msg) {
                        // The data object is forwarded untouched; turning it into a list or model
                        // is left to the listener.
                        listener.onList(data);
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure only the toast is shown and the listener is not called, so a
                        // caller waiting on onList gets no signal; every request in this class
                        // behaves the same way.
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Builds a paged expert list query from start, count and type. For example, start 0, count 10,
     * type 2 and keyword "abc" give
     * expertInfo/getExperInfoList?start=0&count=10&type=2&keyword=abc.
     */
    public static void getExpertDataList(Context context, String keyword, int type, int start, int count, OnListListener listener) {

        // When keyword is empty the keyword parameter is left out entirely, so the server sees an
        // unfiltered list instead of an empty keyword.
        String url = StringUtils.isEmpty(keyword) ?
                "expertInfo/getExperInfoList?start=" + start + "&count=" + count + "&type=" + type :
                "expertInfo/getExperInfoList?start=" + start + "&count=" + count + "&type=" + type + "&keyword=" + keyword;

        HttpUtils.get(url, new JSONObject(), new HttpUtils.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                listener.onList(data);
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Fetches a single expert record; the id becomes experId, so 42 gives
     * expertInfo/getExperInfoRow?experId=42.
     */
    public static void getDetails(Context context, int id, OnListListener listener) {
        HttpUtils.get("expertInfo/getExperInfoRow?experId=" + id,
                new JSONObject(), new HttpUtils.OnHttpListener() {
                    @Override
                    public void onSuccess(int code, Object data, String msg) {
                        listener.onList(data);
                    }

                    @Override
                    public void onError(String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Pages with page and size instead of start and count, and appends keyword every time. With
     * page 1, count 20 and keyword "" the path is
     * activity/getListIEActivity?page=1&size=20&keyword= and ends with an empty value.
     */
    public static void getActionList(Context context, String keyword, int page, int count, OnListListener listener) {
        HttpUtils.get("activity/getListIEActivity?page=" + page + "&size=" + count + "&keyword=" + keyword,
                new JSONObject(), new HttpUtils.OnHttpListener() {
                    @Override
                    public void onSuccess(int code, Object data, String msg) {
                        listener.onList(data);
                    }

                    @Override
                    public void onError(String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Same page, size and keyword layout as getActionList, aimed at the knowledge list under an
     * auth path; currentPage is sent as the page parameter.
     */
    public static void getImgTxtList(Context context, String keyword, int currentPage, int count, OnListListener listener) {
        HttpUtils.get("dynamicKnowledge/auth/getListIeKnowledge?page=" + currentPage + "&size=" + count + "&keyword=" + keyword,
                new JSONObject(), new HttpUtils.OnHttpListener() {
                    @Override
                    public void onSuccess(int code, Object data, String msg) {
                        listener.onList(data);
                    }

                    @Override
                    public void onError(String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Adds a numeric category next to the free-text question, which is always appended; for
     * example, page 0, size 10, category 3 and question "x" end in &category=3&question=x.
     */
    public static void getIEList(Context context, String question, int category, int currentPage, int count, OnListListener listener) {
        HttpUtils.get("onlineConsultant/getListConsultation?page=" + currentPage + "&size=" + count +
                        "&category=" + category + "&question=" + question,
                new JSONObject(), new HttpUtils.OnHttpListener() {
                    @Override
                    public void onSuccess(int code, Object data, String msg) {
                        listener.onList(data);
                    }

                    @Override
                    public void onError(String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * No paging is exposed to the caller: page is fixed at 0 and size at 100, so only the first
     * 100 goods are ever requested. The keyword is sent as the name parameter, alongside sortNum
     * and type.
     */
    public static void getShop(Context context, String keyword, int sortNum, int type, OnListListener listener) {
        HttpUtils.get("shop/getGoodsList?name=" + keyword + "&sortNum=" + sortNum + "&type=" + type + "&page=0&size=100",
                new JSONObject(), new HttpUtils.OnHttpListener() {
                    @Override
                    public void onSuccess(int code, Object data, String msg) {
                        listener.onList(data);
                    }

                    @Override
                    public void onError(String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Pages the download list by currentPage and count, filtered by category and by title, which
     * is always appended.
     */
    public static void getLore(Context context, String title, int category, int currentPage, int count, OnListListener listener) {
        HttpUtils.get("loreDownload/getListLoreDownload?page=" + currentPage + "&size=" + count + "&category=" + category + "&title=" + title,
                new JSONObject(), new HttpUtils.OnHttpListener() {
                    @Override
                    public void onSuccess(int code, Object data, String msg) {
                        listener.onList(data);
                    }

                    @Override
                    public void onError(String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Same pattern as getLore, but it filters by type instead of category and sends title as the
     * search text.
     */
    public static void getVideoList(Context context, String title, int type, int currentPage, int count, OnListListener listener) {
        HttpUtils.get("learning/getListIeLearning?page=" + currentPage + "&size=" + count + "&type=" + type + "&title=" + title,
                new JSONObject(), new HttpUtils.OnHttpListener() {
                    @Override
                    public void onSuccess(int code, Object data, String msg) {
                        listener.onList(data);
                    }

                    @Override
                    public void onError(String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Sends no query parameters; the type list is forwarded as-is.
     */
    public static void getKnowledgeTypeList(Context context, OnListListener listener) {
        HttpUtils.get("loreDownload/knowledge/type/list",
                new JSONObject(), new HttpUtils.OnHttpListener() {
                    @Override
                    public void onSuccess(int code, Object data, String msg) {
                        listener.onList(data);
                    }

                    @Override
                    public void onError(String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Single-result callback that reports a yes or no outcome.
     */
    public interface OnCheckListener {
        void onSuccess(boolean yes);
    }

    /**
     * Distinct from HttpUtils.OnHttpListener: it carries only a String result, with no code or
     * error path.
     */
    public interface OnHttpListener {
        void onSuccess(String ret);
    }

    /**
     * Receives whatever data object HttpUtils delivers on success, so its runtime type depends on
     * HttpUtils and the response.
     */
    public interface OnListListener {
        void onList(Object object);
    }
}
