/*
 * Loads one order by the intent's "id" extra through HomeShopPresenter and fills the detail views
 * when OnSuccess delivers an OrderBean. The presenter is made in initVariables and queried in
 * loadData. The other view callbacks, OnFailed included, do nothing, so a failed load leaves the
 * views as laid out.
 */
package com.brivatia.industry.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.OrderBean;
import com.brivatia.industry.presenter.HomeShopPresenter;
import com.brivatia.industry.view.HomeShopInfoView;

/*
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity implements HomeShopInfoView {
    /**
     * Indexed directly by the order's status code: 0 cancelled, 1 awaiting payment, 2 awaiting
     * shipment, 3 completed, 5 awaiting receipt. A code outside 0 to 5 throws
     * ArrayIndexOutOfBoundsException in OnSuccess.
     */
    static final String[] STATUS = {"已取消", "待付款", "待发货", "已完成", "", "待收货"};
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_mode)
    TextView tv_mode;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_receiver)
    TextView tv_receiver;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_time)
    TextView tv_time;
    HomeShopPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initVariables() {
        presenter = new HomeShopPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("订单详情");
    }

    @Override
    protected void loadData() {
        // A missing "id" extra requests order 0.
        presenter.getOrder(getIntent().getIntExtra("id", 0));
    }

    @Override
    public void OnSuccess(DataResponse response) {
        // The response is cast to OrderBean, so the presenter must deliver that type to this
        // callback.
        OrderBean.DataBean data = ((OrderBean) response).data;
        Glide.with(BaseApplication.getContext()).load(data.getImage()).into(iv_image);
        tv_name.setText(data.getName());
        // Mode picks the price text: 1 is points only, 2 is points plus cash, 3 is cash only. For
        // example, integral 100 and money 9.9 in mode 2 give "100积分+￥9.9". Any other mode leaves
        // tv_mode unchanged.
        switch (data.getMode()) {
            case 1:
                tv_mode.setText(data.getIntegral() + "积分");
                break;
            case 2:
                tv_mode.setText(data.getIntegral() + "积分+￥" + data.getMoney());
                break;
            case 3:
                tv_mode.setText("￥" + data.getMoney());
                break;
        }
        tv_status.setText(STATUS[data.getStatus()]);
        tv_orderNo.setText("订单编号 ： " + data.getOrderNo());
        tv_receiver.setText("收货人 ： " + data.getAddressName() + "  " + data.getPhone());
        tv_address.setText(data.getAddress());
        tv_time.setText("下单时间 ： " + data.getCreateTime());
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
}
