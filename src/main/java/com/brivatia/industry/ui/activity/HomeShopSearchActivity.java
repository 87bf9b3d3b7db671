/*
 * Lists exchangeable goods for one category, taken from the "type" extra, and lets the user
 * search, sort and switch between a two-column grid and a single-column list. Every request goes
 * through HomeShopPresenter.getGoodsList, and each reply arrives in OnSuccess, which refills the
 * one shared mDatas list and hands it to both adapters. VAdapter and VAdapter1 hold that same
 * list, so toggling the layout only swaps the layout manager and adapter and sends no new request.
 * The search keyword is kept as the text of tv_title, so later sort taps repeat the current search
 * in the new order.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.GoodsBaen;
import com.brivatia.industry.presenter.HomeShopPresenter;
import com.brivatia.industry.view.HomeShopInfoView;

import java.util.ArrayList;
import java.util.List;

public class HomeShopSearchActivity extends BaseActivity implements HomeShopInfoView {
    HomeShopPresenter presenter;
    /**
     * Shared by both adapters; it is created once in initViews, and OnSuccess clears and refills
     * it in place.
     */
    public List<GoodsBaen.DataBean> mDatas;
    VAdapter mVAdapter;
    VAdapter1 mVAdapter1;

    @BindView(R.id.nocontent)
    ImageView nocontent;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Category from the launching intent; it is 0 when the extra is absent, and then loadData
     * sends no request.
     */
    int type;
    @BindView(R.id.com_across)
    ImageView com_across;
    int cross = 1;  //1网格，2列表
    @BindView(R.id.rb2)
    ImageView rb2;
    @BindView(R.id.rb3)
    ImageView rb3;
    @BindView(R.id.rb4)
    ImageView rb4;
    int sortNum = 0;//偶数升序，奇数降序
    /**
     * Last keyword returned by the search screen; it is null when the result carries no "search"
     * extra.
     */
    String sdata;

    @Override
    protected void initVariables() {
        presenter = new HomeShopPresenter(HomeShopSearchActivity.this);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setSearchHint("搜索您想要兑换的商品名称");
        // Tapping the search bar opens ShopSearchActivity with request code 100, and the keyword
        // comes back in onActivityResult.
        setSearchOnClickLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeShopSearchActivity.this, ShopSearchActivity.class);
                startActivityForResult(intent, 100);

            }
        });
        mDatas = new ArrayList<>();
        type = getIntent().getIntExtra("type", 0);
        mVAdapter = new VAdapter(R.layout.home_shop_item, mDatas);
        mVAdapter1 = new VAdapter1(R.layout.home_shop_item1, mDatas);
        // Two columns, matching cross starting at 1.
        GridLayoutManager mgr = new GridLayoutManager(this, 2);
        rv.setLayoutManager(mgr);
        rv.setAdapter(mVAdapter);
        mVAdapter.notifyDataSetChanged();
        // Both listeners read the tapped item from the adapter that was clicked, so either layout
        // opens ShopDetailsActivity with that item's id.
        mVAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBaen.DataBean mGoodsBaen = (GoodsBaen.DataBean) adapter.getData().get(position);
                Intent intent = new Intent(HomeShopSearchActivity.this, ShopDetailsActivity.class);
                intent.putExtra("id", mGoodsBaen.getId());
                startActivity(intent);
            }
        });
        mVAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBaen.DataBean mGoodsBaen = (GoodsBaen.DataBean) adapter.getData().get(position);
                Intent intent = new Intent(HomeShopSearchActivity.this, ShopDetailsActivity.class);
                intent.putExtra("id", mGoodsBaen.getId());
                startActivity(intent);
            }
        });
        // The first load uses an empty keyword and the default sort 0.
        presenter.getGoodsList("", sortNum, type, 0, 100);
    }

    @Override
    protected void loadData() {
        // Only a set category reloads here; initViews has already sent one request.
        if (type != 0) {
            presenter.getGoodsList("", sortNum, type, 0, 100);
        }
    }

    @OnClick({R.id.com_across})
    public void OnClick(View v) {
        if (v.getId() == R.id.com_across) {
            // Each tap swaps both the layout manager and the adapter. notifyDataSetChanged redraws
            // from the shared mDatas, so the current results carry over without a request.
            if (cross == 1) {
                cross = 2;
                com_across.setImageResource(R.mipmap.com_across);
                LinearLayoutManager lay = new LinearLayoutManager(this);
                rv.setLayoutManager(lay);
                rv.setAdapter(mVAdapter1);
                mVAdapter1.notifyDataSetChanged();
            } else {
                cross = 1;
                com_across.setImageResource(R.mipmap.com_vertical);
                GridLayoutManager mgr = new GridLayoutManager(this, 2);
                rv.setLayoutManager(mgr);
                rv.setAdapter(mVAdapter);
                mVAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result code 200 counts; any other result, or a null intent, leaves
        // the list as it is.
        if (requestCode == 100 && resultCode == 200) {
            if (data != null) {
                sdata = data.getStringExtra("search");
                tv_title.setText(sdata);
                // An empty keyword sends nothing and keeps the current goods, even though the
                // title has just been cleared.
                if (TextUtils.isEmpty(tv_title.getText().toString())) {
                    return;
                }
                presenter.getGoodsList(tv_title.getText().toString(), sortNum, type, 0, 100);
            }
        }
    }

    @OnClick({R.id.ll_comUp, R.id.ll_comUp1, R.id.ll_comUp2})
    public void onclick(View v) {
        // All three arrows are greyed first, so only the tapped header shows a direction.
        rb2.setImageResource(R.mipmap.com_gray);
        rb3.setImageResource(R.mipmap.com_gray);
        rb4.setImageResource(R.mipmap.com_gray);
        // Each header owns a pair of sortNum values: 0/1, 2/3 and 4/5. If sortNum holds that
        // header's even value, the tap moves to the odd value with a down arrow; otherwise it
        // picks the even value with an up arrow. Example: sortNum is 1 and ll_comUp1 is tapped; 1
        // is not 2, so sortNum becomes 2 and rb3 shows up; a second tap gives 3 and down.
        switch (v.getId()) {
            case R.id.ll_comUp:
                if (sortNum == 0) {
                    sortNum = 1;
                    rb2.setImageResource(R.mipmap.com_down);
                } else {
                    sortNum = 0;
                    rb2.setImageResource(R.mipmap.com_up);
                }
                break;
            case R.id.ll_comUp1:
                if (sortNum == 2) {
                    sortNum = 3;
                    rb3.setImageResource(R.mipmap.com_down);
                } else {
                    sortNum = 2;
                    rb3.setImageResource(R.mipmap.com_up);
                }
                break;
            case R.id.ll_comUp2:
                if (sortNum == 4) {
                    sortNum = 5;
                    rb4.setImageResource(R.mipmap.com_down);
                } else {
                    sortNum = 4;
                    rb4.setImageResource(R.mipmap.com_up);
                }
                break;
        }
        // The current title text is sent as the keyword, so sorting keeps the active search; an
        // empty title sends no keyword.
        presenter.getGoodsList(tv_title.getText().toString(), sortNum, type, 0, 100);

    }

    @Override
    public void OnSuccess(DataResponse response) {
        // A reply without a goods list empties the list, as an empty one does.
        GoodsBaen mGoodsBaen = (GoodsBaen) response;
        mDatas.clear();
        if (mGoodsBaen.data != null) {
            mDatas.addAll(mGoodsBaen.data);
        }
        if (mGoodsBaen != null) {
            // Both adapters get the list, so whichever one is not on screen is already current
            // when the layout is toggled.
            mVAdapter.setNewData(mDatas);
            mVAdapter1.setNewData(mDatas);
        }
        // The nocontent image shows only when the reply held no goods.
        if (mDatas.size() > 0) {
            nocontent.setVisibility(View.GONE);
        } else {
            nocontent.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void OnFailed(String msg) {

    }

    @Override
    public void OnImageseSuccess(DataResponse response) {

    }

    @Override
    public void OnGoodsTypeSuccess(DataResponse response) {

    }

    /**
     * Grid cell: image, name, struck-through original price, and a price whose form depends on the
     * item's mode.
     */
    class VAdapter extends BaseQuickAdapter<GoodsBaen.DataBean, BaseViewHolder> {

        public VAdapter(int layoutResId, @Nullable List<GoodsBaen.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsBaen.DataBean item) {
            TextView tvOriginalprice = helper.getView(R.id.tvOriginalprice);
            // The strike-through marks the original price as set aside for the exchange price
            // shown in tvPrice.
            tvOriginalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            Glide.with(BaseApplication.getContext()).load(item.getImage()).into((ImageView) helper.getView(R.id.image));
            helper.setText(R.id.tv_name, item.getName());
            tvOriginalprice.setText(String.valueOf(item.getPrice()));
            // Only mode 2 shows money beside the points; a recycled cell must not keep it.
            helper.setText(R.id.tvmoney, "");
            int mode = item.getMode();
            // Mode 1 shows points only, mode 2 shows points plus money in tvmoney, and mode 3
            // shows money only, with tv_integral1 hidden. For example, mode 2 with integral 50
            // puts "50" in tvPrice and "+", the money and "RMB" in tvmoney.
            if (mode == 1) {
                helper.setText(R.id.tvPrice, String.valueOf(item.getIntegral()));
                helper.setVisible(R.id.tv_integral1, true);
            }
            if (mode == 2) {
                helper.setText(R.id.tvmoney, "+" + item.getMoney() + "RMB");
                helper.setText(R.id.tvPrice, "" + item.getIntegral());
                helper.setVisible(R.id.tv_integral1, true);
            }
            if (mode == 3) {
                helper.setText(R.id.tvPrice, item.getMoney() + "RMB");
                helper.setVisible(R.id.tv_integral1, false);
            }
        }
    }

    /**
     * List row: the same mode rules as VAdapter, plus stock and sales lines, and the original
     * price carries an "RMB" suffix.
     */
    class VAdapter1 extends BaseQuickAdapter<GoodsBaen.DataBean, BaseViewHolder> {

        public VAdapter1(int layoutResId, @Nullable List<GoodsBaen.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsBaen.DataBean item) {
            TextView tvOriginalprice = helper.getView(R.id.tvOriginalprice);
            tvOriginalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            Glide.with(BaseApplication.getContext()).load(item.getImage()).into((ImageView) helper.getView(R.id.image));
            helper.setText(R.id.tv_name, item.getName());
            tvOriginalprice.setText(item.getPrice() + "RMB");
            helper.setText(R.id.tv_sku, "库存 :" + " " + item.getSku());
            helper.setText(R.id.tv_sales, "销量 :" + " " + item.getSales());
            // Cleared on every bind, because only mode 2 fills it and cells are reused.
            helper.setText(R.id.tvmoney, "");
            if (item.getMode() == 1) {
                helper.setText(R.id.tvPrice, String.valueOf(item.getIntegral()));
                helper.setVisible(R.id.tv_integral1, true);
            }
            if (item.getMode() == 2) {
                helper.setText(R.id.tvPrice, String.valueOf(item.getIntegral()));
                helper.setText(R.id.tvmoney, "+" + item.getMoney() + "RMB");
                helper.setVisible(R.id.tv_integral1, true);
            }
            if (item.getMode() == 3) {
                helper.setText(R.id.tvPrice, item.getMoney() + "RMB");
                helper.setVisible(R.id.tv_integral1, false);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_shop_search;
    }
}
