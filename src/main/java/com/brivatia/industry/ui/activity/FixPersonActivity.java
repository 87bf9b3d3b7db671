/*
 * Lets the user edit a profile: initViews prefills every field from the default SPUtils store, and
 * the user changes them through text inputs, a one-column sex picker, a year-month-day picker and
 * an address popup. A picked avatar is previewed at once and uploaded through
 * UpLoadPresenter.upload2Ali, and each URL passed to onAliSuccess is collected in mPath. The save
 * button builds a PInfoBean1 from the views plus the province, city and area fields, and sends it
 * through PInfoPresenter.updatePInfo. On success a "pinfo" string is posted on the default
 * EventBus.
 */
package com.brivatia.industry.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.FileBean;
import com.brivatia.industry.bean.PInfoBean1;
import com.brivatia.industry.presenter.PInfoPresenter;
import com.brivatia.industry.presenter.UpLoadPresenter;
import com.brivatia.industry.view.IPInfoView;
import com.brivatia.industry.view.IUpFileView;
import com.brivatia.industry.widgets.GlideLoader;
import com.brivatia.industry.widgets.morewindow.AddressPopup;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class FixPersonActivity extends BaseActivity implements IUpFileView, IPInfoView {

    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.sexy)
    TextView sexy;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.birth)
    TextView birth;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ed_mail)
    EditText ed_mail;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.ed_position)
    EditText ed_position;
    @BindView(R.id.ed_company)
    EditText ed_company;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    private TimePickerView pvBirthPicker;
    private OptionsPickerView pvNoLinkOptions;
    /**
     * Options for the sex picker; the index it reports is looked up in this list, so the order
     * here is the order shown.
     */
    private ArrayList<String> sex = new ArrayList<>();
    public static final int REQUEST_CODE = 101;
    /**
     * Local paths from the last image selection, filled in onActivityResult.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private ImageConfig mImageConfig;
    /**
     * Holds the last OnUpSuccess response cast to FileBean; the cast throws ClassCastException for
     * any other DataResponse type.
     */
    FileBean mfileBean;
    UpLoadPresenter mUpLoadPresenter;
    PInfoPresenter mInfoPresenter;
    /**
     * Kept apart from tv_area, which only shows the three joined; set from preferences in
     * initViews and from the address popup, then copied into the save bean.
     */
    String province,city,area;
    @Override
    protected void initVariables() {
        // sex is filled before initNoLinkOptionsPicker hands the list to setNPicker, so the picker
        // opens with both entries.
        sex.add("男");
        sex.add("女");
        initBirthPicker();
        initNoLinkOptionsPicker();
        // Both presenters get this activity as their view, so their results come back through the
        // IUpFileView and IPInfoView callbacks at the end of the class.
        mUpLoadPresenter = new UpLoadPresenter(this);
        mInfoPresenter=new PInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fix_person;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("个人资料");
        addRightBt("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                // Name is the only required field: an empty one shows a toast and nothing is sent.
                // A name of only spaces has a length above zero and passes.
                if(name.getText().toString().length()==0){
                    ToastUtils.showShort("请输入用户名");
                    return;
                }

                PInfoBean1 bean =new PInfoBean1();
                bean.setBirthDate(birth.getText().toString());
                bean.setName(name.getText().toString());
                bean.setSex(sexy.getText().toString());
                bean.setMail(ed_mail.getText().toString());
                bean.setPosition(ed_position.getText().toString());
                bean.setCompany(ed_company.getText().toString());
                // These come from the fields, not from tv_area, because tv_area holds only the
                // joined text and cannot be split back.
                bean.setArea(area);
                bean.setProvince(province);
                bean.setCity(city);
                // mPath gains entries only when an upload finishes in onAliSuccess. If the user
                // saves before that, or never picked an image, imageUrl is left unset in the bean.
                if(mPath.size()>0){
                    bean.setImageUrl(mPath.get(0));
                }
                mInfoPresenter.updatePInfo(bean);
            }
        });

        // Missing keys read as an empty string in SPUtils, so a first visit shows blank fields
        // rather than null.
        Glide.with(BaseApplication.getContext()).load(SPUtils.getInstance().getString("head")).into(head);
        name.setText(   SPUtils.getInstance().getString("name"));
        sexy.setText(   SPUtils.getInstance().getString("sex"));
        birth.setText(  SPUtils.getInstance().getString("birth"));
        area = (  SPUtils.getInstance().getString("area"));
        city = (  SPUtils.getInstance().getString("city"));
        province = (  SPUtils.getInstance().getString("province"));
        tv_phone.setText(  SPUtils.getInstance().getString("phone"));
        ed_mail.setText(  SPUtils.getInstance().getString("mail"));
        // Joined with no separator: province "A", city "B" and area "C" show as "ABC".
        tv_area.setText(province+city+area);

        ed_position.setText(  SPUtils.getInstance().getString("position"));
        ed_company.setText(  SPUtils.getInstance().getString("company"));
    }

    @Override
    protected void loadData() {

    }
    /**
     * Single-column picker. options1 is the index into sex; option2 and options3 carry nothing,
     * because setNPicker receives null for those columns.
     */
    private void initNoLinkOptionsPicker() {// 不联动的多级选项
        pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                //返回的分别是三个级别的选中位置
                sexy.setText( sex.get(options1));
            }
        }).setDividerColor(Color.RED).build();
        pvNoLinkOptions.setNPicker(sex, null, null);
    }
    private void initBirthPicker() {
        // The picker opens on today's date unless the user scrolls.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at zero, so this range runs from 23 February 1900 to 28 March
        // 2048.
        startDate.set(1900, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2048, 2, 28);
        pvBirthPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birth.setText(getTime(date));
            }
        })
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.picker_view_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {//取消
                                pvBirthPicker.dismiss();
                            }
                        });
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {//确定
                                // returnData fires onTimeSelect, which writes the date into birth,
                                // so it must run before dismiss.
                                pvBirthPicker.returnData();
                                pvBirthPicker.dismiss();
                            }
                        });

                    }
                }).setType(new boolean[]{true, true, true, false, false, false})//显示类型
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }
    /**
     * Formats with the default locale, so 5 March 1990 becomes "1990-03-05", the same form that is
     * shown and sent on save.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    /**
     * Clicks on the views listed here arrive through FixPersonActivity_ViewBinding's debouncing
     * listeners. ll1 is bound but has no case, so its clicks do nothing.
     */
    @OnClick({R.id.head, R.id.ll1, R.id.ll2, R.id.ll3,R.id.ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.head:
                // The selector opens only when all three permissions are held. Otherwise they are
                // requested with code 0, and onPermissionsGranted opens the same selector once
                // they are granted.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    // Single choice with the camera enabled; REQUEST_CODE routes the result to
                    // onActivityResult.
                    mImageConfig = new ImageConfig.Builder(
                            // GlideLoader 可用自己用的缓存库
                            new GlideLoader())
                            // 如果在 4.4 以上，则修改状态栏颜色 （默认黑色）
                            .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                            // 标题的背景颜色 （默认黑色）
                            .titleBgColor(getResources().getColor(R.color.titleBlue))
                            // 提交按钮字体的颜色  （默认白色）
                            .titleSubmitTextColor(getResources().getColor(R.color.white))
                            // 标题颜色 （默认白色）
                            .titleTextColor(getResources().getColor(R.color.white))
                            // 开启单选   （默认为多选）
                            .singleSelect()
                            // 开启拍照功能 （默认关闭）
                            .showCamera()
                            //请求码
                            .requestCode(REQUEST_CODE)
                            .build();

                    ImageSelector.open(this, mImageConfig);   // 开启图片选择器
                } else {
                    EasyPermissions.requestPermissions(
                            this,
                            "请允许必要的权限申请,否则app无法正常运行",
                            0,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA);
                }

                break;
            case R.id.ll2:
                pvNoLinkOptions.show();//弹出条件选择器
                break;
            case R.id.ll3:
                pvBirthPicker.show();//弹出时间选择器
                break;
            case R.id.ll_address:
                // A new popup is built on each click. Its confirm callback updates the three
                // fields and the label together, so the save bean and the shown text stay in step.
                AddressPopup addressPopup = new AddressPopup(this);
                addressPopup.setData();
                addressPopup.setOnConfirm(new AddressPopup.OnConfirm() {
                    @Override
                    public void confirm(String province, String city, String area) {
                        // Qualified with the activity because the callback's parameters have the
                        // same names and would otherwise shadow the fields.
                        FixPersonActivity.this.province=province;
                        FixPersonActivity.this.city=city;
                        FixPersonActivity.this.area=area;
                        tv_area.setText(FixPersonActivity.this.province+FixPersonActivity.this.city+FixPersonActivity.this.area);
                    }
                });
                // Anchored to the clicked row but placed at the bottom of the window.
                addressPopup.showAtLocation(view,Gravity.BOTTOM,0,0);
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        mImageConfig = new ImageConfig.Builder(
                // GlideLoader 可用自己用的缓存库
                new GlideLoader())
                // 如果在 4.4 以上，则修改状态栏颜色 （默认黑色）
                .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                // 标题的背景颜色 （默认黑色）
                .titleBgColor(getResources().getColor(R.color.titleBlue))
                // 提交按钮字体的颜色  （默认白色）
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                // 标题颜色 （默认白色）
                .titleTextColor(getResources().getColor(R.color.white))
                // 开启单选   （默认为多选）
                .singleSelect()
                // 开启拍照功能 （默认关闭）
                .showCamera()
                //请求码
                .requestCode(REQUEST_CODE)
                .build();

        ImageSelector.open(this, mImageConfig);   // 开启图片选择器
    }

    /**
     * Remote URLs of uploaded avatars, in the order onAliSuccess reports them; the save button
     * reads only the first.
     */
    private ArrayList<String> mPath = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection or another request code leaves the avatar and mPath unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> pathList = data.getStringArrayListExtra("select_result");
                // mPath is cleared so a URL from an earlier pick is not saved alongside the new
                // image.
                mPath.clear();
                mSelectPath.clear();
                mSelectPath.addAll(pathList);
                // Previews the local file before any upload finishes; get(0) throws if the result
                // list is empty.
                Glide.with(BaseApplication.getContext()).load( mSelectPath.get(0)).into(head);
                // Every returned path is uploaded, even though singleSelect usually yields one.
                for (int i=0;i<mSelectPath.size();i++){
                    File file = new File(mSelectPath.get(i));
                    try {
                        // The file name is URL-encoded in UTF-8, so "my photo.jpg" becomes
                        // "my+photo.jpg". Any failure here or in upload2Ali is only logged, and
                        // the loop moves on to the next file.
                        String fileName= URLEncoder.encode(file.getName(), "UTF-8");
                        mUpLoadPresenter.upload2Ali(fileName,mSelectPath.get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    @Override
    public void OnUpSuccess(DataResponse dataResponse) {
        mfileBean = (FileBean) dataResponse;
    }

    @Override
    public void OnUpFailed(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onAliSuccess(String url) {
        // Appended, not replaced; it is cleared only when a new image is picked.
        mPath.add(url);
    }

    @Override
    public void onAliThumbSuccess(String url) {

    }

    @Override
    public void OnSuccess(DataResponse dataResponse) {
        // Subscribers listening for the "pinfo" string can react to the saved profile; this
        // activity stays open and does not write the preferences itself.
        EventBus.getDefault().post("pinfo");
        ToastUtils.showShort("保存成功");
    }

    @Override
    public void OnFailed(String msg) {
        ToastUtils.showShort(msg);
    }
}
