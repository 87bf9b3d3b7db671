/*
 * A payment-choice popup over the pop_point_pay layout. It spans the screen width but is only as
 * tall as its content, and it opens with the AnimBelowSkip style. It dims the host activity to 30%
 * opacity in its constructor and brings back full opacity when dismissed. The cancel view closes
 * it, while tv_weixin and tv_pay call onWeixin and onPay on the listener and leave the popup open,
 * so closing it after a choice is up to the caller.
 */
package com.brivatia.industry.popuwindiw;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import com.brivatia.industry.R;

public class toPayPopup extends android.widget.PopupWindow implements View.OnClickListener{
    private Activity mActivty;
    private View view;
    onItemListener listener;
    public toPayPopup(Activity context) {
        super(context);
        this.mActivty = context;
        initViewData();
    }
    private void initViewData() {
        view = View.inflate(mActivty, R.layout.pop_point_pay, null);
        //初始化popWindow
        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Unlike the picker popups, the height wraps the layout, so the popup covers only its own
        // content. Where it appears depends on how the caller shows it.
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.AnimBelowSkip);
        // A transparent colour 0 background means only the inflated layout is drawn over the
        // dimmed activity.
        this.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams attributes = mActivty.getWindow().getAttributes();
        attributes.alpha=0.3f;
        mActivty.getWindow().setAttributes(attributes);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only alpha is reset, and it is set on the attributes the window currently has,
                // so other window settings stay as they are.
                WindowManager.LayoutParams attributes = mActivty.getWindow().getAttributes();
                attributes.alpha=1f;
                mActivty.getWindow().setAttributes(attributes);
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no listener registered is ignored, and the popup stays open.
                if(listener==null)return;
                listener.onWeixin();
            }
        });
        view.findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This has the same rule as the tv_weixin view: it reports through onPay only when
                // a listener is set, and it never dismisses the popup.
                if(listener==null)return;
                listener.onPay();
            }
        });
    }
    public void setOnItemListener(onItemListener listener){
        this.listener=listener;
    }
    /**
     * Empty: each button's click is handled by its own anonymous listener.
     */
    @Override
    public void onClick(View view) {
    }
    /**
     * There is one callback for each payment button, so an implementation must handle both.
     */
    public interface onItemListener{
        void onPay();
        void onWeixin();
    }
}
