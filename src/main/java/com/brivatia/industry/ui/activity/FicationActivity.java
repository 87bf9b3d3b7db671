/*
 * Shows a two-pane category browser: a vertical list of top-level goods types and a three-column
 * grid of the selected type's subtypes. The presenter's goods-type request starts in
 * initVariables. Its result fills mDatas, marks the first entry selected and copies that entry's
 * subtypes into mDatas1. Tapping a top-level row moves the selection flag and replaces the grid
 * contents; tapping a grid cell opens HomeShopSearchActivity with that subtype's id. Both adapters
 * wrap these shared lists directly, so changes only appear after notifyDataSetChanged.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.GoodsTypeBean;
import com.brivatia.industry.presenter.HomeShopPresenter;
import com.brivatia.industry.view.HomeShopInfoView;

import java.util.ArrayList;
import java.util.List;

// 分类
public class FicationActivity extends BaseActivity implements HomeShopInfoView {
    VAdapter mVAdapter;
    VAdapter1 mVAdapter1;
    @BindView(R.id.recy_fication)
    RecyclerView recy_fication;
    @BindView(R.id.recy_goodstypes)
    RecyclerView recy_goodstypes;
    /**
     * Top-level types; the selection flag on each item drives the row highlight.
     */
    List<GoodsTypeBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Subtypes of the currently selected top-level type; the grid adapter holds this same list.
     */
    List<GoodsTypeBean.DataBean.GoodsTypesVOSBean> mDatas1 = new ArrayList<>();
    /**
     * Read from the launching intent, defaulting to 0 when absent.
     */
    int type;
    HomeShopPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fication;
    }

    @Override
    protected void initVariables() {
        presenter = new HomeShopPresenter(this);
        type = getIntent().getIntExtra("type", 0);
        // The request fires here and its result arrives in OnGoodsTypeSuccess, which ignores it
        // unless both adapters exist.
        presenter.getGoodsType();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("分类");
    }

    @Override
    protected void loadData() {
        mVAdapter = new VAdapter(R.layout.fication_item, mDatas);
        recy_fication.setLayoutManager(new LinearLayoutManager(this));
        recy_fication.setAdapter(mVAdapter);
        mVAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag first, so exactly one row is highlighted afterwards.
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setSelection(false);
                }
                mDatas.get(position).setSelection(true);
                // Replaces rather than merges, so the grid shows only the tapped type's subtypes.
                mDatas1.clear();
                mDatas1.addAll(mDatas.get(position).getGoodsTypesVOS());
                mVAdapter.notifyDataSetChanged();
                mVAdapter1.notifyDataSetChanged();
            }
        });
        mVAdapter1 = new VAdapter1(R.layout.fication_item1, mDatas1);
        recy_goodstypes.setLayoutManager(new GridLayoutManager(this, 3));
        recy_goodstypes.setAdapter(mVAdapter1);
        mVAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(FicationActivity.this, HomeShopSearchActivity.class);
                // Passes the subtype id to the search screen under "type".
                intent.putExtra("type", mDatas1.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void OnFailed(String str) {

    }

    @Override
    public void OnImageseSuccess(DataResponse entity) {

    }

    @Override
    public void OnSuccess(DataResponse entity) {

    }

    @Override
    public void OnGoodsTypeSuccess(DataResponse entity) {
        // A result arriving before loadData has built both adapters is dropped without storing any
        // data.
        if (mVAdapter != null && mVAdapter1 != null) {
            GoodsTypeBean bean = (GoodsTypeBean) entity;
            mDatas.clear();
            mDatas.addAll(bean.data);
            if (mDatas.size() > 0) {
                // Defaults the selection to the first type, so the grid is not empty on first
                // show.
                mDatas.get(0).setSelection(true);
                mDatas1.addAll(mDatas.get(0).getGoodsTypesVOS());
            }
            mVAdapter.notifyDataSetChanged();
            mVAdapter1.notifyDataSetChanged();
        }
    }

    class VAdapter extends BaseQuickAdapter<GoodsTypeBean.DataBean, BaseViewHolder> {

        public VAdapter(int layoutResId, @Nullable List<GoodsTypeBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsTypeBean.DataBean item) {
            helper.setText(R.id.tv_name, item.getName());
            // The selected row shows the marker view on white; every other row hides it on the
            // light gray background.
            if (item.isSelection()) {
                helper.setVisible(R.id.view, true);
                helper.setBackgroundColor(R.id.root, mContext.getResources().getColor(R.color.white));
            } else {
                helper.setVisible(R.id.view, false);
                helper.setBackgroundColor(R.id.root, mContext.getResources().getColor(R.color.lgray));
            }
        }
    }

    class VAdapter1 extends BaseQuickAdapter<GoodsTypeBean.DataBean.GoodsTypesVOSBean, BaseViewHolder> {

        public VAdapter1(int layoutResId, @Nullable List<GoodsTypeBean.DataBean.GoodsTypesVOSBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsTypeBean.DataBean.GoodsTypesVOSBean item) {
            helper.setText(R.id.tv_name, item.getName());
            // Glide is given the application context, so these loads follow the application's
            // lifecycle rather than this activity's.
            Glide.with(BaseApplication.getContext()).load(item.getImage()).into((ImageView) helper.getView(R.id.image));
        }
    }
}
