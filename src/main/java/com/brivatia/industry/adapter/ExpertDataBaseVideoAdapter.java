/*
 * Shows a list of expert videos, each row a thumbnail and a title, and reports row clicks to one
 * registered listener. Every row is inflated from the same layout with the adapter itself as its
 * click handler. Binding stores the row's position as the view tag, and onClick reads that tag
 * back to tell the listener which item was tapped.
 */
package com.brivatia.industry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.bean.ExpertDataBean;

import java.util.List;

public class ExpertDataBaseVideoAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<ExpertDataBean.DataBean.VideoBean> mData;
    private OnitemClickListener mOnitemClickListener;


    public ExpertDataBaseVideoAdapter(Context context, List<ExpertDataBean.DataBean.VideoBean> data) {
        mContext = context;
        mData = data;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.active_layout_video, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ExpertDataBean.DataBean.VideoBean reBean = mData.get(position);


        // The thumbnail skips Glide's memory cache and keeps only the decoded resource on disk, so
        // each bind reloads the image from disk instead of memory.
        Glide.with(BaseApplication.getContext()).load(reBean.getVideo_img())
                .skipMemoryCache(true) // 不使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into((((ImageView) holder.getView(R.id.pic))));


        // The tag is reset on every bind because row views are recycled; for example, a view
        // reused for position 5 must report 5, not the position it showed before.
        holder.itemView.setTag(position);

        holder.setText(R.id.name, reBean.getVideo_title());


    }

    @Override
    public int getItemCount() {// 条目数量
        return mData.size();
    }


    public interface OnitemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnitemClickListener(OnitemClickListener listener) {
        mOnitemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // setOnitemClickListener must have been called before any row is clicked.
        mOnitemClickListener.onItemClick(v, (Integer) v.getTag());
    }
}
