/*
 * Collects a feedback report and posts it as JSON: a problem type picked from a two-item wheel, a
 * required description and up to three photos. Photos are uploaded one by one as soon as the
 * picker returns, and each upload success appends a remote path to mPath. Sending is refused until
 * mPath has caught up with mSelectPath. The send button then posts either those joined paths or no
 * images field at all, and the screen closes when the server answers with code 200.
 */
package com.brivatia.industry.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.brivatia.industry.presenter.UpLoadPresenter;
import com.brivatia.industry.util.AssistUtil;
import com.brivatia.industry.view.IUpFileView;
import com.brivatia.industry.widgets.GlideLoader;
import com.google.gson.Gson;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Headers;

// 意见反馈

public class FeedbackActivity extends BaseActivity implements IUpFileView {
    @BindView(R.id.ed_desc)
    EditText ed_desc;
    @BindView(R.id.tv_problemType)
    TextView tv_problemType;
    /**
     * Single-column wheel picker over problemTypes, built once in initViews.
     */
    private OptionsPickerView pvNoLinkOptions;
    @BindView(R.id.addpic)
    ImageView addpic;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    ImageConfig mImageConfig;
    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
    /**
     * Stays 0 until the user picks from the wheel, which is how the send check detects that no
     * type was chosen.
     */
    int problemType = 0;//反馈类型  1功能异常  2其他问题
    private ArrayList<String> problemTypes = new ArrayList<>();
    /**
     * Local paths returned by the picker; replaced, not appended to, on every successful pick.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Remote paths from upload callbacks of the current batch, in callback order; its size
     * compared with mSelectPath tells whether uploads are still running.
     */
    private ArrayList<String> mPath = new ArrayList<>();
    /**
     * Changes on each pick, so onAliSuccess drops callbacks whose path lacks it.
     */
    private String mPick = "";//本次选图上传的文件名前缀
    private UpLoadPresenter mUpLoadPresenter;
    public static final int REQUEST_CODE1 = 102;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initVariables() {
        // The index order here maps to the type codes: position 0 becomes 1 and position 1 becomes
        // 2.
        problemTypes.add("功能异常");
        problemTypes.add("其他问题");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("意见反馈");
        mUpLoadPresenter = new UpLoadPresenter(this);
        /*条件选择器设置*/
        pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_problemType.setText(problemTypes.get(options1));
                // Worked example: picking the second entry gives options1 = 1, so problemType = 2.
                problemType = options1 + 1;//数据集合从0开始
            }
        }).setDividerColor(Color.RED).build();
        // Only the first level is filled; the other two are null, giving a single column.
        pvNoLinkOptions.setNPicker(problemTypes, null, null);
    }

    @OnClick({R.id.tv_send, R.id.tv_problemType, R.id.addpic})
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_problemType:
                pvNoLinkOptions.show();
                break;
            case R.id.addpic:
                requestPermission();
                break;
            case R.id.tv_send:
                // The checks run in order (type, then description, then pending uploads), so the
                // user is told about the first missing item only.
                if (problemType == 0) {
                    ToastUtils.showLong("请选择问题类型");
                    return;
                }
                if (TextUtils.isEmpty(ed_desc.getText().toString())) {
                    ToastUtils.showLong("问题描述不能为空");
                    return;
                }
                // Example: three photos picked and two callbacks arrived gives 2 < 3, so the post
                // waits. Within this class only onAliSuccess adds to mPath.
                if (mPath.size() < mSelectPath.size()) {
                    ToastUtils.showLong("图片上传中，请稍候");
                    return;
                }
                // With photos, the uploaded paths are sent; with none, an empty string makes
                // addFeedback omit the images key.
                if (mSelectPath.size() > 0) {
                    Uploadbycode();
                } else {
                    addFeedback("");
                }
                break;
        }
    }

    /**
     * All three are requested together when the camera check fails, although only the camera
     * permission is checked.
     */
    public static final String[] CAMERA_STORAGE = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /*权限设定*/
    private void requestPermission() {
        // Only the camera grant is tested; when it is missing, this tap just raises the request
        // and does not open the picker.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, CAMERA_STORAGE, 1);
        } else {
            // The picker allows at most three images, shows a camera entry and is handed the
            // current selection list. Its result returns to onActivityResult under REQUEST_CODE1.
            mImageConfig = new ImageConfig.Builder(new GlideLoader())
                    .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                    .titleBgColor(getResources().getColor(R.color.titleBlue))
                    .titleSubmitTextColor(getResources().getColor(R.color.white))
                    .titleTextColor(getResources().getColor(R.color.white))
                    .mutiSelect()
                    .mutiSelectMaxSize(3)
                    .setContainer(llContainer, 3, true)
                    .pathList(mSelectPath)
                    .filePath("/temp")
                    .showCamera()
                    .requestCode(REQUEST_CODE1)
                    .build();
            ImageSelector.open(mContext, mImageConfig);
        }

    }

    /*带已上传图片提交*/
    public void Uploadbycode() {
        // Relies on the send check having confirmed that every selected photo already has a remote
        // path in mPath.
        addFeedback(AssistUtil.listToString(mPath));
    }

    /*意见反馈*/
    public void addFeedback(String images) {
        JSONObject jsonObject = new JSONObject();
        RequestParams params = new RequestParams();
        // The token comes from the "share_data" preferences; an absent token is sent as an empty
        // string.
        params.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
        params.addHeader("platform", "android");
        params.addHeader("Content-Type", "application/json");
        jsonObject.put("desc", ed_desc.getText().toString());
        jsonObject.put("problemType", problemType);
        // The images key is left out entirely rather than sent empty.
        if (!TextUtils.isEmpty(images)) {
            jsonObject.put("images", images);
        }
        params.applicationJson(jsonObject);
        HttpRequest.post(ServerConfig.url("http://203.0.113.10/industrial_engineering_api/user/addFeedback"), params, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(String response, Headers headers) {
                super.onResponse(response, headers);
                DataResponse dataResponse;
                // Any parse or field error, including a null result from Gson, falls to the catch
                // and shows the generic server error.
                try {
                    Gson gson = new Gson();
                    dataResponse = gson.fromJson(response, DataResponse.class);
                    // Only code 200 counts as success and closes the screen; otherwise the
                    // server's msg is shown and the form stays open.
                    if (dataResponse.code == 200) {
                        ToastUtils.showLong("提交成功");
                        finish();
                    } else {
                        ToastUtils.showLong(dataResponse.msg);
                    }
                } catch (Exception e) {
                    ToastUtils.showLong("服务器错误");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On a network-level failure the form contents are kept, so the user can tap send
                // again.
                ToastUtils.showLong("服务器错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    public void onAliThumbSuccess(String path) {

    }

    @Override
    public void onAliSuccess(String path) {
        // Drops results whose path lacks the current prefix, such as late callbacks from an
        // earlier pick.
        if (path.contains(mPick)) {
            mPath.add(path);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void OnUpSuccess(DataResponse entity) {

    }

    @Override
    public void OnUpFailed(String errow) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves the previous selection and uploads untouched.
        if (requestCode == REQUEST_CODE1 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> selectedPhotos = data.getStringArrayListExtra("select_result");
            mSelectPath.clear();
            mSelectPath.addAll(selectedPhotos);
            // Both lists and the prefix reset together, so the size check in onClick compares this
            // batch only.
            mPath.clear();
            // Example names for two photos: the prefix followed by 0.jpg and 1.jpg, e.g.
            // "android_IMG_<millis>_0.jpg".
            mPick = "android_IMG_" + System.currentTimeMillis() + "_";
            // Uploads start here, before the user taps send, one per selected path.
            for (int z = 0; z < mSelectPath.size(); z++) {
                mUpLoadPresenter.upload2Ali(
                        mPick + z + ".jpg", mSelectPath.get(z));
            }
        }
    }
}
