/*
 * Fills each video sub-category row with an icon loaded by Glide through the application context,
 * the item's name as the title, its lecturer name as the content, and a lecture count.
 */
package com.brivatia.industry.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.bean.VideoTypeBean;

import java.util.List;

public class VideoTypAdapterItem extends BaseQuickAdapter<VideoTypeBean.DataBean.VideoTypeVoListBean, BaseViewHolder> {

    public VideoTypAdapterItem(int layoutResId, @Nullable List<VideoTypeBean.DataBean.VideoTypeVoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoTypeBean.DataBean.VideoTypeVoListBean item) {

        Glide.with(BaseApplication.getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.img));

          helper.setText(R.id.title,item.getName());

        helper.setText(R.id.content,item.getLecturerName());

        // The count is joined with the suffix 讲 by string concatenation; for example, a count of
        // 12 shows as "12讲".
        helper.setText(R.id.num,item.getLecturerCount()+"讲");

    }


}
