/*
 * Adds a new shipping address, or edits one when the intent carries a serialized "data" address,
 * which prefills the form. The region is chosen through AddressPopup, whose confirm callback fills
 * the region label and the three region fields. On send, four inputs are checked in turn, and then
 * a DataBean is built and handed to HomeShopPresenter.addUserAddress. The presenter answers
 * through OnGoodsTypeSuccess, which shows a toast and closes the screen, or through OnFailed,
 * which shows the error and keeps the form open.
 */
package com.brivatia.industry.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.AddressBean;
import com.brivatia.industry.bean.AddressListBean;
import com.brivatia.industry.presenter.HomeShopPresenter;
import com.brivatia.industry.view.HomeShopInfoView;
import com.brivatia.industry.widgets.morewindow.AddressPopup;

public class AddAddressActivity extends BaseActivity implements HomeShopInfoView {
    HomeShopPresenter presenter;
    @BindView(R.id.ed_receiver)
    EditText ed_receiver;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ed_address)
    EditText ed_address;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.cb_status)
    CheckBox cb_status;

    /**
     * Province, city and area start from the loaded address in edit mode; the region popup's
     * confirm callback replaces them.
     */
    String coonProe;
    String coonCity;
    String coonArea;
    /**
     * Null means add mode, non-null means edit mode, and both the success toast and whether an id
     * is sent depend on this.
     */
    public AddressListBean.DataBean data;
    /**
     * status holds the default flag as 1 or 0 and is overwritten from the checkbox on every send.
     */
    int status, id = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initVariables() {
        // A missing extra leaves data null, which selects add mode.
        data = (AddressListBean.DataBean) getIntent().getSerializableExtra( "data" );
        presenter = new HomeShopPresenter( this );
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // In add mode every field stays empty and the checkbox keeps its layout state.
        if (data == null){
            return;
        }
        ed_receiver.setText( data.getName() );
        // The parts are joined with no separator, so a region of A, B and C shows as "ABC".
        tv_address.setText( data.getProvince()+data.getCity()+data.getArea() );
        coonProe = data.getProvince();
        coonCity = data.getCity();
        coonArea = data.getArea();
        ed_address.setText( data.getAddress() );
        ed_phone.setText( data.getPhone() );
        status = data.getDefaultAddress();
        cb_status.setChecked( status == 1 );
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_address, R.id.tv_send})
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_address) {
            AddressPopup addressPopup = new AddressPopup( this );
            // setData runs before the popup is shown so it has its region lists ready.
            addressPopup.setData();
            addressPopup.setOnConfirm( new AddressPopup.OnConfirm() {
                @Override
                public void confirm(String prob, String city, String area) {
                    coonProe = prob;
                    coonCity = city;
                    coonArea = area;
                    tv_address.setText( prob+city+area );
                }
            });
            // The popup is anchored at the bottom of the window, with tv_address only providing
            // the window token.
            addressPopup.showAtLocation( tv_address, Gravity.BOTTOM, 0, 0 );
        } else if (view.getId() == R.id.tv_send) {
            if (TextUtils.isEmpty( ed_receiver.getText().toString() )){
                ToastUtils.showLong( "请填写收货人姓名" );
            }else if (TextUtils.isEmpty( tv_address.getText().toString() )){
                ToastUtils.showLong( "请选择省市区,县,乡镇等" );
            } else if (TextUtils.isEmpty( ed_address.getText().toString() )){
                ToastUtils.showLong( "请填写街道,楼号" );
            } else if (TextUtils.isEmpty( ed_phone.getText().toString() )){
                ToastUtils.showLong( "请填写收货人手机号码" );
            } else {
                // The default flag is taken from the checkbox at send time; in edit mode the box
                // starts ticked from the loaded address.
                if (cb_status.isChecked()){
                    status = 1;
                } else {
                    status = 0;
                }
                AddressBean addressBean = new AddressBean();
                addressBean.data = new AddressBean.DataBean();
                addressBean.data.setAddress( ed_address.getText().toString() );
                addressBean.data.setArea( coonArea );
                addressBean.data.setCity( coonCity );
                addressBean.data.setDefaultAddress( status );
                addressBean.data.setName( ed_receiver.getText().toString() );
                addressBean.data.setPhone( ed_phone.getText().toString() );
                addressBean.data.setProvince( coonProe );
                // Copying the loaded id is the only difference between an edit request and an add
                // request.
                if (data != null){
                    addressBean.data.setId( data.getId() );
                }
                // No result is handled here; the outcome arrives asynchronously through the view
                // callbacks below.
                presenter.addUserAddress( addressBean.data );
            }
        }
    }

    @Override
    public void OnSuccess(DataResponse response) {

    }

    @Override
    public void OnImageseSuccess(DataResponse response) {

    }

    @Override
    public void OnGoodsTypeSuccess(DataResponse response) {
        // The message follows the mode: edit mode shows "修改成功" (modified) and add mode shows
        // "添加成功" (added).
        if (data != null){
            ToastUtils.showLong( "修改成功" );
        } else {
            ToastUtils.showLong( "添加成功" );
        }
        finish();
    }

    @Override
    public void OnFailed(String msg) {
        // The screen stays open on failure, so the user can correct the form and send again.
        ToastUtils.showLong( msg );
    }
}
