/*
 * Shows product search results for a fixed search string, fetched through SearchUtils.getShop, as
 * either a two-column grid or a single-column list. init wires the views and both adapters, then
 * loads once. onResume loads again through loadData and showData. Each tap on a sort header or on
 * the layout toggle updates the shared fields sortNum and cross, then refetches with the current
 * sortNum and type. Both adapters are handed the same result list, so switching layout swaps the
 * adapter and layout manager without waiting for a new fetch. Tapping a row in either layout opens
 * ShopDetailsActivity with the product id.
 */
package com.brivatia.industry.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.bean.GoodsBaen;
import com.brivatia.industry.ui.activity.ShopDetailsActivity;
import com.brivatia.industry.util.SearchUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchHolder6 extends AbsMainViewHolder implements View.OnClickListener{
    
    /**
     * Layout toggle. Its image is switched in onClick to match the layout just chosen.
     */
    ImageView com_across;
    /**
     * Empty-state image, made visible when a fetch returns no rows.
     */
    ImageView nocontent;

    /**
     * Adapter for the two-column grid (home_shop_item rows); mVAdapter1 drives the single-column
     * list (home_shop_item1 rows).
     */
    VAdapter mVAdapter;
    VAdapter1 mVAdapter1;
    
    /**
     * Arrow images for the sort headers ll_comUp, ll_comUp1 and ll_comUp2, in that order. All
     * three are greyed before each tap is handled.
     */
    ImageView rb2;
    ImageView rb3;
    ImageView rb4;

    RecyclerView rv;
    /**
     * Passed to SearchUtils.getShop with every fetch. No shown code changes it from 0.
     */
    int type = 0;
    /**
     * 1 means the grid layout with mVAdapter; 2 means the linear list with mVAdapter1.
     */
    int cross = 1;
    /**
     * Sort code sent with each fetch. 0 and 1 belong to ll_comUp, 2 and 3 to ll_comUp1, 4 and 5 to
     * ll_comUp2; the odd code of each pair is shown with the down arrow.
     */
    int sortNum = 0;

    /**
     * Replaced by each non-empty fetch result, and that same list is handed to both adapters.
     */
    public List<GoodsBaen.DataBean> mDatas;

    String search;

    public HomeSearchHolder6(Context context, ViewGroup parentView, String search) {
        super(context, parentView);
        this.search = search;
    }

    @Override
    public void init() {
        // The title bar of the shared layout is hidden for this holder.
        findViewById(R.id.titleLayout).setVisibility(View.GONE);
        rv = findViewById(R.id.rv);
        com_across = findViewById(R.id.com_across);
        nocontent = findViewById(R.id.nocontent);
        rb2 = findViewById(R.id.rb2);
        rb3 = findViewById(R.id.rb3);
        rb4 = findViewById(R.id.rb4);
        com_across.setOnClickListener(this);
        rb2.setOnClickListener(this);
        rb3.setOnClickListener(this);
        rb4.setOnClickListener(this);
        findViewById(R.id.ll_comUp).setOnClickListener(this);
        findViewById(R.id.ll_comUp1).setOnClickListener(this);
        findViewById(R.id.ll_comUp2).setOnClickListener(this);
        findViewById(R.id.com_across).setOnClickListener(this);


        // Both adapters start on the same empty list, so either one can be attached first.
        mDatas = new ArrayList<>();
        mVAdapter = new VAdapter(R.layout.home_shop_item,mDatas);
        mVAdapter1 = new VAdapter1(R.layout.home_shop_item1,mDatas);


        // The grid is the starting layout, which matches cross = 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,2);
        rv.setLayoutManager(gridLayoutManager);
        rv.setAdapter(mVAdapter);
        mVAdapter.notifyDataSetChanged();

        mVAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from whichever adapter fired, so the position matches the layout
                // currently on screen.
                GoodsBaen.DataBean dataBean = (GoodsBaen.DataBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext,ShopDetailsActivity.class);
                intent.putExtra("id",dataBean.getId());
                mContext.startActivity(intent);
            }
        });
        mVAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBaen.DataBean dataBean = (GoodsBaen.DataBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext,ShopDetailsActivity.class);
                intent.putExtra("id",dataBean.getId());
                mContext.startActivity(intent);
            }
        });
        // First fetch. onResume triggers another one through loadData.
        getList();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches with the current search, sort and type on every resume.
        loadData();
    }

    private void showData() {
        getList();
    }

    public void getList(){
        // The result arrives as an untyped object. It is serialised with Gson and parsed again by
        // fastjson into a typed product list.
        SearchUtils.getShop(mContext, search, sortNum, type, o -> {
            Gson gson = new Gson();
            String json = gson.toJson(o);
            List<GoodsBaen.DataBean> dataBeans = JSON.parseArray(json, GoodsBaen.DataBean.class);
            // On a null or empty result, only the empty-state image changes; rows from an earlier
            // fetch stay in both adapters.
            if (dataBeans == null || dataBeans.size() == 0){
                nocontent.setVisibility(View.VISIBLE);
            }else {
                nocontent.setVisibility(View.GONE);
                mDatas = dataBeans;
                // Both adapters receive the list, so the hidden layout is already up to date when
                // the user switches to it.
                mVAdapter.setNewData(mDatas);
                mVAdapter1.setNewData(mDatas);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_shop_search;
    }

    @Override
    public void onClick(View v) {
        // All arrows are reset first so only the tapped header ends up highlighted. A tap on the
        // layout toggle leaves all three grey while sortNum keeps its value.
        rb2.setImageResource(R.mipmap.com_gray);
        rb3.setImageResource(R.mipmap.com_gray);
        rb4.setImageResource(R.mipmap.com_gray);

        switch (v.getId()) {
            case R.id.ll_comUp:
                // From 0, a tap gives 1 with the down arrow. From any other code, including
                // another header's, it gives 0 with the up arrow. The first tap after start
                // therefore yields 1.
                if (sortNum == 0){
                    sortNum = 1;
                    rb2.setImageResource(R.mipmap.com_down);
                }else {
                    sortNum = 0;
                    rb2.setImageResource(R.mipmap.com_up);
                }
                break;
            case R.id.ll_comUp1:
                // From 2 a tap gives 3 with the down arrow; from any other code it gives 2 with
                // the up arrow. Example: with sortNum 1, a tap gives 2, and a second tap gives 3.
                if (sortNum == 2){
                    sortNum = 3;
                    rb3.setImageResource(R.mipmap.com_down);
                }else {
                    sortNum = 2;
                    rb3.setImageResource(R.mipmap.com_up);
                }
                break;
            case R.id.ll_comUp2:
                // Same pattern with 4 and 5: from 4 a tap gives 5 with the down arrow, otherwise 4
                // with the up arrow.
                if (sortNum == 4){
                    sortNum = 5;
                    rb4.setImageResource(R.mipmap.com_down);
                }else {
                    sortNum = 4;
                    rb4.setImageResource(R.mipmap.com_up);
                }
                break;
            case R.id.com_across:
                // Both the layout manager and the adapter are swapped, because grid cells and list
                // rows use different item layouts bound by different adapters.
                if (cross == 1) {
                    cross = 2;
                    com_across.setImageResource(R.mipmap.com_across);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    rv.setLayoutManager(linearLayoutManager);
                    rv.setAdapter(mVAdapter1);
                    // The newly attached adapter redraws from the list it already holds.
                    mVAdapter1.notifyDataSetChanged();
                } else {
                    cross = 1;
                    com_across.setImageResource(R.mipmap.com_vertical);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                    rv.setLayoutManager(gridLayoutManager);
                    rv.setAdapter(mVAdapter);
                    mVAdapter.notifyDataSetChanged();
                }
                break;
            default:
        }
        // Runs after every tap, including the layout toggle, so each tap issues a new request.
        getList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadData() {
        showData();
    }


    /**
     * Binds a grid cell: the image through Glide, the name, the struck-through original price, and
     * the price area chosen by the item's mode.
     */
    class VAdapter extends BaseQuickAdapter<GoodsBaen.DataBean, BaseViewHolder> {

        public VAdapter(int layoutResId, @Nullable List<GoodsBaen.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, GoodsBaen.DataBean entity) {
            TextView view = holder.getView(R.id.tvOriginalprice);
            // Draws the original price with a line through it.
            view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


            Glide.with(mContext).load(entity.getImage()).into((ImageView) holder.getView(R.id.image));

            holder.setText(R.id.tv_name, entity.getName());
            view.setText("" + entity.getPrice());

            // Example with integral 100 and money 5: mode 1 shows "100" with the points label,
            // mode 2 also shows "+5RMB", and mode 3 shows "5RMB" with the points label hidden. Any
            // other mode changes none of these three views.
            switch (entity.getMode()) {
                case 1:
                    holder.setText(R.id.tvPrice, entity.getIntegral() + "");
                    holder.setVisible(R.id.tv_integral1, true);
                    holder.setVisible(R.id.tvmoney, false);
                    break;
                case 2:
                    holder.setText(R.id.tvmoney, "+" + entity.getMoney() + "RMB");
                    holder.setText(R.id.tvPrice, entity.getIntegral() + "");
                    holder.setVisible(R.id.tv_integral1, true);
                    holder.setVisible(R.id.tvmoney, true);
                    break;
                case 3:
                    holder.setText(R.id.tvPrice, entity.getMoney() + "RMB");
                    holder.setVisible(R.id.tv_integral1, false);
                    holder.setVisible(R.id.tvmoney, false);
                    break;
                default:
            }
        }
    }


    /**
     * Binds a list row the same way as VAdapter, but the original price ends in RMB and stock and
     * sales lines are added.
     */
    @SuppressLint("SetTextI18n")
    class VAdapter1 extends BaseQuickAdapter<GoodsBaen.DataBean, BaseViewHolder> {

        public VAdapter1(int layoutResId, @Nullable List<GoodsBaen.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, GoodsBaen.DataBean entity) {
            TextView view = holder.getView(R.id.tvOriginalprice);
            view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


            Glide.with(mContext).load(entity.getImage()).into((ImageView) holder.getView(R.id.image));
            holder.setText(R.id.tv_name, entity.getName());
            view.setText(entity.getPrice() + "RMB");

            // Stock and sales counts are shown after fixed Chinese labels.
            holder.setText(R.id.tv_sku, "库存 : " + entity.getSku());
            holder.setText(R.id.tv_sales, "销量 : " + entity.getSales());

            // Same mode mapping as the grid. For mode 2 with integral 100 and money 5, tvPrice
            // shows "100" and tvmoney shows "+5RMB".
            switch (entity.getMode()) {
                case 1:
                    holder.setText(R.id.tvPrice, String.valueOf(entity.getIntegral()));
                    holder.setVisible(R.id.tv_integral1, true);
                    holder.setVisible(R.id.tvmoney, false);
                    break;
                case 2:
                    holder.setText(R.id.tvPrice, String.valueOf(entity.getIntegral()));
                    holder.setText(R.id.tvmoney, "+" + entity.getMoney() + "RMB");
                    holder.setVisible(R.id.tv_integral1, true);
                    holder.setVisible(R.id.tvmoney, true);
                    break;
                // modes 1 and 3 hide the money label and mode 3 the points label explicitly, because
                // a recycled row may still show them from an item bound earlier with another mode.
                case 3:
                    holder.setText(R.id.tvPrice, entity.getMoney() + "RMB");
                    holder.setVisible(R.id.tv_integral1, false);
                    holder.setVisible(R.id.tvmoney, false);
                    break;
                default:
            }


        }
    }
}
