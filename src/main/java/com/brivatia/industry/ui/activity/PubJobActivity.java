/*
 * Publishes a job-seeking post made of a description and up to three pictures. Pictures picked in
 * the selector return their local paths to onActivityResult, which starts one upload per file.
 * Each uploaded link arrives in onAliSuccess and is collected in mPath. Confirm checks the
 * description and that at least one link has arrived, then sends a PubJobBean through
 * PubPresenter, and OnActSuccess closes the screen when the server answers 200.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.PubJobBean;
import com.brivatia.industry.presenter.PubPresenter;
import com.brivatia.industry.presenter.UpLoadPresenter;
import com.brivatia.industry.util.AssistUtil;
import com.brivatia.industry.view.ActivityView;
import com.brivatia.industry.view.IUpFileView;
import com.brivatia.industry.widgets.GlideLoader;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 发布求职（JobPubActivity 传入 type 1）：求职描述和图片，经 pubJob 发布。
 */
public class PubJobActivity extends BaseActivity implements ActivityView, IUpFileView {
    /**
     * Request code that ties the selector's result back to onActivityResult.
     */
    public static final int REQUEST_CODE = 123;
    @BindView(R.id.etq)
    EditText etq;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    PubPresenter mPubPresenter;
    UpLoadPresenter mUpLoadPresenter;
    /**
     * Post type from the intent, 1 when absent, copied into the bean on confirm.
     */
    int type;
    private ImageConfig mImageConfig;
    /**
     * mSelectPath holds the local paths chosen in the selector and is passed back to it so earlier
     * picks stay selected. mPath holds the uploaded links in the order onAliSuccess delivers them.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private ArrayList<String> mPath = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pub_job;
    }

    @Override
    protected void initVariables() {
        type = getIntent().getIntExtra("type", 1);
        mPubPresenter = new PubPresenter(this, this);
        mUpLoadPresenter = new UpLoadPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("发布求职");
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.addpic, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addpic:
                // The config is rebuilt on each tap so it carries the current mSelectPath. It
                // allows at most three images, previewed in llContainer, with a camera option.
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
                        .requestCode(REQUEST_CODE)
                        .build();
                ImageSelector.open(this, mImageConfig);
                break;
            case R.id.confirm:
                // The text is not trimmed, so whitespace-only input passes this check.
                if (etq.getText().toString().length() == 0) {
                    ToastUtils.showShort("请编辑相关描述");
                    break;
                }
                // the job seekers' list shows the first picture of every post
                if (mPath.size() <= 0) {
                    ToastUtils.showShort("请至少上传一张图片");
                    break;
                }
                // Category 5 and 0 points are fixed for this screen, and the links are joined into
                // one string by AssistUtil.listToString.
                PubJobBean pubJobBean = new PubJobBean();
                pubJobBean.setCategory(5);
                pubJobBean.setDescribes(etq.getText().toString());
                pubJobBean.setUrl(AssistUtil.listToString(mPath));
                pubJobBean.setType(type);
                pubJobBean.setPoints(0);
                mPubPresenter.pubJob(pubJobBean);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // select_result is the selector's list of chosen local paths.
            ArrayList<String> path = data.getStringArrayListExtra("select_result");
            // A new selection replaces the old one: both lists are cleared before the new uploads
            // start.
            mPath.clear();
            mSelectPath.clear();
            mSelectPath.addAll(path);
            for (int i = 0; i < mSelectPath.size(); i++) {
                File file = new File(mSelectPath.get(i));
                try {
                    // The upload name is the file's own name, URL-encoded, so "photo 1.jpg"
                    // becomes "photo+1.jpg". Every Java platform supports UTF-8, so the catch
                    // exists only to satisfy the checked exception.
                    mUpLoadPresenter.upload2Ali(URLEncoder.encode(file.getName(), "UTF-8"), mSelectPath.get(i));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void OnActSuccess(DataResponse dataResponse) {
        // Server-side rejections also arrive here. Only code 200 counts as published; otherwise
        // the server's msg is shown and the form stays open.
        if (dataResponse.code == 200) {
            ToastUtils.showShort("发布成功");
            finish();
        } else {
            ToastUtils.showShort(dataResponse.msg);
        }
    }

    @Override
    public void OnActFailed(String err) {
        ToastUtils.showShort(err);
    }

    @Override
    public void OnFileNameSuccess(DataResponse dataResponse) {

    }

    @Override
    public void OnUpSuccess(DataResponse dataResponse) {

    }

    @Override
    public void OnUpFailed(String err) {
        // A failed upload only shows the error. That file's link never reaches mPath, so confirm
        // can still go ahead once another link is present.
        ToastUtils.showShort(err);
    }

    @Override
    public void onAliSuccess(String link) {
        // Appended in the order the callbacks arrive.
        mPath.add(link);
    }

    @Override
    public void onAliThumbSuccess(String link) {

    }
}
