/*
 * Shows a list of active items (title, the first ten characters of the start time, and a cover
 * image) as a list that seems to loop forever, and reports row clicks. getItemCount reports
 * Integer.MAX_VALUE rows and onBindViewHolder folds each position back into mData, so the same
 * items repeat as the user scrolls. Every row view shares the adapter itself as its click
 * listener, and onClick forwards the row's tagged position to whatever OnitemClickListener was
 * set.
 */
package com.brivatia.industry.widgets.autoRecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.bean.ActiveBean;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<ActiveBean.DataBean> mData;

    public AutoPollAdapter(Context mContext, List<ActiveBean.DataBean> mData) {
        this.mContext = mContext;
        this.mData = mData;

    }


    @NonNull
    /**
     * 返回每个子项View的ViewHolder
     */
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int itemType) {
        // Inflated against the parent so the row gets the parent's layout params, but not
        // attached, because RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.active_layout, parent, false);
        BaseViewHolder holder = new BaseViewHolder(itemView);

//       子项点击交给适配器处理
        itemView.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Wraps the unbounded position onto the real list, e.g. position 7 with 3 items binds item
        // 1; an empty list has no positions to bind.
        int newPosition = position % mData.size();
        ActiveBean.DataBean active = mData.get(newPosition);
        holder.setText(R.id.title, active.getTitle())
                .setText(R.id.date, active.getStartTime().substring(0,10));
        // Loads through the application context, so the request is tied to the application rather
        // than to this row's view.
        Glide.with(BaseApplication.getContext()).load(active.getCoverImg())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存经过处理后的（即转换后的）资源
                .into((ImageView) holder.getView(R.id.pic));


        // Tags the raw adapter position, not newPosition, so a click on the second copy of item 0
        // in a 3-item list reports 3. A listener must take position % mData.size() itself to reach
        // the item.
        holder.itemView.setTag(position);
    }

    public interface OnitemClickListener {
        public void onItemClick(View view, int position);
    }

    private OnitemClickListener mOnitemClickListener;

    public void setOnitemClickListener(OnitemClickListener mOnitemClickListener) {
        this.mOnitemClickListener = mOnitemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Reads back the tag set in onBindViewHolder, which is why each bound row must have its
        // position tagged before it can be clicked.
        mOnitemClickListener.onItemClick(v, (Integer) v.getTag());
    }

    @Override
    public int getItemCount() {
        // Makes the list look endless; onBindViewHolder maps every position back into mData. An
        // empty list shows no rows.
        return mData.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
