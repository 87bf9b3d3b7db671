/*
 * Shows one product's images, name and prices, fetched by the id extra, and passes the loaded
 * product to the order confirmation screen. HomeShopPresenter is created in initVariables and
 * loadData asks it for the product. OnSuccess stores the GoodBean and fills the banner and price
 * texts. The redeem tap starts OrderConfirmActivity only once bean is set.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.GoodBean;
import com.brivatia.industry.presenter.HomeShopPresenter;
import com.brivatia.industry.util.GlideImageLoader1;
import com.brivatia.industry.view.HomeShopInfoView;
import com.youth.banner.Banner;

import java.util.Arrays;

/*
 * 商品详情：图片、积分和金额价格；“立即兑换”进入确认订单
 */
public class ShopDetailsActivity extends BaseActivity implements HomeShopInfoView {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvOriginalprice)
    TextView tvOriginalprice;
    HomeShopPresenter presenter;
    /**
     * Null until OnSuccess runs; onClick returns early while it is null.
     */
    GoodBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_details;
    }

    @Override
    protected void initVariables() {
        presenter = new HomeShopPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("商品详情");
    }

    @Override
    protected void loadData() {
        // A missing id extra requests product 0.
        presenter.getGoods(getIntent().getIntExtra("id", 0));
    }

    @Override
    public void OnSuccess(DataResponse response) {
        // The cast assumes the answer is a GoodBean; any other DataResponse type throws
        // ClassCastException.
        bean = (GoodBean) response;
        banner.setImageLoader(new GlideImageLoader1());
        // The image field is one comma-separated string, and each part becomes a banner page:
        // "a.jpg,b.jpg" gives two pages.
        banner.setImages(Arrays.asList(bean.data.getImage().split(",")));
        banner.start();
        tv_name.setText(bean.data.getName());
        // Draws the list price with a strike-through line next to the actual price.
        tvOriginalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginalprice.setText("￥" + bean.data.getPrice());
        // Mode picks the price format: 1 is points only; 2 is points plus cash, so integral 100
        // with money 9.9 shows "100积分 +￥9.9"; 3 is cash only. Any other mode leaves tvPrice as the
        // layout set it.
        switch (bean.data.getMode()) {
            case 1:
                tvPrice.setText(bean.data.getIntegral() + "积分");
                break;
            case 2:
                tvPrice.setText(bean.data.getIntegral() + "积分 +￥" + bean.data.getMoney());
                break;
            case 3:
                tvPrice.setText("￥" + bean.data.getMoney());
                break;
        }
    }

    @Override
    public void OnGoodsTypeSuccess(DataResponse response) {

    }

    @Override
    public void OnImageseSuccess(DataResponse response) {

    }

    @Override
    public void OnFailed(String msg) {

    }

    @OnClick(R.id.tv_send)
    public void onClick(View view) {
        if (bean == null) {
            return;
        }
        // The whole bean is passed as an extra, so GoodBean must be Serializable or Parcelable for
        // putExtra to accept it.
        startActivity(new Intent(this, OrderConfirmActivity.class).putExtra("bean", bean));
    }
}
