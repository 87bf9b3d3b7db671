/*
 * Runs an exchange-shop screen with a goods list that switches between a two-column grid and a
 * single-column list, an image banner, three fixed category shortcuts and three sort toggles. A
 * HomeShopPresenter built in initVariables fetches goods, goods types and banner images, and
 * answers through the HomeShopInfoView callbacks. Both adapters are built over the same mDatas
 * list, and OnSuccess passes each new goods list to both, so switching layout shows the same items
 * without a new request. OnSuccess relies on loadData having already created both adapters. Each
 * sort tap asks the presenter for a freshly sorted list.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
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
import com.brivatia.industry.bean.ImagesBean;
import com.brivatia.industry.presenter.HomeShopPresenter;
import com.brivatia.industry.util.GlideImageLoader2;
import com.brivatia.industry.view.HomeShopInfoView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class HomeShopActivity extends BaseActivity implements HomeShopInfoView {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.name4)
    TextView name4;
    @BindView(R.id.rb2)
    ImageView rb2;
    @BindView(R.id.rb3)
    ImageView rb3;
    @BindView(R.id.rb4)
    ImageView rb4;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.com_across)
    ImageView com_across;

    /**
     * Layout mode: 1 is the two-column grid backed by mVAdapter, and 2 is the single-column list
     * backed by mVAdapter1. Each com_across tap in OnClick flips it.
     */
    int cross = 1;
    /**
     * Sort code passed to getGoodsList. Each sort button owns a pair (0/1, 2/3, 4/5), and onclick
     * toggles within that pair, starting at the even value when another button was last used.
     */
    int sortNum = 0;
    /**
     * Shared backing list handed to both adapters in loadData.
     */
    public List<GoodsBaen.DataBean> mDatas;
    HomeShopPresenter presenter;
    VAdapter mVAdapter;
    VAdapter1 mVAdapter1;

    @Override
    protected void initVariables() {
        mDatas = new ArrayList<>();
        presenter = new HomeShopPresenter(this);
        // The first request uses sort code 0, which matches sortNum's starting value; the other
        // arguments are the same ones every later request in onclick sends.
        presenter.getGoodsList("", 0, 0, 0, 100);
        // The goods-type result handler ignores the response, so the category shortcuts below
        // stay fixed.
        presenter.getGoodsType();
        presenter.getImages();

        name1.setText("精益书刊");
        // The tag holds the type id that OnClick sends to the search screen as the "type" extra.
        // name4 gets no tag because its row opens the category screen instead.
        name1.setTag(13);
        name2.setText("辅材工具");
        name2.setTag(14);
        name3.setText("纪念礼品");
        name3.setTag(15);
        name4.setText("全部分类");

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setSearchHint("搜索您想要兑换的商品名称");
        setSearchOnClickLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search bar opens the search screen without a "type" extra, unlike the
                // category shortcuts.
                go(HomeShopSearchActivity.class);
            }
        });
        addRightBt("兑换记录", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                go(ExchangeActivity.class);
            }
        });
    }

    @OnClick({R.id.com_across, R.id.rl4, R.id.rl_name1, R.id.rl_name2, R.id.rl_name3})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_name1:
                // setTag stored a boxed Integer, so this cast unboxes 13, 14 or 15 for the extra.
                startActivity(new Intent(this, HomeShopSearchActivity.class).putExtra("type", (int) name1.getTag()));

                break;
            case R.id.rl_name2:
                startActivity(new Intent(this, HomeShopSearchActivity.class).putExtra("type", (int) name2.getTag()));

                break;
            case R.id.rl_name3:
                startActivity(new Intent(this, HomeShopSearchActivity.class).putExtra("type", (int) name3.getTag()));

                break;
            case R.id.rl4:
                go(FicationActivity.class);
                break;

            case R.id.com_across:
                // Switching to the list builds a fresh LinearLayoutManager and swaps in the list
                // adapter; the else branch restores the two-column grid.
                if (cross == 1) {
                    cross = 2;
                    com_across.setImageResource(R.mipmap.com_across);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    rv.setLayoutManager(layoutManager);
                    rv.setAdapter(mVAdapter1);
                    // Notifying makes the newly attached adapter draw from the shared data
                    // straight away.
                    mVAdapter1.notifyDataSetChanged();
                } else {
                    cross = 1;
                    com_across.setImageResource(R.mipmap.com_vertical);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                    rv.setLayoutManager(gridLayoutManager);
                    rv.setAdapter(mVAdapter);
                    mVAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void loadData() {
        // Both adapters start on the same mDatas list, so either one can be attached later without
        // extra loading.
        mVAdapter = new VAdapter(R.layout.home_shop_item, mDatas);
        mVAdapter1 = new VAdapter1(R.layout.home_shop_item1, mDatas);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rv.setLayoutManager(gridLayoutManager);
        // The grid is the starting layout, which matches cross = 1.
        rv.setAdapter(mVAdapter);
        mVAdapter.notifyDataSetChanged();
        mVAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item from the adapter's current data and opens the detail
                // screen with its id; the list adapter's listener below does the same.
                GoodsBaen.DataBean dataBean = (GoodsBaen.DataBean) adapter.getData().get(position);
                Intent mIntent = new Intent(HomeShopActivity.this, ShopDetailsActivity.class);
                mIntent.putExtra("id", dataBean.getId());
                startActivity(mIntent);
            }
        });

        mVAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBaen.DataBean dataBean = (GoodsBaen.DataBean) adapter.getData().get(position);
                Intent mIntent = new Intent(HomeShopActivity.this, ShopDetailsActivity.class);
                mIntent.putExtra("id", dataBean.getId());
                startActivity(mIntent);
            }
        });
    }

    @Override
    public void OnSuccess(DataResponse response) {
        // A null response leaves both adapters as they were. Both adapters receive the same list
        // so that either layout shows the latest sort.
        GoodsBaen goodsBaen = (GoodsBaen) response;

        if (null != goodsBaen) {
            mVAdapter1.setNewData(goodsBaen.data);
            mVAdapter.setNewData(goodsBaen.data);
        }
    }

    @Override
    public void OnGoodsTypeSuccess(DataResponse response) {

    }

    @Override
    public void OnImageseSuccess(DataResponse response) {
        ImagesBean imagesBean = (ImagesBean) response;

        // The banner is configured and started only when at least one image came back; an empty or
        // null list hides it.
        if (imagesBean.data != null && imagesBean.data.size() > 0) {
// 设置内置样式
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);

// 设置图片加载器
            banner.setImageLoader(new GlideImageLoader2());

// 设置图片网址或地址的集合
            banner.setImages(imagesBean.data);

// 设置轮播的动画效果
            banner.setBannerAnimation(Transformer.Default);
// 自动轮播，图片间的停留时间，单位毫秒
            banner.isAutoPlay(true);
            banner.setDelayTime(5000);
// 设置指示器位置
            banner.setIndicatorGravity(BannerConfig.CENTER);
// ban设置方法全部调用完毕时最后调用
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnFailed(String msg) {
    }

    /**
     * Opens a screen with no extras. The search bar, the exchange-record button and the
     * all-categories row use it.
     */
    public void go(Class<?> tClass){
        startActivity(new Intent(this , tClass));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_shop;
    }


    @OnClick({R.id.ll_comUp, R.id.ll_comUp1, R.id.ll_comUp2})
    public void onclick(View view) {

        // All three sort icons are reset to gray first, so after the switch only the tapped row
        // shows an arrow.
        rb2.setImageResource(R.mipmap.com_gray);
        rb3.setImageResource(R.mipmap.com_gray);
        rb4.setImageResource(R.mipmap.com_gray);

        switch (view.getId()) {
            case R.id.ll_comUp:
                // From sortNum 0, a tap gives 1 with the down arrow, and a second tap returns to 0
                // with the up arrow. From any of 2 to 5, the first tap gives 0.
                if (sortNum == 0) {
                    sortNum = 1;
                    rb2.setImageResource(R.mipmap.com_down);

                } else {
                    sortNum = 0;
                    rb2.setImageResource(R.mipmap.com_up);
                }
                presenter.getGoodsList("", sortNum, 0, 0, 100);

                break;
            case R.id.ll_comUp1:
                // Same pair logic for 2/3: coming from 1, a tap sets 2 and shows the up arrow, and
                // the next tap sets 3.
                if (sortNum == 2) {
                    sortNum = 3;
                    rb3.setImageResource(R.mipmap.com_down);

                } else {
                    sortNum = 2;
                    rb3.setImageResource(R.mipmap.com_up);

                }
                presenter.getGoodsList("", sortNum, 0, 0, 100);
                break;
            case R.id.ll_comUp2:
                if (sortNum == 4) {
                    sortNum = 5;
                    rb4.setImageResource(R.mipmap.com_down);
                } else {
                    sortNum = 4;
                    rb4.setImageResource(R.mipmap.com_up);
                }
                presenter.getGoodsList("", sortNum, 0, 0, 100);
                break;
        }
    }


    /**
     * Binds a grid cell from R.layout.home_shop_item. VAdapter1 binds the list row with the same
     * price rules and adds stock and sales.
     */
    class VAdapter extends BaseQuickAdapter<GoodsBaen.DataBean, BaseViewHolder> {


        public VAdapter(int layoutResId, @Nullable List<GoodsBaen.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, GoodsBaen.DataBean dataBean) {
            TextView tvOriginalprice = holder.getView(R.id.tvOriginalprice);
            TextPaint paint = tvOriginalprice.getPaint();
            // Strikes through the original price so it reads as the pre-exchange value.
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            Glide.with(BaseApplication.getContext()).load(dataBean.getImage()).into((ImageView) holder.getView(R.id.image));
            holder.setText(R.id.tv_name, dataBean.getName());
            // The grid shows the original price as a bare number, while the list row appends
            // "RMB".
            tvOriginalprice.setText("" + dataBean.getPrice());


            // Mode 1 shows points only, mode 2 points plus money, mode 3 money only. Views are
            // recycled, so the money text is cleared and mode 3 hides the points label.
            holder.setText(R.id.tvmoney, "");
            // Example: with mode 2, integral 500 and money 20, the cell shows "500" in tvPrice and
            // "+20RMB" in tvmoney, with the integral label visible.
            switch (dataBean.getMode()) {
                case 1:
                    //积分
                    holder.setText(R.id.tvPrice, "" + dataBean.getIntegral());
                    holder.setVisible(R.id.tv_integral1, true);
                    break;
                case 2:
                    // 积分+金额
                    holder.setText(R.id.tvmoney,"+"+dataBean.getMoney()+"RMB");
                    holder.setText(R.id.tvPrice, "" + dataBean.getIntegral());
                    holder.setVisible(R.id.tv_integral1, true);
                    break;
                case 3:
                    holder.setText(R.id.tvPrice, dataBean.getMoney() + "RMB");
                    holder.setVisible(R.id.tv_integral1, false);
                    break;
            }
        }

    }


    /**
     * Binds a row of R.layout.home_shop_item1 for the single-column layout.
     */
    class VAdapter1 extends BaseQuickAdapter<GoodsBaen.DataBean, BaseViewHolder> {


        public VAdapter1(int layoutResId, @Nullable List<GoodsBaen.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, GoodsBaen.DataBean dataBean) {
            TextView tvOriginalprice = holder.getView(R.id.tvOriginalprice);
            TextPaint paint = tvOriginalprice.getPaint();
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            Glide.with(BaseApplication.getContext()).load(dataBean.getImage()).into((ImageView) holder.getView(R.id.image));
            holder.setText(R.id.tv_name, dataBean.getName());
            tvOriginalprice.setText(dataBean.getPrice() + "RMB");
            // Stock and sales appear only in the list layout; the grid cell leaves them out.
            holder.setText(R.id.tv_sku, "库存 : " + dataBean.getSku());
            holder.setText(R.id.tv_sales, "销量 : " + dataBean.getSales());
            // Cleared first because a recycled row keeps its last money text, and only mode 2 sets
            // it again.
            holder.setText(R.id.tvmoney, "");
            switch (dataBean.getMode()) {
                case 1:
                    //积分
                    holder.setText(R.id.tvPrice, "" + dataBean.getIntegral());
                    holder.setVisible(R.id.tv_integral1, true);
                    break;
                // In the list layout the mode-2 money has no leading "+", so integral 500 and
                // money 20 show as "500" and "20RMB".
                case 2:
                    // 积分+金额
                    holder.setText(R.id.tvPrice, String.valueOf(dataBean.getIntegral()));
                    holder.setText(R.id.tvmoney, dataBean.getMoney() + "RMB");
                    holder.setVisible(R.id.tv_integral1, true);
                    break;
                case 3:
                    holder.setText(R.id.tvPrice, dataBean.getMoney() + "RMB");
                    holder.setVisible(R.id.tv_integral1, false);

                    break;
            }
        }

    }
}
