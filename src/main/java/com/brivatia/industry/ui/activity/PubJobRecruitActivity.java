/*
 * Lets a user fill in and publish a job-recruitment post. Text fields come from the bound layout,
 * the region from an AddressPopup, the salary from a picker filled by a GET request, and up to
 * three images from ImageSelector. Each picked image is uploaded through UpLoadPresenter, and
 * onAliSuccess gathers the returned remote paths in mPath. Pressing send checks the inputs and
 * that the uploads have caught up with the selection. userReleaseRecruit then posts everything as
 * JSON with the stored token and closes the screen when the server answers with code 200.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.FileBean;
import com.brivatia.industry.bean.SalaryBean;
import com.brivatia.industry.presenter.UpLoadPresenter;
import com.brivatia.industry.util.AliyunOSSUtils;
import com.brivatia.industry.view.IUpFileView;
import com.brivatia.industry.widgets.GlideLoader;
import com.brivatia.industry.widgets.morewindow.AddressPopup;
import com.google.gson.Gson;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.Response;

/**
 * Implements IUpFileView so that UpLoadPresenter can report upload results back through the
 * callbacks further down.
 */
public class PubJobRecruitActivity extends BaseActivity implements IUpFileView {

    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.tv_salary)
    TextView tv_salary;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.company)
    EditText company;
    @BindView(R.id.etq)
    EditText etq;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.position)
    EditText position;
    @BindView(R.id.wechat)
    EditText wechat;
    /**
     * Rebuilt on every tap of the add-picture view, so each picker session starts from the current
     * mSelectPath.
     */
    private ImageConfig mImageConfig;
    public static final int                   REQUEST_CODE = 100;
    /**
     * Local file paths of the images currently selected. They are handed to the picker as its path
     * list, and their count is compared with mPath to tell whether every upload has come back.
     */
    private             ArrayList<String>     mSelectPath  = new ArrayList<>();
    UpLoadPresenter mUpLoadPresenter;
    FileBean fileBean;
    /**
     * Picker labels, kept in the same order as the salary list from the server, so a picked index
     * also locates that range's id.
     */
    private ArrayList<String> salaries = new ArrayList<String>();

    private OptionsPickerView pvNoLinkOptions;
    /**
     * The region parts are set only in the address popup's confirm callback. The send check treats
     * an empty coonArea as no address chosen.
     */
    String coonProe;
    String coonCity;
    String coonArea;
    /**
     * Id of the chosen salary range, sent as "salary". The send check looks at tv_salary's text
     * rather than at this field.
     */
    int salary;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pub_job_recruit;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("");
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {
        // The presenter is created here, and onActivityResult needs it to start uploads.
        mUpLoadPresenter = new UpLoadPresenter(this);
    }

    /**
     * All five views are routed here by the generated binding class.
     */
    @OnClick({R.id.back,R.id.addpic,R.id.tv_salary,R.id.tv_address,R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.addpic:
                // Builds a multi-select picker for at most three images that shows the current
                // selection as preselected. requestCode ties the picker's result to
                // onActivityResult.
                mImageConfig = new ImageConfig.Builder(
                        new GlideLoader())
                        // 修改状态栏颜色
                        .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                        .titleBgColor(getResources().getColor(R.color.titleBlue))
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))
                        // 开启多选
                        .mutiSelect()
                        // 多选时的最大数量
                        .mutiSelectMaxSize(3)
                        .setContainer(llContainer, 3, true)
                        // 已选择的图片路径
                        .pathList(mSelectPath)
                        // 拍照后存放的图片路径
                        .filePath("/temp")
                        .showCamera()
                        .requestCode(REQUEST_CODE)
                        .build();
                ImageSelector.open(this, mImageConfig);
                break;
            case R.id.tv_address:
                    AddressPopup popup = new AddressPopup(PubJobRecruitActivity.this);
                    popup.setData();
                    popup.setOnConfirm(new AddressPopup.OnConfirm() {
                        @Override
                        public void confirm(String province, String city, String area) {
                            coonProe = province;
                            coonCity = city;
                            coonArea = area;
                            // Shows the three parts joined with no separator, for example "A" +
                            // "B" + "C" gives "ABC".
                            tv_address.setText(province+city+area);
                        }
                    });
                    popup.showAtLocation(tv_address, Gravity.BOTTOM, 0, 0);

                break;
            case R.id.tv_salary:
                getSalary();
                break;
            case R.id.tv_send:
                // The checks run in order, and the first one that fails shows a toast and stops
                // the send.
                if (TextUtils.isEmpty(coonArea)){
                    ToastUtils.showLong("请选择地址");
                    return;
                }
                if (TextUtils.isEmpty(company.getText().toString())){
                    ToastUtils.showLong("请输入公司名称");
                    return;
                }
                if (TextUtils.isEmpty(etq.getText().toString())){
                    ToastUtils.showLong("请输入详细职位描述");
                    return;
                }
                if (TextUtils.isEmpty(etq.getText().toString())){
                    ToastUtils.showLong("请输入详细职位描述");
                    return;
                }
                if (TextUtils.isEmpty(phone.getText().toString())){
                    ToastUtils.showLong("请输入手机号");
                    return;
                }

                if (TextUtils.isEmpty(position.getText().toString())){
                    ToastUtils.showLong("请输入岗位");
                    return;
                }

                if (TextUtils.isEmpty(tv_salary.getText().toString())){
                    ToastUtils.showLong("请选择薪资");
                    return;
                }

                if (TextUtils.isEmpty(wechat.getText().toString())){
                    ToastUtils.showLong("请输入微信");
                    return;
                }
                // mPath stays empty until at least one upload has reported success.
                if (mPath.size()<=0){
                    ToastUtils.showLong("请上传图片");
                    return;
                }
                // Blocks sending while uploads are pending, for example 3 selected and only 2
                // returned gives 2 < 3.
                if (mPath.size()<mSelectPath.size()){
                    ToastUtils.showLong("图片上传中，请稍候");
                    return;
                }
                userReleaseRecruit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request code or a missing intent leaves the current
        // selection and uploads untouched.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
            // Both lists are cleared so the new selection fully replaces the old one, and the
            // upload count restarts at zero.
            mPath.clear();
            mSelectPath.clear();
            mSelectPath.addAll(resultList);
            for (int i = 0; i < mSelectPath.size(); i++) {
                File file = new File(mSelectPath.get(i).toString());
                try {
                    // The URL-encoded file name is passed as the upload name. If the encoding
                    // throws, that image is not uploaded, so mPath stays shorter than mSelectPath
                    // and send keeps waiting.
                    mUpLoadPresenter.upload2Ali(URLEncoder.encode(file.getName(), "UTF-8"),
                            mSelectPath.get(i).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fetches the salary ranges from the server on every tap and builds a new single-column picker
     * from them.
     */
    public void getSalary(){
        RequestParams params = new RequestParams();
        // Authorization
        String token = SPUtils.getInstance("share_data").getString("token","");
        params.addHeader("token", token);
        params.addHeader("platform", "Android");
        HttpRequest.get(ServerConfig.url("http://203.0.113.10/industrial_engineering_api/user/getSalary"), params, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }

            @Override
            public void onResponse(Response response, String s, Headers headers) {
                super.onResponse(response, s, headers);

                try {
                    final SalaryBean bean = new Gson().fromJson(s, SalaryBean.class);
                    // Code 200 means the list is usable. Any other code shows the server's message
                    // instead of the picker.
                    if (bean.getCode() == 200) {
                        salaries.clear();
                        for (int i = 0; i < bean.getData().size(); i++) {
                            // Each label is built as "start" + "k-" + "end" + "k", so a range from
                            // 5 to 10 reads "5k-10k".
                            salaries.add(bean.getData().get(i).getStart() +"k"+"-"+ bean.getData().get(i).getEnd()+"k");
                        }
                        pvNoLinkOptions = new OptionsPickerBuilder(PubJobRecruitActivity.this, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                tv_salary.setText(salaries.get(options1));
                                // options1 indexes both salaries and bean.getData(), because the
                                // labels were added in list order.
                                salary = bean.getData().get(options1).getId();
                            }
                        }).setDividerColor(Color.RED).build();
                        // Only the first column is filled, so just options1 carries a choice.
                        pvNoLinkOptions.setNPicker(salaries, null, null);
                        pvNoLinkOptions.show();
                    } else {
                        ToastUtils.showLong(bean.getMsg());
                    }

                } catch (Exception e) {
                    // A body that cannot be parsed into SalaryBean is logged and also shown to the
                    // user as a toast.
                    Log.e("返回", "Exception=" + e.toString());
                    ToastUtils.showLong("Exception=" + e.toString());
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }

    /**
     * Remote paths of the finished uploads for the current selection, in the order they arrived.
     * They are joined into the "url" field when sending.
     */
    private ArrayList<String> mPath = new ArrayList<>();

    @Override
    public void OnUpSuccess(DataResponse response) {
        // The presenter's response is kept as a FileBean.
        fileBean = (FileBean) response;
    }

    @Override
    public void OnUpFailed(String error) {
        ToastUtils.showLong(error);
    }

    @Override
    public void onAliSuccess(String path) {
        // 只收本次所选图片的地址，且只收一次：重新选图后，上一次选图的上传可能才返回
        if (AliyunOSSUtils.uploadedFrom(mSelectPath, path) && !mPath.contains(path)) {
            mPath.add(path);
        }
    }

    @Override
    public void onAliThumbSuccess(String path) {

    }

    /**
     * Builds the post body from the form, the chosen region, the salary id and the uploaded image
     * paths, then sends it with the stored token.
     */
    public void userReleaseRecruit(){
        RequestParams params = new RequestParams();
        // Authorization
        String token = SPUtils.getInstance("share_data").getString("token","");
        params.addHeader("token", token);
        params.addHeader("platform", "Android");
        JSONObject object=new JSONObject();
        object.put("area",coonArea);
        // category 5, points 0 and type 0 are fixed values sent with every post.
        object.put("category",5);
        object.put("city",coonCity);
        object.put("company",company.getText().toString());
        object.put("describes",etq.getText().toString());
        object.put("phone",phone.getText().toString());
        object.put("points",0);
        object.put("position",position.getText().toString());
        object.put("province",coonProe);
        object.put("salary",salary);
        object.put("type",0);
        // Joins the paths with commas, so [a, b, c] becomes "a,b,c". A single path has no comma.
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<mPath.size();i++){
            if (i==0){
                sb=new StringBuilder(mPath.get(i).toString());
            }else {
                sb.append(",");
                sb.append(mPath.get(i).toString());
            }
        }
        object.put("url", sb.toString());
        object.put("wechat",wechat.getText().toString());
        Log.e("json",object.toJSONString());
        // The body goes out as JSON, and the Content-Type header is set to match it.
        params.applicationJson(object);
        params.addHeader("Content-Type", "application/json");
        HttpRequest.post(ServerConfig.url("http://203.0.113.10/industrial_engineering_api/user/auth/userReleaseRecruit"), params, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }

            @Override
            public void onResponse(Response response, String s, Headers headers) {
                super.onResponse(response, s, headers);

                try {
                    Log.e("返回", "response=" + s);
                    DataResponse bean = new Gson().fromJson(s, DataResponse.class);
                    // Only code 200 closes the screen. Any other code, or a body that fails to
                    // parse, leaves the form open with its input.
                    if (bean.code == 200) {
                        ToastUtils.showLong("发布成功");
                        finish();
                    }

                } catch (Exception e) {
                    Log.e("返回", "Exception=" + e.toString());
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }
}
