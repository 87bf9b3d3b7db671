/*
 * Posts a question with a title, a description and up to three pictures. Pictures chosen in the
 * selector come back in onActivityResult, which starts one upload per file. onAliSuccess collects
 * the resulting links in mPath, and OnUpFailed lowers the expected count held in mSelectPath.
 * tv_send waits until mPath has caught up with mSelectPath, then submits a PubQuestionBean through
 * PubPresenter, and OnActSuccess closes the screen.
 */
package com.brivatia.industry.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.PubQuestionBean;
import com.brivatia.industry.presenter.PubPresenter;
import com.brivatia.industry.presenter.UpLoadPresenter;
import com.brivatia.industry.util.AssistUtil;
import com.brivatia.industry.view.ActivityView;
import com.brivatia.industry.view.IUpFileView;
import com.brivatia.industry.widgets.GlideLoader;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;

import java.util.ArrayList;

/**
 * 提问：标题、详细描述和至多三张图片（先上传，再随问题一起提交）。
 */
public class PubQuestionActivity extends BaseActivity implements ActivityView, IUpFileView {
    @BindView(R.id.ed_title)
    EditText ed_title;
    @BindView(R.id.ed_desc)
    EditText ed_desc;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    /**
     * mSelectPath is both the selector's preselected list and the number of uploads expected.
     * mPath collects the links that have come back.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private ArrayList<String> mPath = new ArrayList<>();
    private PubPresenter mPresenter;
    private UpLoadPresenter mUpLoadPresenter;
    /**
     * Request code matched in onActivityResult to recognise the selector's result.
     */
    public static final int REQUEST_CODE1 = 102;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pub_question;
    }

    @Override
    protected void initVariables() {
        mPresenter = new PubPresenter(this, this);
        mUpLoadPresenter = new UpLoadPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("我要提问");
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.addpic, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addpic:
                // Only the camera permission is checked. When it is missing, both camera and
                // storage are requested with code 1 and the selector is not opened on this tap, so
                // it opens on a later tap once the permission is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    // At most three images, previewed in llContainer, with a camera entry.
                    // mSelectPath is passed so earlier picks stay selected.
                    ImageConfig config = new ImageConfig.Builder(new GlideLoader())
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
                    ImageSelector.open(mContext, config);
                }
                break;
            case R.id.tv_send:
                // Title and description are trimmed, so whitespace alone is rejected.
                if (TextUtils.isEmpty(ed_title.getText().toString().trim())) {
                    ToastUtils.showLong("请输入问题标题");
                    return;
                }
                if (TextUtils.isEmpty(ed_desc.getText().toString().trim())) {
                    ToastUtils.showLong("请输入问题描述");
                    return;
                }
                // Three pictures picked with two links back gives 2 < 3, so sending waits. With no
                // pictures both sizes are 0, and the question goes without images.
                if (mPath.size() < mSelectPath.size()) {
                    ToastUtils.showLong("图片上传中，请稍候");
                    return;
                }
                PubQuestionBean bean = new PubQuestionBean();
                // The title goes into describe and the description into describesDetail.
                bean.setDescribe(ed_title.getText().toString().trim());
                bean.setDescribesDetail(ed_desc.getText().toString().trim());
                bean.setUrl(AssistUtil.listToString(mPath));
                mPresenter.pubQuestion(bean);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE1 && resultCode == RESULT_OK && data != null) {
            // A new pick replaces the previous one: both lists are reset before the new uploads
            // start.
            mSelectPath.clear();
            mSelectPath.addAll(data.getStringArrayListExtra("select_result"));
            mPath.clear();
            for (int i = 0; i < mSelectPath.size(); i++) {
                // Names combine the current time with the index, so files in one batch get
                // distinct names even within the same millisecond, ending _0.jpg, _1.jpg, _2.jpg.
                mUpLoadPresenter.upload2Ali("android_IMG_" + System.currentTimeMillis() + "_" + i + ".jpg", mSelectPath.get(i));
            }
        }
    }

    @Override
    public void OnActSuccess(DataResponse data) {
        // No response code is checked here; any response delivered to this callback is shown as
        // success and closes the screen.
        ToastUtils.showLong("提问成功");
        finish();
    }

    @Override
    public void OnActFailed(String failed) {
        ToastUtils.showLong(failed);
    }

    @Override
    public void OnFileNameSuccess(DataResponse data) {

    }

    @Override
    public void onAliThumbSuccess(String response) {

    }

    @Override
    public void onAliSuccess(String response) {
        // Each returned link raises mPath's size toward mSelectPath's, which is what tv_send waits
        // for.
        mPath.add(response);
    }

    @Override
    public void OnUpSuccess(DataResponse response) {

    }

    @Override
    public void OnUpFailed(String msg) {
        // Each failure shrinks the expected count by one, so tv_send can proceed once the
        // remaining uploads are back. With three picked, one failed and two links returned, 2 is
        // not less than 2, so sending is allowed.
        mSelectPath.remove(mSelectPath.size() - 1);
        ToastUtils.showLong(msg);
    }
}
