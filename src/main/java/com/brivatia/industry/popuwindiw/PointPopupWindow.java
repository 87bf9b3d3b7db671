/*
 * A full-screen popup over the pop_point_area layout that dims the host activity's window to 30%
 * opacity and brings back full opacity when it is dismissed. The dimming happens in the
 * constructor, so it applies as soon as the object is created, whether or not it is ever shown.
 * The cancel view dismisses the popup. The tv_send view only notifies the registered
 * onItemListener, if there is one, and leaves the popup open.
 */
package com.brivatia.industry.popuwindiw;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.industry.R;
import com.brivatia.industry.adapter.VideoTypAdapter;
import com.brivatia.industry.adapter.VideoTypAdapterItem;

public class PointPopupWindow extends android.widget.PopupWindow implements View.OnClickListener {
    private Activity mActivty;
    private View view;
    RecyclerView rc_VideoTyp,rc_VideoTypitem;
    VideoTypAdapter adapter;
    VideoTypAdapterItem adapterItem;
    onItemListener listener;
    public PointPopupWindow(Activity context) {
        super(context);
        this.mActivty = context;
        initViewData();
    }
    private void initViewData() {
        view = View.inflate(mActivty, R.layout.pop_point_area, null);
        //初始化popWindow
        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // Colour value 0 is fully transparent, so the window adds no backdrop of its own over the
        // dimmed activity.
        this.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams attributes = mActivty.getWindow().getAttributes();
        attributes.alpha=0.3f;
        mActivty.getWindow().setAttributes(attributes);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The window's current attributes are read again instead of reusing the object
                // from construction, so other changes made since then are kept and only alpha goes
                // back to 1.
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
        view.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional: a tap before setOnItemListener is called does nothing
                // and does not close the popup.
                if(listener==null)return;
                listener.onItem();
            }
        });
    }
    public void setOnItemListener(onItemListener listener){
        this.listener=listener;
    }
    /**
     * Empty on purpose: the clicks that matter are handled by the anonymous listeners set up in
     * initViewData.
     */
    @Override
    public void onClick(View view) {
    }
    public interface onItemListener{
        void onItem();
    }
}
