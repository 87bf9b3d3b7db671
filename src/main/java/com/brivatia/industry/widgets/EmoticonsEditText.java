/*
 * Edit text that tells a listener about a back-key release before the input method handles it, so
 * the screen can react while the soft keyboard is still open.
 */
package com.brivatia.industry.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框：软键盘打开时按返回键，先通知 OnBackKeyClickListener。
 */
public class EmoticonsEditText extends AppCompatEditText {

    public interface OnBackKeyClickListener {
        void onBackKeyClick();
    }

    private OnBackKeyClickListener mOnBackKeyClickListener;

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBackKeyClickListener(OnBackKeyClickListener listener) {
        mOnBackKeyClickListener = listener;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only the key release fires the callback, so one press notifies once instead of on both
        // down and up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && mOnBackKeyClickListener != null) {
            mOnBackKeyClickListener.onBackKeyClick();
        }
        // The event always goes on to the default handling, so the listener cannot consume it and
        // the keyboard closes as usual.
        return super.dispatchKeyEventPreIme(event);
    }
}
