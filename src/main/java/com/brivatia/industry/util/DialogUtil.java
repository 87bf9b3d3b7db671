/*
 * Builds a title-less Dialog that shows a given view full width at the bottom of the screen on a
 * transparent window background. Callers show the dialog themselves. inputDialog adds
 * soft-keyboard behaviour on top of the same setup.
 */
package com.brivatia.industry.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 以给定的 View 为内容、贴在屏幕底部的对话框（分享、支付、评论输入），由调用者 show。
 */
public class DialogUtil {

    public static Dialog getDialog(Context context, View view, DialogInterface.OnDismissListener listener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setOnDismissListener(listener);
        Window window = dialog.getWindow();
        // The transparent background lets the view's own shape show instead of the default dialog
        // frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // The width spans the screen and the height follows the content view.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /** 同 getDialog，显示时弹出软键盘 */
    public static Dialog inputDialog(Context context, View view, DialogInterface.OnDismissListener listener) {
        Dialog dialog = getDialog(context, view, listener);
        // STATE_VISIBLE opens the keyboard when the dialog appears. ADJUST_RESIZE shrinks the
        // window, so the bottom-aligned view stays above the keyboard.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }
}
