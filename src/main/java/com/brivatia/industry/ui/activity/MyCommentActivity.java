/*
 * Shows the user's own review of a course: its title, star rating, text and any attached images.
 * The course id comes from the "vId" extra, the presenter fetches the review, and OnSuccess fills
 * the views from the CommentCourse1 result.
 */
package com.brivatia.industry.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.CommentCourse1;
import com.brivatia.industry.presenter.CommentPresenter;
import com.brivatia.industry.util.DpUtil;
import com.brivatia.industry.view.IPInfoView;
import com.hedgehog.ratingbar.RatingBar;

/**
 * 我的评价：课程 vId 的评分、评价内容和图片。
 */
public class MyCommentActivity extends BaseActivity implements IPInfoView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.ll)
    LinearLayout ll;
    CommentPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_comment;
    }

    @Override
    protected void initVariables() {
        mPresenter = new CommentPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("我的评价");
    }

    @Override
    protected void loadData() {
        // Without the extra, id 0 is requested.
        mPresenter.CheckMyComment(getIntent().getIntExtra("vId", 0));
    }

    @Override
    public void OnSuccess(DataResponse response) {
        // The cast throws ClassCastException if the presenter hands over any other response type.
        CommentCourse1.DataBean bean = ((CommentCourse1) response).data;
        title.setText(bean.getTitle());
        ratingbar.setStar(bean.getStar());
        content.setText(bean.getContent());
        // Clearing first keeps images from piling up if a result arrives more than once.
        ll.removeAllViews();
        if (!TextUtils.isEmpty(bean.getUrl())) {
            // The url field holds comma-separated addresses: "a.jpg,b.jpg" gives two 80 dp square
            // images, and a trailing comma adds nothing because split drops trailing empty
            // strings.
            for (String url : bean.getUrl().split(",")) {
                ImageView img = new ImageView(this);
                ll.addView(img, new LinearLayout.LayoutParams(DpUtil.dp2px(this, 80), DpUtil.dp2px(this, 80)));
                Glide.with(this).load(url).into(img);
            }
        }
    }

    @Override
    public void OnFailed(String msg) {
        ToastUtils.showShort(msg);
    }
}
