/*
 * Builds AlertDialogs and shows them immediately. The confirm dialogs dismiss themselves before
 * calling back with the shown content. The list dialogs call back with the item text plus a tag
 * whose meaning depends on the method.
 */
package com.brivatia.industry.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import java.util.List;

/**
 * 确认对话框和列表对话框。
 */
public class DialogUitls {

    public interface SimpleCallback {
        void onConfirmClick(Dialog dialog, String content);
    }

    public interface StringArrayDialogCallback {
        void onItemClick(String text, int tag);
    }

    /** 标题、内容，按钮“确定”“取消” */
    public static void showSimpleDialogNew(Context context, String title, String content, boolean cancelable, SimpleCallback callback) {
        // The labels are fixed to "确定" and "取消", and the cancel button is always shown.
        showSimpleDialogNew(context, title, "确定", "取消", content, cancelable, false, callback);
    }

    /**
     * 确认后关闭对话框并回调 onConfirmClick(对话框, 内容)；hideCancel 为 true 时没有取消按钮。
     */
    public static void showSimpleDialogNew(Context context, String title, String confirm, String cancel, String content,
                                           boolean cancelable, boolean hideCancel, SimpleCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton(confirm, (dialog, which) -> {
                    // Because the dialog is dismissed first, the callback receives a dialog that
                    // is already closed.
                    dialog.dismiss();
                    if (callback != null) {
                        // The cast holds because the builder's dialog is an AlertDialog. content
                        // is passed back exactly as it was given.
                        callback.onConfirmClick((Dialog) dialog, content);
                    }
                });
        if (!hideCancel) {
            // Cancel only closes the dialog. No callback hears about it, nor about back-press or
            // outside-touch cancellation when cancelable is true.
            builder.setNegativeButton(cancel, (dialog, which) -> dialog.dismiss());
        }
        builder.show();
    }

    /** 深色背景、只有内容的确认对话框 */
    public static void showSimpleDialogDark(Context context, String content, SimpleCallback callback) {
        // The DeviceDefault alert theme gives the dark look, and there is no title. callback must
        // not be null, because it is called without a check.
        AlertDialog dialog = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                .setMessage(content)
                .setPositiveButton("确定", (d, which) -> {
                    d.dismiss();
                    callback.onConfirmClick((Dialog) d, content);
                })
                .setNegativeButton("取消", (d, which) -> d.dismiss())
                .create();
        dialog.show();
    }

    /** 字符串资源列表；回调的 tag 是所点条目的字符串资源 id */
    public static void showStringArrayDialog(Context context, Integer[] array, StringArrayDialogCallback callback) {
        String[] texts = new String[array.length];
        for (int i = 0; i < array.length; i++) {
            // Each Integer is unboxed as a string resource id, so a null entry throws.
            texts[i] = context.getString(array[i]);
        }
        new AlertDialog.Builder(context)
                .setItems(texts, (dialog, which) -> callback.onItemClick(texts[which], array[which]))
                .show();
    }

    /** 文件类型列表；回调的 tag 是所点条目的位置 */
    public static void showFileTypeDialog(Context context, List<String> list, StringArrayDialogCallback callback) {
        // The list is copied into an array, so the click handler indexes a fixed snapshot. Here
        // the tag is the position; for example, the third item gives 2.
        String[] texts = list.toArray(new String[0]);
        new AlertDialog.Builder(context)
                .setItems(texts, (dialog, which) -> callback.onItemClick(texts[which], which))
                .show();
    }
}
