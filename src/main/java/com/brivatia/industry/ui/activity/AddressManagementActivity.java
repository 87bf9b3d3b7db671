/*
 * Lists the user's delivery addresses and lets each row be made default, edited or deleted, with
 * an add button in the title bar. The list is reloaded in onResume and after each default or
 * delete success. When the screen was started for a result, tapping a row makes that address the
 * default and, once HomeShopPresenter reports success, returns it as extra "data" and finishes.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.AddressListBean;
import com.brivatia.industry.presenter.HomeShopPresenter;
import com.brivatia.industry.view.HomeShopInfoView;

import java.util.ArrayList;
import java.util.List;

/*
 * 收货地址管理：添加、修改、删除、设为默认；从确认订单进入时点一条地址即选用它（设为默认并返回）
 */
public class AddressManagementActivity extends BaseActivity implements HomeShopInfoView {
    @BindView(R.id.rv)
    RecyclerView rv;
    HomeShopPresenter presenter;
    List<AddressListBean.DataBean> mDatas = new ArrayList<>();
    MyAdapter myAdapter;
    /**
     * Set only by a row tap in pick mode; while it is non-null, a default-address success ends the
     * screen instead of reloading.
     */
    AddressListBean.DataBean picked;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_management;
    }

    @Override
    protected void initVariables() {
        presenter = new HomeShopPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("收货地址");
        addRightBt("添加", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AddressManagementActivity.this, AddAddressActivity.class));
            }
        });
        myAdapter = new MyAdapter(R.layout.address_item, mDatas);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getCallingActivity is non-null only when this screen was opened for a result, so
                // on plain visits row taps do nothing.
                if (getCallingActivity() != null) {
                    picked = mDatas.get(position);
                    presenter.DefaultAddress(picked);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume covers the first load and the return from the add and edit
        // screens.
        presenter.findUserAddress();
    }

    @Override
    public void OnSuccess(DataResponse response) {
        // Each load replaces the whole list, so there is no paging state to keep.
        mDatas.clear();
        mDatas.addAll(((AddressListBean) response).data);
        myAdapter.notifyDataSetChanged();
    }

    // 设为默认成功
    @Override
    public void OnGoodsTypeSuccess(DataResponse response) {
        // Example: opened for a result and row 2 tapped, picked is that address, so the caller
        // gets it back with RESULT_OK; after a tap on 设为默认 with picked still null, the list just
        // reloads to show the new default.
        if (picked != null) {
            setResult(RESULT_OK, new Intent().putExtra("data", picked));
            finish();
            return;
        }
        presenter.findUserAddress();
    }

    // 删除成功
    @Override
    public void OnImageseSuccess(DataResponse response) {
        presenter.findUserAddress();
    }

    @Override
    public void OnFailed(String msg) {

    }

    class MyAdapter extends BaseQuickAdapter<AddressListBean.DataBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<AddressListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressListBean.DataBean item) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_phone, item.getPhone());
            // The four parts are joined with no separator.
            helper.setText(R.id.tv_address, item.getProvince() + item.getCity() + item.getArea() + item.getAddress());
            // 1 marks the current default; any other value shows the action label instead, yet the
            // click below fires in both cases.
            helper.setText(R.id.tv_default, item.getDefaultAddress() == 1 ? "默认地址" : "设为默认");
            helper.setOnClickListener(R.id.tv_default, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.DefaultAddress(item);
                }
            });
            helper.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Editing opens the same screen as adding, with the row passed as extra
                    // "data".
                    startActivity(new Intent(AddressManagementActivity.this, AddAddressActivity.class).putExtra("data", item));
                }
            });
            helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.delUserAddress(item);
                }
            });
        }
    }
}
