/*
 * Lets the user rate and review a course, optionally attaching up to three pictures. The course
 * id, cover image and title arrive as intent extras, and the rating bar keeps the star count. The
 * picker result starts one upload per picture through the upload presenter. The upload callbacks
 * fill a list of picture addresses and reopen the csave gate once each remaining picked picture
 * has one. Only while that gate is open does the confirm button check the input and hand a review
 * object to the comment presenter, and a reported success closes the screen.
 */
package com.brivatia.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.CommentCourse;
import com.brivatia.industry.bean.FileBean;
import com.brivatia.industry.presenter.CommentPresenter;
import com.brivatia.industry.presenter.UpLoadPresenter;
import com.brivatia.industry.util.AssistUtil;
import com.brivatia.industry.view.IPInfoView;
import com.brivatia.industry.view.IUpFileView;
import com.brivatia.industry.widgets.GlideLoader;
import com.hedgehog.ratingbar.RatingBar;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements the view interfaces passed to both presenters, whose results come back through the
 * callback methods at the end.
 */
public class CommentActivity extends BaseActivity implements IUpFileView, IPInfoView {
    Intent mIntent;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.etq)
    EditText etq;
    @BindView(R.id.addpic)
    ImageView addpic;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    UpLoadPresenter mUpLoadPresenter;
    FileBean fileBean;
    CommentPresenter mPresenter;
    /**
     * Whole stars from the rating bar; zero means the user has not rated yet, and the confirm
     * check refuses to send.
     */
    int stars;
    /**
     * Course id from the "vId" extra, or 0 when that extra is missing.
     */
    int vId;
    @BindView(R.id.pictv)
    TextView pictv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initVariables() {

        tvTitle.setText("发表评论");
        mIntent = getIntent();
        vId = mIntent.getIntExtra("vId", 0);
        mUpLoadPresenter = new UpLoadPresenter(this);
        mPresenter=new CommentPresenter(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Glide is given the application context rather than this activity, so the image request
        // is not tied to this screen's lifecycle.
        Glide.with(BaseApplication.getContext()).load(mIntent.getStringExtra("vhead")).into(img);
        title.setText(mIntent.getStringExtra("vtitle"));
        ratingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The cast drops any fraction, so a rating of 3.5 would become 3 stars.
                stars = (int) RatingCount;
                ToastUtils.showShort(stars + "星好评");

            }
        });

    }

    @OnClick({R.id.back, R.id.addpic, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.addpic:
                // Passing mSelectPath makes pictures already chosen show as selected when the
                // picker reopens, and the choice comes back to onActivityResult under
                // REQUEST_CODE.
                mImageConfig = new ImageConfig.Builder(new GlideLoader())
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
                        // 开启拍照功能
                        .showCamera()
                        .requestCode(REQUEST_CODE)
                        .build();

                ImageSelector.open(CommentActivity.this, mImageConfig);   // 开启图片选择器
                break;
            case R.id.confirm:
                // csave is false while picture uploads are still pending, so a review is not sent
                // without its picture addresses.
                if(csave){

                    if(stars==0){
                        ToastUtils.showShort("请为课程打分");
                       return;
                    }
                    if(etq.getText().toString().length()==0){
                        ToastUtils.showShort("请留下您的评论");
                        return;
                    }
                 CommentCourse mCommentCourse=new CommentCourse();
                 // Category is fixed to 3 for every review sent from this screen.
                 mCommentCourse.setCategory(3);
                 mCommentCourse.setContent(etq.getText().toString());
                 mCommentCourse.setCourseId(vId);
                 mCommentCourse.setStar(stars);
                 // With pictures picked, AssistUtil.listToString joins the uploaded addresses into
                 // one string; with none, an empty string is sent instead of leaving the field
                 // unset.
                 if(mSelectPath.size()>0){
                     mCommentCourse.setUrl(AssistUtil.listToString(mUrls));
                 }else {
                     mCommentCourse.setUrl("");
                 }
                 mPresenter.CommentMyCourse(mCommentCourse);
                }else {
                    ToastUtils.showShort("正在上传图片...");
                }
                break;
        }
    }

    public static final int REQUEST_CODE = 102;
    /**
     * Submit gate that starts open, closes when uploads start and is reopened by the upload
     * callbacks.
     */
    boolean csave=true;
    /**
     * Local paths of the pictures currently picked, capped at three by the picker setup.
     */
    private ArrayList<String> mSelectPath = new ArrayList<String>();
    /** the uploaded pictures' addresses, sent with the review */
    private ArrayList<String> mUrls = new ArrayList<String>();
    private ImageConfig mImageConfig;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // 获取选中图片的路径
                ArrayList<String> list = data.getStringArrayListExtra("select_result");

                // A new pick replaces the earlier one entirely, so old paths and addresses are
                // cleared before the new uploads begin.
                mSelectPath.clear();
                mUrls.clear();
                mSelectPath.addAll(list);

                // 构建图片上传的表单部分
                MultipartBody.Part[] parts = new MultipartBody.Part[mSelectPath.size()];
                for (int index = 0; index < mSelectPath.size(); index++) {
                    File file = new File(mSelectPath.get(index).toString());
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    try {
                        parts[index] = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName(), "UTF-8"), requestBody);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                //遍历并上传图片至阿里云
                for (int index = 0; index < mSelectPath.size(); index++) {
                    File file = new File(mSelectPath.get(index).toString());

                    try {
                        // Each picture is uploaded under its URL-encoded file name; if starting
                        // one throws, the error is only logged and that picture adds no address.
                        mUpLoadPresenter.upload2Ali(URLEncoder.encode(file.getName(), "UTF-8"), mSelectPath.get(index).toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Keeps the gate closed until the upload callbacks report back; with three
                // pictures, confirm stays blocked until mUrls holds three addresses.
                csave=false;

            }
        }
    }

    @Override
    public void OnUpSuccess(DataResponse data) {
        // Reopens the gate without checking counts and keeps the response, which the cast requires
        // to be a FileBean.
        csave=true;
        fileBean=(FileBean)data;
    }

    @Override
    public void OnUpFailed(String errMsg) {
        // a picture that failed is left out, so the review can go once the others are up
        mSelectPath.remove(mSelectPath.size() - 1);
        csave=mUrls.size()==mSelectPath.size();
        ToastUtils.showShort(errMsg);
    }

    @Override
    public void onAliSuccess(String url) {
        // Addresses are appended in the order the uploads finish, which need not match the order
        // of mSelectPath.
        mUrls.add(url);
        // the review can go once every picked picture is up, not at the first of them
        csave=mUrls.size()==mSelectPath.size();
    }

    @Override
    public void onAliThumbSuccess(String url) {

    }

    @Override
    public void OnSuccess(DataResponse data) {
        // The review was accepted, so the screen closes.
        ToastUtils.showShort("发表成功");
        finish();
    }

    @Override
    public void OnFailed(String errMsg) {
        // Shows the error and leaves the screen open, keeping the rating, text and pictures for
        // another try.
        ToastUtils.showShort(errMsg);
    }
}
