/*
 * Binds each comment item to a list row by loading its avatar from the item's URL with Glide and
 * filling the name and content text views from the item.
 */
package com.brivatia.industry.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.bean.CommentBean;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean.DataBean, BaseViewHolder> {

    public CommentAdapter(int layoutResId, @Nullable List<CommentBean.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentBean.DataBean item) {


        // Glide is bound to the application context, so the image request follows the
        // application's lifecycle, not that of any one screen.
        Glide.with(BaseApplication.getContext()).load(item.getNameUrl()).into((ImageView) helper.getView(R.id.iv_touxiang));

        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.content, item.getContent());

    }

}
