/* Stand-in for LemonHello (net.lemonsoft.lemonhello), which no registry serves: written from this app's calls only. */
package net.lemonsoft.lemonhello;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The shown dialog: a rounded card with title, content and one button per action, built in code.
 * Tapping a button calls the action's delegate; the delegate closes the dialog with hide().
 */
public class LemonHelloView {

    private final Context context;
    private Dialog dialog;

    LemonHelloView(Context context) {
        this.context = context;
    }

    void show(final LemonHelloInfo info) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        card.setBackground(background);
        card.setMinimumWidth(dp(270));

        if (!TextUtils.isEmpty(info.getTitle())) {
            TextView title = new TextView(context);
            title.setText(info.getTitle());
            title.setTextColor(Color.BLACK);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setGravity(Gravity.CENTER);
            title.setPadding(dp(16), dp(18), dp(16), 0);
            card.addView(title, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (!TextUtils.isEmpty(info.getContent())) {
            TextView content = new TextView(context);
            content.setText(info.getContent());
            content.setTextColor(Color.DKGRAY);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            content.setGravity(Gravity.CENTER);
            content.setPadding(dp(16), dp(10), dp(16), dp(18));
            card.addView(content, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (!info.getActions().isEmpty()) {
            View line = new View(context);
            line.setBackgroundColor(0xFFDDDDDD);
            card.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            boolean first = true;
            for (final LemonHelloAction action : info.getActions()) {
                if (!first) {
                    View divider = new View(context);
                    divider.setBackgroundColor(0xFFDDDDDD);
                    buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                first = false;
                TextView button = new TextView(context);
                button.setText(action.getTitle());
                button.setTextColor(0xFF007AFF);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                button.setGravity(Gravity.CENTER);
                button.setClickable(true);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action.getDelegate() != null) {
                            action.getDelegate().onClick(LemonHelloView.this, info, action);
                        } else {
                            hide();
                        }
                    }
                });
                buttons.addView(button, new LinearLayout.LayoutParams(0, dp(46), 1f));
            }
            card.addView(buttons, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        dialog.setContentView(card);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        try {
            dialog.show();
            if (window != null) {
                window.setLayout(Math.min(dp(300), context.getResources().getDisplayMetrics().widthPixels - dp(48)),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (RuntimeException e) {
            // e.g. a non-Activity context or a finished Activity: no window to attach to.
            Log.e("LemonHello", "cannot show dialog", e);
        }
    }

    /** Closes the dialog. */
    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                Log.e("LemonHello", "cannot dismiss dialog", e);
            }
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
