/*
 * A two-level type picker shown in a full-screen popup. rc_VideoTyp lists the top-level entries in
 * data, and rc_VideoTypitem lists the children of the selected entry in videoTypeVoList. Each
 * adapter was built over one of these list objects, so the code changes the lists in place and
 * then notifies the adapters instead of replacing them. setData loads the entries and selects the
 * first parent. Tapping a parent moves the selection flag and copies that parent's children into
 * the right-hand list. Tapping a child reports its id through onItemListener. Like the other
 * popups, it dims the activity when constructed and brings back full opacity when dismissed.
 */
package com.brivatia.industry.popuwindiw;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivatia.industry.R;
import com.brivatia.industry.adapter.VideoTypAdapter;
import com.brivatia.industry.adapter.VideoTypAdapterItem;
import com.brivatia.industry.bean.VideoTypeBean;

import java.util.ArrayList;
import java.util.List;

public class PopupWindow extends android.widget.PopupWindow implements View.OnClickListener {
    private Activity mActivty;
    private View view;
    RecyclerView rc_VideoTyp,rc_VideoTypitem;
    VideoTypAdapter adapter;
    VideoTypAdapterItem adapterItem;
    /**
     * Holds the top-level entries; it is the same list VideoTypAdapter displays, and its selection
     * flags mark the chosen parent.
     */
    List<VideoTypeBean.DataBean> data;
    /**
     * Holds references to the children of the selected parent, not copies, so selection flags set
     * here also change the objects stored in data.
     */
    private List<VideoTypeBean.DataBean.VideoTypeVoListBean> videoTypeVoList;
    onItemListener listener;
    public PopupWindow(Activity context) {
        super(context);
        this.mActivty = context;
        initViewData();
    }

    private void initViewData() {
        view = View.inflate(mActivty, R.layout.pop_choice_area, null);
        // This list must exist before the second adapter is built over it further down.
        videoTypeVoList=new ArrayList<>();
        //初始化popWindow
        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = mActivty.getWindow().getAttributes();
        attributes.alpha = 0.3f;
        mActivty.getWindow().setAttributes(attributes);
        rc_VideoTyp=view.findViewById(R.id.rc_VideoTyp);
        data=new ArrayList<>();
        rc_VideoTyp.setLayoutManager(new LinearLayoutManager(mActivty));
        adapter=new VideoTypAdapter(R.layout.adapter_videotyp,data);
        rc_VideoTyp.setAdapter(adapter);

        rc_VideoTypitem=view.findViewById(R.id.rc_VideoTypitem);
        adapterItem=new VideoTypAdapterItem(R.layout.item_videotypadapter,videoTypeVoList);
        rc_VideoTypitem.setLayoutManager(new LinearLayoutManager(mActivty));
        rc_VideoTypitem.setAdapter(adapterItem);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = mActivty.getWindow().getAttributes();
                attributes.alpha = 1f;
                mActivty.getWindow().setAttributes(attributes);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared before the tapped one is set, so exactly one parent stays
                // selected: tapping position 2 of 4 leaves only entry 2 true.
                for(int i=0;i<data.size();i++){
                    data.get(i).setSelection(false);
                }
                data.get(position).setSelection(true);
                adapter.setNewData(data);
                adapter.notifyLoadMoreToLoading();
                videoTypeVoList.clear();
                // The right-hand list is filled again from the tapped parent, and its first child,
                // if there is one, is marked. The flag is set on the shared child object, so it
                // stays on that parent's own list.
                videoTypeVoList.addAll(data.get(position).getVideoTypeVoList());
                if(videoTypeVoList.size()>0) {
                    videoTypeVoList.get(0).setSelection(true);
                }
                adapterItem.notifyDataSetChanged();

            }
        });


        adapterItem.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, a child tap does nothing at all, and even the selection
                // flags are left as they were.
                if(listener==null)return;
                // The id is read before the flags are cleared. After the listener returns, every
                // child, including the one tapped, shows as unselected.
                int id=videoTypeVoList.get(position).getId();
                listener.onItem(id);
                for(int i=0;i<videoTypeVoList.size();i++){
                    videoTypeVoList.get(i).setSelection(false);
                }
                adapterItem.setNewData(videoTypeVoList);
                adapterItem.notifyLoadMoreToLoading();
            }
        });
        // tv1 and tv2 both only dismiss the popup; neither reports a choice, so a choice reaches
        // the listener only by tapping a child.
        view.findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * videoTypeBean.data must not be null, because addAll throws on a null collection. For three
     * parents where the first has two children, the result is parent 0 marked, child 0 marked and
     * the right list holding those two children. The loop at 572 clears the flags of the previous
     * parent's children before the list is refilled.
     */
    public void setData(VideoTypeBean videoTypeBean) {
        data.clear();
        data.addAll(videoTypeBean.data);
        if(data.size()>0){
            for(int i=0;i<data.size();i++){
                data.get(i).setSelection(false);
            }
            data.get(0).setSelection(true);
            if(data.get(0).getVideoTypeVoList().size()>0){
                for(int i=0;i<videoTypeVoList.size();i++){
                    videoTypeVoList.get(i).setSelection(false);
                }
                data.get(0).getVideoTypeVoList().get(0).setSelection(true);
            }
            videoTypeVoList.clear();
            // This is the same object as data.get(0), so the list gets the children that were just
            // flagged at 575.
            videoTypeVoList.addAll(videoTypeBean.data.get(0).getVideoTypeVoList());
            adapter.notifyDataSetChanged();
            adapterItem.notifyDataSetChanged();
        } else {
            // an empty response empties both lists, and they are told so
            videoTypeVoList.clear();
            adapter.notifyDataSetChanged();
            adapterItem.notifyDataSetChanged();
        }
    }

    public void setOnItemListener(onItemListener listener){
        this.listener=listener;
    }

    @Override
    public void onClick(View view) {
    }
    public interface onItemListener{
        void onItem(int id);
    }
}
