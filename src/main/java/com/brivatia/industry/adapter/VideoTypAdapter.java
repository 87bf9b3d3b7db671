/*
 * Renders a list of video categories in which each row shows a name, and the row's colors follow
 * the item's selection flag.
 */
package com.brivatia.industry.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.bean.VideoTypeBean;

import java.util.List;

public class VideoTypAdapter extends BaseQuickAdapter<VideoTypeBean.DataBean, BaseViewHolder> {

    public VideoTypAdapter(int layoutResId, @Nullable List<VideoTypeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoTypeBean.DataBean item) {

        helper.setText(R.id.tv_name,item.getName());

        // Both branches set all three colors because recycled rows keep whatever colors an earlier
        // bind left. For example, a row that was once selected would stay white if the unselected
        // branch skipped the background.
        if (item.isSelection()) {
            helper.setBackgroundColor(R.id.bg,mContext.getResources().getColor(R.color.white));
            //侧边线
            helper.setBackgroundColor(R.id.view,mContext.getResources().getColor(R.color.btn_982f7));
            helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.btn_982f7));
        } else {
            helper.setBackgroundColor(R.id.bg,mContext.getResources().getColor(R.color.lgray));
            helper.setBackgroundColor(R.id.view,mContext.getResources().getColor(R.color.btn_f3f3f3));
            helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.text_black));
        }
    }


    @NonNull
    @Override
    public List<VideoTypeBean.DataBean> getData() {
        return super.getData();
    }
}
