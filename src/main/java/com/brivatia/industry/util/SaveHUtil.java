/*
 * Keeps two independent most-recent-first search histories in private SharedPreferences, each
 * stored as a single comma-joined string. Saving moves a repeated term to the front, caps the list
 * at ten entries and commits synchronously. Reading splits the string back into a list, and
 * clearing wipes the whole preferences file. The methods ending in 1 repeat the same logic against
 * a second preferences file. format strips punctuation and format1 strips commas from text.
 */
package com.brivatia.industry.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivatia.industry.base.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SaveHUtil {
    /**
     * Key under which the first history's joined string is stored inside PREFERENCE_NAME.
     */
    private static final String SEARCH_HISTORY = "linya_history";
    private static final String PREFERENCE_NAME = "superservice_ly";


    public static void saveSearchHistory(String record) {
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null or empty record returns before any write, and the editor obtained above is simply
        // discarded.
        if (TextUtils.isEmpty(record)) {
            return;
        }
        String lastSearchHistory = sharedPreferences.getString(SEARCH_HISTORY, "");
        if (lastSearchHistory.length() == 0) {
            // The trailing comma does no harm on read, because String.split drops trailing empty
            // strings, so "a," reads back as [a].
            editor.putString(SEARCH_HISTORY, record + ",");
            editor.commit();
        } else {
            //将字符串分割成字符串数组
            String[] split = lastSearchHistory.split(",");
            //将字符串数组变成List
            List<String> tmp = new ArrayList<String>(Arrays.asList(split));
            //输入的字和以前数据的字一样时，删除以前的数据，把新数据保存到最前面
            if (tmp.size() > 0) {
                // Only the first equal entry is removed before re-adding at the front. A record
                // that contains a comma is stored as one entry but read back as several; format1
                // removes commas.
                for (int i = 0; i < tmp.size(); i++) {
                    if (record.equals(tmp.get(i))) {
                        tmp.remove(i);
                        break;
                    }
                }
                //添加到最前面
                tmp.add(0, record);
                //如果数据历史大于10条，删除末条数据
                if (tmp.size() > 10) {
                    // With ten stored entries and a new term, the size reaches 11 and the oldest
                    // (last) entry is dropped. If the term was already present, its removal kept
                    // the size at 10, so nothing is cut.
                    tmp.remove(tmp.size() - 1);
                }
                //新建sb存储切割好的数据
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < tmp.size(); i++) {
                    sb.append(tmp.get(i) + ",");
                }
                //保存数据
                editor.putString(SEARCH_HISTORY, sb.toString());
                // commit writes synchronously on the calling thread; its boolean result is
                // ignored.
                editor.commit();//提交
            }
        }
    }


    public static List<String> getSearchHistory() {
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String lastSearchHistory = sharedPreferences.getString(SEARCH_HISTORY, "");
        String[] split = lastSearchHistory.split(",");
        List<String> history = new ArrayList<String>(Arrays.asList(split));
        // Splitting an empty string yields one empty element; this check turns that case into an
        // empty list.
        if (history.size() == 1 && history.get(0).equals("")) {
            history.clear();
        }
        return history;
    }


    //清除缓存
    public static void clearHistory() {
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear removes every key in this preferences file, not just the history key.
        editor.clear();
        editor.commit();

    }

    public static String format(String sr){
        // Removes the listed ASCII and full-width punctuation and also spaces, because the
        // character class contains a space. For example, "hi, you!" becomes "hiyou".
        return sr.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");
    }

    public static String format1(String sr){
        // Removes only commas, for example "a,b" becomes "ab", so the text can be stored as a
        // single history entry.
        return sr.replaceAll(",", "");
    }






    private static final String SEARCH_HISTORY1 = "linya_history1";
    /**
     * The second history lives in this separate preferences file, so clearHistory1 leaves the
     * first history intact, and clearHistory leaves this one intact.
     */
    private static final String PREFERENCE_NAME1 = "superservice_ly1";


    /**
     * Same move-to-front, ten-entry logic as saveSearchHistory, applied to the second file.
     */
    public static void saveSearchHistory1(String record) {
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(PREFERENCE_NAME1, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (TextUtils.isEmpty(record)) {
            return;
        }
        // Reads and writes the SEARCH_HISTORY key, but inside the file named by PREFERENCE_NAME1.
        String lastSearchHistory = sharedPreferences.getString(SEARCH_HISTORY, "");
        if (lastSearchHistory.length() == 0) {
            editor.putString(SEARCH_HISTORY, record + ",");
            editor.commit();
        } else {
            //将字符串分割成字符串数组
            String[] split = lastSearchHistory.split(",");
            //将字符串数组变成List
            List<String> tmp = new ArrayList<String>(Arrays.asList(split));
            //输入的字和以前数据的字一样时，删除以前的数据，把新数据保存到最前面
            if (tmp.size() > 0) {
                for (int i = 0; i < tmp.size(); i++) {
                    if (record.equals(tmp.get(i))) {
                        tmp.remove(i);
                        break;
                    }
                }
                //添加到最前面
                tmp.add(0, record);
                //如果数据历史大于10条，删除末条数据
                if (tmp.size() > 10) {
                    tmp.remove(tmp.size() - 1);
                }
                //新建sb存储切割好的数据
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < tmp.size(); i++) {
                    sb.append(tmp.get(i) + ",");
                }
                //保存数据
                editor.putString(SEARCH_HISTORY, sb.toString());
                editor.commit();//提交
            }
        }
    }


    public static List<String> getSearchHistory1() {
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(PREFERENCE_NAME1, Context.MODE_PRIVATE);
        // Reads the same key that saveSearchHistory1 writes in the second file.
        String lastSearchHistory = sharedPreferences.getString(SEARCH_HISTORY, "");
        String[] split = lastSearchHistory.split(",");
        List<String> history = new ArrayList<String>(Arrays.asList(split));
        if (history.size() == 1 && history.get(0).equals("")) {
            history.clear();
        }
        return history;
    }


    //清除缓存
    public static void clearHistory1() {
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(PREFERENCE_NAME1, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Wipes only the second file, leaving the first history in PREFERENCE_NAME untouched.
        editor.clear();
        editor.commit();

    }
}
