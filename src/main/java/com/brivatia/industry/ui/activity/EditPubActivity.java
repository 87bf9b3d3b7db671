/*
 * Edits one of the user's posts: the text goes in ed_desc, and the current image URLs, split from
 * the post's url, go in mPath and are drawn as 72dp thumbnails. Picking new images clears mPath
 * and uploads each file through UpLoadPresenter; each URL reported to onAliSuccess is appended and
 * the thumbnails are redrawn. Saving sends id, text and the joined mPath through PubPresenter, and
 * success finishes the screen.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.EditPubBean;
import com.brivatia.industry.bean.MyPubBean;
import com.brivatia.industry.presenter.PubPresenter;
import com.brivatia.industry.presenter.UpLoadPresenter;
import com.brivatia.industry.util.AssistUtil;
import com.brivatia.industry.util.DpUtil;
import com.brivatia.industry.util.ImgLoader;
import com.brivatia.industry.view.ActivityView;
import com.brivatia.industry.view.IUpFileView;
import com.brivatia.industry.widgets.GlideLoader;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑我的发布（extra "pub"）：文字和图片。新选的图片上传后替换原来的图片，保存后发出 "edit"，列表随之重新读取。
 */
public class EditPubActivity extends BaseActivity implements ActivityView, IUpFileView {
    /**
     * Tells the image picker's result apart in onActivityResult.
     */
    public static final int REQUEST_CODE = 103;

    @BindView(R.id.ed_desc)
    EditText ed_desc;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    MyPubBean.DataBean mPub;
    PubPresenter mPubPresenter;
    UpLoadPresenter mUpLoadPresenter;
    /** 图片的地址：原来的，或新选并已上传的 */
    private ArrayList<String> mPath = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_pub;
    }

    @Override
    protected void initVariables() {
        // initViews dereferences mPub at once, so the "pub" extra is required.
        mPub = (MyPubBean.DataBean) getIntent().getSerializableExtra("pub");
        mPubPresenter = new PubPresenter(this, this);
        mUpLoadPresenter = new UpLoadPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("编辑发布");
        ed_desc.setText(mPub.getDescribes());
        // An empty or null url leaves mPath empty; split on an empty string would otherwise add
        // one blank entry.
        if (!TextUtils.isEmpty(mPub.getUrl())) {
            mPath.addAll(Arrays.asList(mPub.getUrl().split(",")));
        }
        showImages();
    }

    @Override
    protected void loadData() {
    }

    private void showImages() {
        // Rebuilt from scratch on each call, so the thumbnails match mPath in order.
        llContainer.removeAllViews();
        for (String url : mPath) {
            ImageView image = new ImageView(this);
            llContainer.addView(image, new LinearLayout.LayoutParams(DpUtil.dp2px(this, 72), DpUtil.dp2px(this, 72)));
            ImgLoader.display(this, url, image);
        }
    }

    @OnClick({R.id.addpic, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addpic:
                // Up to three images per pick, returned under REQUEST_CODE.
                ImageSelector.open(this, new ImageConfig.Builder(new GlideLoader())
                        .mutiSelect()
                        .mutiSelectMaxSize(3)
                        .requestCode(REQUEST_CODE)
                        .build());
                break;
            case R.id.tv_send:
                // Only an empty box is rejected; text of spaces alone passes and is saved.
                if (TextUtils.isEmpty(ed_desc.getText().toString())) {
                    ToastUtils.showShort("请输入内容");
                    return;
                }
                EditPubBean bean = new EditPubBean();
                bean.setId(mPub.getId());
                bean.setDescribes(ed_desc.getText().toString());
                // initViews splits the stored url on commas, so this joined form has to stay
                // comma-separated for the next edit to show the images again.
                bean.setUrl(AssistUtil.listToString(mPath));
                mPubPresenter.EditMyPub(bean);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker leaves mPath untouched, so the current images stay.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            // Clearing before uploading makes new picks replace the list rather than extend it;
            // the old thumbnails stay on screen until the first upload reports back, since only
            // onAliSuccess redraws.
            mPath.clear();
            for (String path : paths) {
                // Each file gets a name built from the current time in milliseconds.
                mUpLoadPresenter.upload2Ali("android_IMG_" + System.currentTimeMillis() + ".jpg", path);
            }
        }
    }

    @Override
    public void onAliSuccess(String url) {
        // URLs arrive in upload completion order, not pick order, and mPath holds only the uploads
        // that have reported success so far.
        mPath.add(url);
        showImages();
    }

    @Override
    public void onAliThumbSuccess(String url) {
    }

    @Override
    public void OnUpSuccess(DataResponse response) {
    }

    @Override
    public void OnUpFailed(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void OnActSuccess(DataResponse data) {
        EventBus.getDefault().post("edit");
        ToastUtils.showShort("修改成功");
        finish();
    }

    @Override
    public void OnActFailed(String failed) {
        ToastUtils.showShort(failed);
    }

    @Override
    public void OnFileNameSuccess(DataResponse data) {
    }
}
