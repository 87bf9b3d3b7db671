/*
 * Small static helpers: a phone-number check, string joining, hiding the keyboard, creating
 * directories, and streaming a response body into a file with a completion callback.
 */
package com.brivatia.industry.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 常用小工具：手机号校验、列表拼接、收起键盘、建目录、写文件
 */
public class AssistUtil {

    public interface OnfileListener {
        void onfinish(String data);

        void onfailed(String msg);
    }

    /** 11 位、以 1 开头的手机号 */
    public static boolean isPhoneNum(String phone) {
        // The whole string must match. "12345678901" passes, a leading "+" or a twelfth digit
        // fails, and null returns false.
        return phone != null && phone.matches("1\\d{10}");
    }

    /** 以逗号拼接 */
    public static String listToString(List<String> list) {
        // An empty list gives ""; ["a","b"] gives "a,b". A null list throws.
        return String.join(",", list);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies the window token, so it should belong to the window that
        // currently has the keyboard.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void makeRootDirectory(String path) {
        // The result of mkdirs is ignored, so an existing directory is not an error.
        new File(path).mkdirs();
    }

    /** 把下载内容写入文件，完成时给出文件路径 */
    public static void writeFileSDcard(ResponseBody body, File file, OnfileListener listener) {
        // Both streams are closed before either callback runs. On a read or write error, onfailed
        // gets the exception message and onfinish is skipped. Each outcome calls the listener
        // once, on the calling thread.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            listener.onfailed(e.getMessage());
            return;
        }
        listener.onfinish(file.getAbsolutePath());
    }
}
